// Stand-in for the Mobile Ads adapter list: empty.
package com.google.android.gms.internal.ads;

public class zzbvn {
}
