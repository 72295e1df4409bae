// Stand-in for the Mobile Ads initialisation callback holder.
package t4;

public class o {
  public o(com.google.android.gms.ads.internal.client.zzej manager) {}
}
