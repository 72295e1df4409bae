/*
 * Receives the interstitial load result, shows the ad on the stored activity when one arrived, and
 * then continues the consent chain either way, so the flow does not wait on a missing ad.
 */
package ads;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialListener implements InterstitialAd.LoadCallback {
  final ConsentCallback consent;
  final Activity activity;
  public InterstitialListener(AdsManager manager, ConsentCallback consent, Activity activity) {
    this.consent = consent;
    this.activity = activity;
  }
  @Override
  public void onAdLoaded(InterstitialAd ad) {
    if (ad != null) ad.show(activity);
    consent.onDone();
  }
}
