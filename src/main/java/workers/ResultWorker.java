/*
 * Runnable with two roles picked by type: 5 expects a WebController first and injects the
 * chat-ready script; any other type expects the MainActivity and an English text, translates the
 * text into the saved speech language and shows it in the translation panel on the UI thread.
 */
package workers;

import android.content.Context;
import android.view.View;
import com.jaldazo.talkgpt.activities.MainActivity;
import config.ScriptConfig;
import java.util.Locale;
import utils.WebController;

public class ResultWorker implements Runnable {
  final Object first, second;
  final int type;
  public ResultWorker(Object first, Object second, int type) {
    this.first = first;
    this.second = second;
    this.type = type;
  }
  @Override
  public void run() {
    if (type == 5) {
      ((WebController) first).webView.evaluateJavascript(ScriptConfig.getInstance().chatReadyScript, null);
      return;
    }
    // first and second must match the classes the type expects, or the casts throw
    // ClassCastException.
    MainActivity activity = (MainActivity) first;
    String lang = activity.getSharedPreferences("speechLang", Context.MODE_PRIVATE)
        .getString("speechLang", Locale.getDefault().getLanguage());
    activity.translateText((String) second, "en", lang, text -> activity.runOnUiThread(() -> {
      activity.captionText.setText(text);
      // Example: lang "es" gives "Spanish" when the default locale is English.
      activity.translatedLangText.setText(Locale.forLanguageTag(lang).getDisplayLanguage());
      activity.translateLayout.setTranslationY(0);
      activity.translateLayout.setVisibility(View.VISIBLE);
    }));
  }
}
