/*
 * Lazily created shared holder for the banner view and entry point for loading interstitials;
 * loadInterstitial hands the activity and result listener to InterstitialAd.load.
 */
package ads;

import android.app.Activity;
import android.view.View;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdsManager {
  static AdsManager instance;
  public View bannerView;
  public static AdsManager getInstance() { return instance == null ? instance = new AdsManager() : instance; }
  public void loadInterstitial(Activity activity, InterstitialListener listener) {
    InterstitialAd.load(activity, listener);
  }
}
