/*
 * Clears the activity's exitPending flag, so the next back press counts as a first press again.
 */
package listeners;

import com.jaldazo.talkgpt.activities.MainActivity;

public class ExitResetRunnable implements Runnable {
  final MainActivity activity;
  public ExitResetRunnable(MainActivity activity, int type) { this.activity = activity; }
  @Override
  public void run() { activity.exitPending = false; }
}
