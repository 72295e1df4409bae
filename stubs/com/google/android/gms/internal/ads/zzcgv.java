// Stand-in for the Mobile Ads logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Logs messages to Logcat, tag Ads.
 */
public class zzcgv {
  public static void b(String message) { Log.d("Ads", message); }
  public static void e(String message, Throwable error) { Log.e("Ads", message, error); }
  public static void h(String message, Throwable error) { Log.w("Ads", message, error); }
}
