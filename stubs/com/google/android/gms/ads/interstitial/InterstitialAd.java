// Stand-in for Mobile Ads interstitials: no network; every load gives an ad shown as a dialog.
package com.google.android.gms.ads.interstitial;

import android.app.*;
import android.os.*;

public class InterstitialAd {
  public interface LoadCallback { void onAdLoaded(InterstitialAd ad); }
  public static void load(Activity activity, LoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
  }
  public void show(Activity activity) { new AlertDialog.Builder(activity).setMessage("Ad").show(); }
}
