/*
 * Lazily created singleton that only holds a shared MediaPlayer reference.
 */
package utils;

import android.media.MediaPlayer;

public class AudioPlayer {
  static AudioPlayer instance;
  public MediaPlayer mediaPlayer;
  public static AudioPlayer getInstance() { return instance == null ? instance = new AudioPlayer() : instance; }
}
