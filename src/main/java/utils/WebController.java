/*
 * Shared holder for the chat web view, its cover view, the user agent, the owning activity and the
 * count of capacity retries.
 */
package utils;

import android.view.View;
import android.webkit.*;
import com.jaldazo.talkgpt.activities.MainActivity;

public class WebController {
  public static WebController instance;
  public WebView webView;
  public View coverView;
  public String userAgent;
  public MainActivity activity;
  public int capacityRetries;
  public class ChromeClient extends WebChromeClient {
  }
}
