/*
 * Text-to-speech progress callbacks for one utterance: when it ends or fails, the activity leaves
 * the busy state on the UI thread and the auto reader, if any, goes on with its next sentence.
 */
package listeners;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import com.jaldazo.talkgpt.activities.MainActivity;

public class SpeakResultListener extends UtteranceProgressListener {
  final MainActivity activity;
  final String lang;
  public SpeakResultListener(MainActivity activity, String lang, String text) {
    this.activity = activity;
    this.lang = lang;
  }
  @Override
  public void onStart(String utteranceId) {
  }
  @Override
  public void onDone(String utteranceId) {
    activity.runOnUiThread(() -> {
      activity.setBusy(false);
      if (activity.autoReader != null) activity.autoReader.complete();
    });
  }
  @Override
  public void onError(String utteranceId) {
    Log.e("SpeakResultListener", "Could not speak in " + lang);
    // Errors are logged and then handled as a completion, so a failure does not leave the UI busy.
    onDone(utteranceId);
  }
}
