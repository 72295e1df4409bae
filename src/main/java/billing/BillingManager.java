/*
 * Keeps the saved premium flag in step with the billing client's owned purchases: any owned
 * purchase means premium, and a change is stored and then reported through the listener, which
 * recreates the activity.
 */
package billing;

import com.jaldazo.talkgpt.activities.MainActivity;
import listeners.AppRatingHelper;
import s2.b_2;
import utils.Prefs;

public class BillingManager {
  static BillingManager instance;
  public MainActivity activity;
  public AppRatingHelper listener;
  public b_2 client;
  public static BillingManager getInstance() { return instance == null ? instance = new BillingManager() : instance; }
  public void queryPurchases() {
    client.queryPurchases(owned -> {
      boolean premium = !owned.isEmpty();
      // Acting only on a change stops the recreated activity's own query from recreating it again
      // and again.
      if (premium != Prefs.isPremium(activity)) {
        Prefs.putBoolean(activity, "isPremium", premium);
        listener.run();
      }
    });
  }
}
