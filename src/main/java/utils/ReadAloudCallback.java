/*
 * Single callback, complete(), that AutoReadAloud implements to speak its next sentence.
 */
package utils;

public interface ReadAloudCallback {
  void complete();
}
