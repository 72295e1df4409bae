/*
 * On any purchase update, ignores the given list and has BillingManager query owned purchases
 * afresh.
 */
package billing;

import java.util.List;
import s2.b_2;

public class PurchaseListener implements b_2.PurchasesListener {
  final BillingManager billing;
  public PurchaseListener(BillingManager billing) { this.billing = billing; }
  @Override
  public void onPurchasesUpdated(List<String> purchases) { billing.queryPurchases(); }
}
