/*
 * One handler for both speak buttons: while speaking, a click stops speech and clears the busy
 * state; on the translation button it speaks the caption in speechLanguage; otherwise it asks the
 * page for the answer text.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;
import config.ScriptConfig;
import utils.Prefs;

public class SpeakClickListener implements View.OnClickListener {
  final MainActivity activity;
  public SpeakClickListener(MainActivity activity) { this.activity = activity; }
  @Override
  public void onClick(View view) {
    if (activity.speakEnabled) {
      activity.stopSpeaking();
      activity.setBusy(false);
    } else if (view == activity.speakAloudTranslatedButton) {
      MainActivity.speakAloud(activity, activity.captionText.getText().toString(), activity.speechLanguage,
          Prefs.isEnglishOnly(activity));
    } else {
      // Set before the script runs so the returned result reaches this listener, which speaks it.
      activity.pendingResultListener = new ResultAdapterListener(activity, 2);
      activity.webView.evaluateJavascript(ScriptConfig.getInstance().getResultScript, null);
    }
  }
}
