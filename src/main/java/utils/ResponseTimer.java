/*
 * Watchdog for the chat page: a 30-second countdown with one-second ticks that reloads the page
 * and starts again when it ends while the chat is still not ready, repeating every 30 seconds
 * until chatReady is set.
 */
package utils;

import android.os.CountDownTimer;
import android.webkit.WebView;
import com.jaldazo.talkgpt.activities.MainActivity;

public class ResponseTimer extends CountDownTimer {
  final WebView webView;
  final MainActivity activity;
  public ResponseTimer(WebView webView, MainActivity activity) {
    super(30000, 1000);
    this.webView = webView;
    this.activity = activity;
  }
  @Override
  public void onTick(long millisUntilFinished) {
  }
  @Override
  public void onFinish() {
    if (!activity.chatReady) {
      webView.reload();
      start();
    }
  }
}
