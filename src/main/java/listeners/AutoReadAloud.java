/*
 * Speaks a streaming answer one sentence at a time: each partial text replaces the stored text,
 * and complete() speaks the next finished sentence past the spoken offset, or the whole remainder
 * once the result is complete. SpeakResultListener calls complete() after each utterance, which
 * drains the text.
 */
package listeners;

import com.jaldazo.talkgpt.activities.MainActivity;
import java.util.regex.*;
import utils.ReadAloudCallback;

public class AutoReadAloud implements ReadAloudCallback {
  static final Pattern SENTENCE_END = Pattern.compile("[.!?]+\\s+");
  public MainActivity activity;
  public ReadAloudCallback callback;
  String text = "";
  /**
   * Offset into text of what has already been spoken; it relies on each new allText starting with
   * the previous one.
   */
  int spoken;
  public AutoReadAloud(MainActivity activity) { this.activity = activity; }
  public void addPartialText(String allText) {
    text = allText;
    callback = this;
    complete();
  }
  @Override
  public void complete() {
    activity.runOnUiThread(() -> {
      if (activity.speakEnabled) return;
      String rest = text.substring(spoken);
      Matcher end = SENTENCE_END.matcher(rest);
      // Example: text "Hello there. How" with spoken 0 matches up to 13, so "Hello there." is
      // spoken and spoken becomes 13; with no terminator left and resultComplete false, length is
      // 0 and nothing is spoken.
      int length = end.find() ? end.end() : activity.resultComplete ? rest.length() : 0;
      if (length > 0) {
        spoken += length;
        MainActivity.speakAloud(activity, rest.substring(0, length).trim(), "en", true);
      }
    });
  }
}
