/*
 * Two jobs selected by type: 0 marks the chat ready and hides the cover view over the web page;
 * any other type hides the translation panel.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;

public class LayoutRunnable implements Runnable {
  final MainActivity activity;
  final int type;
  public LayoutRunnable(MainActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }
  @Override
  public void run() {
    if (type == 0) {
      activity.chatReady = true;
      activity.coverView.setVisibility(View.GONE);
    } else {
      activity.translateLayout.setVisibility(View.GONE);
    }
  }
}
