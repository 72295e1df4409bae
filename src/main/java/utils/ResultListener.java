/*
 * Receives the text of a page result, such as the answer.
 */
package utils;

public interface ResultListener {
  void onResult(String text);
}
