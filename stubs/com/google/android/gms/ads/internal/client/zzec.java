// Stand-in for the Mobile Ads background initialiser.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

/**
 * Ignores the listener; running completes initialisation immediately.
 */
public class zzec implements Runnable {
  final zzej manager;
  final Context context;
  public zzec(zzej manager, Context context, zzej.InitListener listener) {
    this.manager = manager;
    this.context = context;
  }
  @Override
  public void run() { manager.d(context); }
}
