/*
 * Runnable that recreates the main activity; BillingManager runs it after the premium flag changes
 * so the screen is rebuilt.
 */
package listeners;

import com.jaldazo.talkgpt.activities.MainActivity;

public class AppRatingHelper implements Runnable {
  final MainActivity activity;
  public AppRatingHelper(MainActivity activity) { this.activity = activity; }
  @Override
  public void run() { activity.recreate(); }
}
