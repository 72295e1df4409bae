/*
 * Routes a page result by type: 1 translates it through ResultWorker, 0 shows it in the summary
 * panel and speaks it, and any other type only speaks it in English.
 */
package listeners;

import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;
import utils.ResultListener;
import workers.ResultWorker;

public class ResultAdapterListener implements ResultListener {
  final MainActivity activity;
  final int type;
  public ResultAdapterListener(MainActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }
  @Override
  public void onResult(String text) {
    if (type == 1) {
      // Runs on the calling thread; ResultWorker posts its own view updates to the UI thread.
      new ResultWorker(activity, text, 6).run();
      return;
    }
    // Views may only be touched on the UI thread, so the panel update and speech start are posted
    // there.
    activity.runOnUiThread(() -> {
      if (type == 0) {
        activity.captionSummaryText.setText(text);
        activity.summaryLayout.setTranslationY(0);
        activity.summaryLayout.setVisibility(View.VISIBLE);
      }
      MainActivity.speakAloud(activity, text, "en", true);
    });
  }
}
