/*
 * Counts one more capacity retry on the shared WebController, then reloads the web view.
 */
package web;

import android.app.Activity;
import utils.WebController;

public class CapacityRetryRunnable implements Runnable {
  final WebController controller;
  public CapacityRetryRunnable(WebController controller, Activity activity, int type) {
    this.controller = controller;
  }
  @Override
  public void run() {
    controller.capacityRetries++;
    controller.webView.reload();
  }
}
