/*
 * Adapts the ads library's initialization-complete callback by running the wrapped
 * AdsInitListener, which forwards on to AdsReadyAction.
 */
package ads;

import com.google.android.gms.ads.internal.client.zzej;

public class AdsInitCompleteListener implements zzej.InitListener {
  final AdsInitListener listener;
  public AdsInitCompleteListener(AdsInitListener listener) { this.listener = listener; }
  @Override
  public void onInitializationComplete() { notifyReady(); }
  public void notifyReady() { listener.run(); }
}
