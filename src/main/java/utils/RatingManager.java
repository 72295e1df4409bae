/*
 * Holds only a public static instance slot and has no behaviour of its own.
 */
package utils;

public class RatingManager {
  public static RatingManager instance;
}
