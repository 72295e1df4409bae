// Stand-in for the Mobile Ads background executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzcgk {
  public static final Executor a = android.os.AsyncTask.THREAD_POOL_EXECUTOR, b = a;
}
