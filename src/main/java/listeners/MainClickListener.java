/*
 * Click handler with two roles chosen by type: 0 launches the system speech recognizer in
 * free-form mode using the activity's speechLanguage, and any other type toggles the bottom button
 * row.
 */
package listeners;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;

public class MainClickListener implements View.OnClickListener {
  final MainActivity activity;
  final int type;
  public MainClickListener(MainActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }
  @Override
  public void onClick(View view) {
    if (type == 0) {
      Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, activity.speechLanguage);
      // Request code 1 lets the activity's onActivityResult tell the recognizer result apart from
      // other results.
      activity.startActivityForResult(intent, 1);
      return;
    }
    // The flag and the row's visibility are flipped together so they stay in step.
    activity.isExpanded = !activity.isExpanded;
    activity.bottomButtons.setVisibility(activity.isExpanded ? View.VISIBLE : View.GONE);
  }
}
