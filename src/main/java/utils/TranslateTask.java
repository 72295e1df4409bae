/*
 * Background translation: doInBackground takes the text and the source and target codes, appends
 * them as query parameters to the configured translateUrl, and returns the whole response body as
 * the translation. On an I/O failure it logs and returns null, and onPostExecute then skips the
 * listener.
 */
package utils;

import android.os.AsyncTask;
import android.util.Log;
import config.ScriptConfig;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;

public class TranslateTask extends AsyncTask<String, Void, String> {
  public interface Listener {
    void onTranslated(String text);
  }
  public Listener listener;
  @Override
  protected String doInBackground(String... args) {
    String url = ScriptConfig.getInstance().translateUrl;
    String[] names = {"?q=", "&sl=", "&tl="};
    // Example: ("Good morning", "en", "es") appends ?q=Good+morning&sl=en&tl=es, because
    // URLEncoder turns the space into +.
    for (int i = 0; i < 3; i++) url += names[i] + URLEncoder.encode(args[i], StandardCharsets.UTF_8);
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      Log.e("TranslateTask", "Translation " + args[1] + " to " + args[2] + " failed", e);
      return null;
    }
  }
  @Override
  protected void onPostExecute(String text) {
    if (text != null && listener != null) listener.onTranslated(text);
  }
}
