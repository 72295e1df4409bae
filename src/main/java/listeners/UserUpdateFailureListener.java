/*
 * Logs a warning with the exception when a user record update fails.
 */
package listeners;

import android.util.Log;
import com.google.android.gms.tasks.Task;

public class UserUpdateFailureListener implements Task.OnFailureListener {
  @Override
  public void onFailure(Exception e) { Log.w("Firestore", "User update failed", e); }
}
