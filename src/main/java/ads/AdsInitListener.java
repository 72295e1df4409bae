/*
 * Runnable that runs its AdsReadyAction, linking the init-complete listener to the activity flag.
 */
package ads;

import actions.AdsReadyAction;

public class AdsInitListener implements Runnable {
  final AdsReadyAction action;
  public AdsInitListener(AdsReadyAction action) { this.action = action; }
  @Override
  public void run() { action.run(); }
}
