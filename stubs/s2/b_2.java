// Stand-in for the Play Billing client (shrunk names): owns nothing until a test calls testPurchase.
package s2;

import android.content.Context;
import android.os.*;
import java.util.*;

/**
 * No store connection: purchases are only what testPurchase adds, and every callback is posted to
 * the main thread.
 */
public class b_2 {
  public interface PurchasesListener { void onPurchasesUpdated(List<String> purchases); }
  public interface StateListener { void onBillingSetupFinished(); }
  public static final List<String> owned = new ArrayList<>();
  static b_2 last;
  final PurchasesListener listener;
  final Handler main = new Handler(Looper.getMainLooper());
  public b_2(boolean pendingPurchases, Context context, PurchasesListener listener) {
    this.listener = listener;
    last = this;
  }
  public void f0(StateListener listener) { main.post(listener::onBillingSetupFinished); }
  public void queryPurchases(PurchasesListener listener) {
    List<String> purchases = new ArrayList<>(owned);
    main.post(() -> listener.onPurchasesUpdated(purchases));
  }
  public static void testPurchase(String product) {
    owned.add(product);
    last.queryPurchases(last.listener);
  }
}
