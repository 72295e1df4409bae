package w;

import android.util.Log;
import com.google.android.gms.tasks.Task;

public class d implements Task.OnFailureListener {
  @Override
  public void onFailure(Exception e) { Log.w("Firestore", "User update failed", e); }
}
