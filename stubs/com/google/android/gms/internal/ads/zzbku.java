// Stand-in for the Mobile Ads thread switches: off.
package com.google.android.gms.internal.ads;

public class zzbku {
  public static final zzbku a = new zzbku(), b = new zzbku();
  public Object e() { return false; }
}
