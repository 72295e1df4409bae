/*
 * Translates the given text from lang into English and puts the translation into the chat input
 * through setWebInput.
 */
package listeners;

import com.jaldazo.talkgpt.activities.MainActivity;

public class TranslateRunnable implements Runnable {
  final MainActivity activity;
  final String lang, text;
  public TranslateRunnable(MainActivity activity, String lang, String text) {
    this.activity = activity;
    this.lang = lang;
    this.text = text;
  }
  @Override
  public void run() { activity.translateText(text, lang, "en", activity::setWebInput); }
}
