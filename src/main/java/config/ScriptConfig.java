/*
 * Lazily created singleton holding the JavaScript snippets injected into the chat page, the
 * translation endpoint and the summarize prompt; loadExtraScripts overwrites translateUrl and
 * summarizePrompt only when the JSON has those keys, and absent keys keep their current values.
 */
package config;

import android.content.Context;
import com.google.gson.JsonObject;

public class ScriptConfig {
  static ScriptConfig instance;
  /**
   * Only summarizePrompt has an initializer, so SummaryListener can prepend it before any config
   * is loaded.
   */
  public String setTextScript, submitScript, getResultScript, waitForResultScript, waitForPartialResultScript,
      addTopMarginScript, chatReadyScript, darkModeScript, lightModeScript, getThemeScript,
      identifyCapacityScript, translateUrl, summarizePrompt = "";
  public static ScriptConfig getInstance() { return instance == null ? instance = new ScriptConfig() : instance; }
  public void loadExtraScripts(Context context, JsonObject config) {
    if (config.has("translateUrl")) translateUrl = config.get("translateUrl").getAsString();
    if (config.has("summarizePrompt")) summarizePrompt = config.get("summarizePrompt").getAsString();
  }
}
