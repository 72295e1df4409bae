/*
 * Sets the activity's speaking flag and shows the stop icon while busy or the volume icon when
 * idle, on both the answer and translation speak controls, so their icons always match.
 */
package listeners;

import com.jaldazo.talkgpt.R;
import com.jaldazo.talkgpt.activities.MainActivity;

public class BusyStateRunnable implements Runnable {
  final MainActivity activity;
  final boolean busy;
  public BusyStateRunnable(MainActivity activity, boolean busy) {
    this.activity = activity;
    this.busy = busy;
  }
  @Override
  public void run() {
    activity.speakEnabled = busy;
    int icon = busy ? R.drawable.ic_baseline_stop_24 : R.drawable.ic_baseline_volume_up_24;
    activity.speakAloudButton.setImageResource(icon);
    activity.speakAloudTranslatedIcon.setImageResource(icon);
  }
}
