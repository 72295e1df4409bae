/*
 * Type 0 re-enables the mic button; any other type starts a new answer: it locks the mic, clears
 * resultComplete, sets up a fresh AutoReadAloud when enabled, then submits the question and starts
 * the page's watchers.
 */
package listeners;

import android.content.Context;
import com.jaldazo.talkgpt.activities.MainActivity;
import config.ScriptConfig;

public class MicRunnable implements Runnable {
  final MainActivity activity;
  final int type;
  public MicRunnable(MainActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }
  @Override
  public void run() {
    if (type == 0) {
      activity.micButton.setEnabled(true);
      return;
    }
    activity.micButton.setEnabled(false);
    activity.resultComplete = false;
    // The preference lives in a file named after its key, as Prefs writes it, and defaults to on;
    // a new reader starts from offset 0 for the new answer.
    if (activity.getSharedPreferences("auto_read_aloud", Context.MODE_PRIVATE).getBoolean("auto_read_aloud", true)) {
      activity.autoReader = new AutoReadAloud(activity);
    }
    ScriptConfig scripts = ScriptConfig.getInstance();
    // Submit is sent first, then the partial and final result watchers, in that order.
    activity.webView.evaluateJavascript(scripts.submitScript, null);
    activity.webView.evaluateJavascript(scripts.waitForPartialResultScript, null);
    activity.webView.evaluateJavascript(scripts.waitForResultScript, null);
  }
}
