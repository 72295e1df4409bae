/*
 * Shows the given text as the message of a new alert dialog.
 */
package popup;

import android.app.*;

public class TextPopup {
  public static TextPopup instance;
  public void show(Activity activity, String text) {
    new AlertDialog.Builder(activity).setMessage(text).show();
  }
}
