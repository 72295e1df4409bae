/*
 * Click handler for the translation panel's close control; it delegates to the activity's
 * hideTranslate.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;

public class CloseClickListener implements View.OnClickListener {
  final MainActivity activity;
  public CloseClickListener(MainActivity activity, int type) { this.activity = activity; }
  @Override
  public void onClick(View view) { activity.hideTranslate(); }
}
