// Stand-in for the Mobile Ads flag holder.
package com.google.android.gms.ads.internal.client;

public class zzba {
  public static final zzba d = new zzba();
  public final com.google.android.gms.internal.ads.zzbjg c = new com.google.android.gms.internal.ads.zzbjg();
}
