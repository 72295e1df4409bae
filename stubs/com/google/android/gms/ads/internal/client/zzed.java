// Stand-in for the Mobile Ads second background initialiser: as zzec.
package com.google.android.gms.ads.internal.client;

public class zzed extends zzec {
  public zzed(zzej manager, android.content.Context context, zzej.InitListener listener) { super(manager, context, listener); }
}
