// Stand-in for the Mobile Ads flags: every flag is off.
package com.google.android.gms.internal.ads;

public class zzbjg {
  public static final Object s8 = "initialize_on_background_thread";
  public static void c(android.content.Context context) {}
  public Object a(Object flag) { return false; }
}
