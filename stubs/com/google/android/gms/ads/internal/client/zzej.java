// Stand-in for the Mobile Ads settings manager (shrunk names): no network; it initialises on the calling thread.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.zzbvn;
import java.util.*;
import t4.o;

/**
 * No network: d marks initialisation done, then fires and clears queued listeners; a, e and every
 * Settings method do nothing.
 */
public class zzej {
  public interface InitListener { void onInitializationComplete(); }
  public static class Settings {
    public void K3(o listener) throws RemoteException {}
    public void z4(zzbvn adapters) {}
    public void R2(zzff configuration) throws RemoteException {}
  }
  static zzej instance;
  public final Object a = new Object(), e = new Object();
  public final List<InitListener> b = new ArrayList<>();
  public boolean c, d;
  public final Settings f = new Settings();
  public final RequestConfiguration g = new RequestConfiguration();
  public static zzej b() { return instance == null ? instance = new zzej() : instance; }
  public void a() {}
  public void e(Context context) {}
  public void d(Context context) {
    synchronized (a) {
      c = false;
      d = true;
      for (InitListener listener : b) listener.onInitializationComplete();
      b.clear();
    }
  }
}
