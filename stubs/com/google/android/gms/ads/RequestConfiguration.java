// Stand-in for the Mobile Ads request configuration: nothing set.
package com.google.android.gms.ads;

public class RequestConfiguration {
  public int a = -1, b = -1;
}
