/*
 * Callback invoked when a step finishes; used to chain consent and chat-ready handling.
 */
package listeners;

public interface ChatCallback {
  void onDone();
}
