/*
 * Lazily created wrapper around a single TextToSpeech engine. Each speak call replaces the pending
 * request, which runs at once if the engine is ready, or from the init callback while the engine
 * is still starting, so only the latest request survives startup. If init fails, requests are not
 * spoken.
 */
package utils;

import android.content.Context;
import android.speech.tts.*;
import java.util.Locale;

public class SpeechService {
  public static SpeechService instance;
  TextToSpeech engine;
  boolean ready;
  Runnable pending;
  public static SpeechService getInstance() { return instance == null ? instance = new SpeechService() : instance; }
  public void speak(Context context, String lang, String text, UtteranceProgressListener listener) {
    pending = () -> {
      engine.setLanguage(Locale.forLanguageTag(lang));
      engine.setOnUtteranceProgressListener(listener);
      // QUEUE_FLUSH cuts off any current utterance, and the text doubles as the utterance id.
      engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    };
    if (engine == null) {
      engine = new TextToSpeech(context.getApplicationContext(), status -> {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) pending.run();
      });
    } else if (ready) {
      pending.run();
    }
  }
  public void stop() { if (engine != null) engine.stop(); }
}
