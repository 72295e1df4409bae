/*
 * Loads the chat page, then 2.5 seconds later runs ResultWorker type 5, which injects the
 * chat-ready script.
 */
package utils;

import android.os.Handler;
import com.jaldazo.talkgpt.activities.MainActivity;
import workers.ResultWorker;

public class WebLoadCallback implements Runnable {
  final WebController controller;
  final MainActivity activity;
  public WebLoadCallback(WebController controller, MainActivity activity, int type) {
    this.controller = controller;
    this.activity = activity;
  }
  @Override
  public void run() {
    controller.webView.loadUrl(activity.chatUrl);
    // new Handler() uses the calling thread's Looper, so run must be called on a thread that has
    // one.
    new Handler().postDelayed(new ResultWorker(controller, activity, 5), 2500);
  }
}
