/*
 * After each page load, injects the top-margin script, then the dark or light theme script chosen
 * by the activity's themeMode, then the capacity check, in that order.
 */
package utils;

import android.webkit.*;
import config.ScriptConfig;

public class WebClient extends WebViewClient {
  final WebController controller;
  public WebClient(WebController controller, WebView webView) { this.controller = controller; }
  @Override
  public void onPageFinished(WebView view, String url) {
    ScriptConfig scripts = ScriptConfig.getInstance();
    view.evaluateJavascript(scripts.addTopMarginScript, null);
    // A null themeMode selects the light script.
    view.evaluateJavascript("dark".equals(controller.activity.themeMode)
        ? scripts.darkModeScript : scripts.lightModeScript, null);
    view.evaluateJavascript(scripts.identifyCapacityScript, null);
  }
}
