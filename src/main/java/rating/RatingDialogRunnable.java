/*
 * Deferred task that calls showIfDue on the held appRating object when run.
 */
package rating;

import android.app.Activity;

public class RatingDialogRunnable implements Runnable {
  final ga.a_2 appRating;
  public RatingDialogRunnable(ga.a_2 appRating, Activity activity, int type) { this.appRating = appRating; }
  @Override
  public void run() { appRating.showIfDue(); }
}
