/*
 * Type 0 reloads the chat web page; any other type forwards the click to expendButton, so both
 * controls share one expand toggle.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;

public class RefreshClickListener implements View.OnClickListener {
  final MainActivity activity;
  final int type;
  public RefreshClickListener(MainActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }
  @Override
  public void onClick(View view) {
    if (type == 0) {
      activity.webView.reload();
    } else {
      activity.expendButton.performClick();
    }
  }
}
