/*
 * ChatCallback decorator that passes onDone straight on to the next callback in the chain.
 */
package ads;

import listeners.ChatCallback;

public class ConsentCallback implements ChatCallback {
  final ChatCallback next;
  public ConsentCallback(ChatCallback next) { this.next = next; }
  @Override
  public void onDone() { next.onDone(); }
}
