/*
 * Writes the user's record to the GptUsers collection under the persistent id from Prefs, with the
 * current time and a totalOpen of zero, and the chained callback then records isUserSaved in
 * Prefs.
 */
package utils;

import android.content.Context;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.*;

public class AppInitializer {
  static AppInitializer instance;
  public static AppInitializer getInstance() { return instance == null ? instance = new AppInitializer() : instance; }
  public void saveUser(Context context) {
    Map<String, Object> user = Map.of("lastDateActive", new Date(), "totalOpen", 0);
    FirebaseFirestore.getInstance().collection("GptUsers").document(Prefs.getUserId(context)).set(user)
        .f(result -> Prefs.putBoolean(context, "isUserSaved", true));
  }
}
