/*
 * Static helpers over SharedPreferences in which every key gets its own preferences file named
 * after the key, so code reading a value elsewhere must open the file of the same name. Writes use
 * apply, which updates the in-memory values at once and persists them in the background.
 */
package utils;

import android.content.Context;
import java.util.*;

public class Prefs {
  public static boolean isPremium(Context context) {
    return context.getSharedPreferences("isPremium", Context.MODE_PRIVATE).getBoolean("isPremium", false);
  }
  public static void putInt(Context context, String key, int value) {
    context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
  }
  public static void putString(Context context, String key, String value) {
    context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putString(key, value).apply();
  }
  public static void putBoolean(Context context, String key, boolean value) {
    context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
  }
  /**
   * Creates a random UUID on the first call and stores it, so later calls return the same id.
   */
  public static String getUserId(Context context) {
    String id = context.getSharedPreferences("userId", Context.MODE_PRIVATE).getString("userId", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      putString(context, "userId", id);
    }
    return id;
  }
  public static boolean isEnglishOnly(Context context) {
    // Falls back to the device language when speechLang is unset; "en" or "en-GB" both count as
    // English.
    return context.getSharedPreferences("speechLang", Context.MODE_PRIVATE)
        .getString("speechLang", Locale.getDefault().getLanguage()).startsWith("en");
  }
}
