/*
 * Waits for the chat page to be ready, then types the summarize prompt followed by the shared
 * text, cut to the max_text_length_summarize preference, and marks the result for the summary
 * panel.
 */
package listeners;

import android.content.Context;
import com.jaldazo.talkgpt.activities.MainActivity;
import config.ScriptConfig;
import utils.ListenerHub;

public class SummaryListener implements ListenerHub.PageListener {
  final MainActivity activity;
  final String text;
  public SummaryListener(MainActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }
  @Override
  public void onPageReady(ListenerHub.PageType type) {
    // Defaults to the whole text length when the preference is unset.
    int max = activity.getSharedPreferences("max_text_length_summarize", Context.MODE_PRIVATE)
        .getInt("max_text_length_summarize", text.length());
    activity.runOnUiThread(() -> {
      activity.pendingResultListener = new ResultAdapterListener(activity, 0);
      // Example: max 5 and text "Hello world" give the prompt plus "Hello"; Math.min keeps a
      // larger max from running past the text.
      activity.setWebInput(ScriptConfig.getInstance().summarizePrompt + text.substring(0, Math.min(max, text.length())));
    });
  }
}
