/*
 * Type 0 reloads the speech language setting; any other type hides the summary panel and stops any
 * ongoing speech.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;

public class MainRunnable implements Runnable {
  final MainActivity activity;
  final int type;
  public MainRunnable(MainActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }
  @Override
  public void run() {
    if (type == 0) {
      MainActivity.loadSpeechLanguage(activity);
    } else {
      activity.summaryLayout.setVisibility(View.GONE);
      activity.stopSpeaking();
    }
  }
}
