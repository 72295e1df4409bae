/*
 * Once billing setup finishes, asks BillingManager to re-read owned purchases and update the
 * premium flag.
 */
package billing;

import s2.b_2;

public class ConnectionListener implements b_2.StateListener {
  final BillingManager billing;
  public ConnectionListener(BillingManager billing) { this.billing = billing; }
  @Override
  public void onBillingSetupFinished() { billing.queryPurchases(); }
}
