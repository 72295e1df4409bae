/*
 * Asks the page for the current answer text and marks the result for translation, setting the
 * listener before the script runs so the result reaches it.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;
import config.ScriptConfig;

public class TranslateClickListener implements View.OnClickListener {
  final MainActivity activity;
  public TranslateClickListener(MainActivity activity, int type) { this.activity = activity; }
  @Override
  public void onClick(View view) {
    activity.pendingResultListener = new ResultAdapterListener(activity, 1);
    activity.webView.evaluateJavascript(ScriptConfig.getInstance().getResultScript, null);
  }
}
