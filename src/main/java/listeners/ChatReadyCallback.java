/*
 * End of the consent chain: records on the activity that consent has been shown.
 */
package listeners;

import com.jaldazo.talkgpt.activities.MainActivity;

public class ChatReadyCallback implements ChatCallback {
  final MainActivity activity;
  public ChatReadyCallback(MainActivity activity) { this.activity = activity; }
  @Override
  public void onDone() { activity.isConsentShown = true; }
}
