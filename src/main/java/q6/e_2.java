package q6;

import android.util.Log;
import com.google.android.gms.tasks.Task;

public class e_2 implements Task.OnSuccessListener {
  @Override
  public void onSuccess(Object result) { Log.d("Firestore", "User updated"); }
}
