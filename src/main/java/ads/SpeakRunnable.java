/*
 * Deferred task that shows the given text in a TextPopup dialog on the stored activity; the popup
 * and the text are fixed at construction.
 */
package ads;

import android.app.Activity;
import popup.TextPopup;

public class SpeakRunnable implements Runnable {
  final TextPopup popup;
  final Activity activity;
  final String text;
  public SpeakRunnable(TextPopup popup, Activity activity, String text, int type) {
    this.popup = popup;
    this.activity = activity;
    this.text = text;
  }
  @Override
  public void run() { popup.show(activity, text); }
}
