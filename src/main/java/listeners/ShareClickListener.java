/*
 * Shares the translated caption as plain text through the system chooser, letting the user pick
 * the target app.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;

public class ShareClickListener implements View.OnClickListener {
  final MainActivity activity;
  public ShareClickListener(MainActivity activity, int type) { this.activity = activity; }
  @Override
  public void onClick(View view) {
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, activity.captionText.getText().toString());
    activity.startActivity(Intent.createChooser(send, null));
  }
}
