// Stand-in for the Mobile Ads request configuration parcel.
package com.google.android.gms.ads.internal.client;

public class zzff {
  public zzff(com.google.android.gms.ads.RequestConfiguration configuration) {}
}
