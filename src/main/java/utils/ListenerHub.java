/*
 * One-shot registry of page-ready listeners, plus a shared timer. onPageReady copies and clears
 * the static list before calling each listener, so each listener fires once and any listener added
 * during dispatch waits for the next page-ready. release cancels the timer and drops all pending
 * listeners.
 */
package utils;

import android.os.CountDownTimer;
import java.util.*;

public class ListenerHub {
  public enum PageType { Chat }
  public interface PageListener {
    void onPageReady(PageType type);
  }
  public static List<PageListener> listeners = new ArrayList<>();
  static ListenerHub instance;
  public CountDownTimer timer;
  public static ListenerHub getInstance() { return instance == null ? instance = new ListenerHub() : instance; }
  public void onPageReady(PageType type) {
    List<PageListener> ready = new ArrayList<>(listeners);
    listeners.clear();
    for (PageListener listener : ready) listener.onPageReady(type);
  }
  public void release() {
    if (timer != null) timer.cancel();
    listeners.clear();
  }
}
