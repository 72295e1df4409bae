/*
 * Logs a debug message when a user record update succeeds; the result itself is ignored.
 */
package listeners;

import android.util.Log;
import com.google.android.gms.tasks.Task;

public class UserUpdateSuccessListener implements Task.OnSuccessListener {
  @Override
  public void onSuccess(Object result) { Log.d("Firestore", "User updated"); }
}
