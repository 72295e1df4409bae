/*
 * Runnable that sets adsInitialized on the main activity, ending the ads initialization callback
 * chain.
 */
package actions;

import com.jaldazo.talkgpt.activities.MainActivity;

public class AdsReadyAction implements Runnable {
  final MainActivity activity;
  public AdsReadyAction(MainActivity activity, int type) { this.activity = activity; }
  @Override
  public void run() { activity.adsInitialized = true; }
}
