// Stand-in for the rating-dialog library: counts launches and days and shows a dialog once both are due.
package ga;

import android.app.*;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Each construction counts a launch; showIfDue shows a plain dialog once launches and days reach
 * their thresholds, ten by default.
 */
public class a_2 {
  public final Activity a;
  public final ia.i_2 b = new ia.i_2();
  final SharedPreferences prefs;
  public a_2(Activity activity) {
    a = activity;
    prefs = activity.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE);
    prefs.edit().putInt("launch_times", prefs.getInt("launch_times", 0) + 1)
        .putLong("since", prefs.getLong("since", System.currentTimeMillis())).apply();
  }
  public void showIfDue() {
    String again = prefs.getBoolean("shown", false) ? "_to_show_again" : "";
    long days = (System.currentTimeMillis() - prefs.getLong("since", 0)) / DateUtils.DAY_IN_MILLIS;
    if (prefs.getInt("launch_times", 0) >= prefs.getInt("minimum_launch_times" + again, 10)
        && days >= prefs.getInt("minimum_days" + again, 10)) {
      new AlertDialog.Builder(a).setIcon(b.a).setTitle(b.d).setPositiveButton(b.e.a, null).show();
      prefs.edit().putInt("launch_times", 0).putLong("since", System.currentTimeMillis()).putBoolean("shown", true).apply();
    }
  }
}
