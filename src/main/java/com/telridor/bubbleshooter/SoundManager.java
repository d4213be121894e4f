/*
 * Plays one sound resource at a time through a single shared MediaPlayer, governed by a global
 * on/off flag. Each play request first stops and releases the previous player, so a new sound cuts
 * off the old one, and turning sound off also stops whatever is playing.
 */
package com.telridor.bubbleshooter;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {
    private static MediaPlayer mp;
    private static boolean m_soundOn = true;

    private static void Play(Context context, int soundId, boolean repeat) {
        Stop();
        if (m_soundOn) {
            // MediaPlayer.create returns null when the resource can't be prepared, so nothing
            // plays in that case.
            mp = MediaPlayer.create(context, soundId);
            if (mp != null) {
                mp.setLooping(repeat);
                mp.start();
            }
        }
    }

    public static void Stop() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
    }

    public static void PlayGameLoop(Context context) {
        Play(context, R.raw.gameloop, true);
    }

    public static void PlayWin(Context context) {
        Play(context, R.raw.win, false);
    }

    public static void PlayGameOver(Context context) {
        Play(context, R.raw.gameover, false);
    }

    public static void SetSoundOn(Context context, boolean soundOn) {
        m_soundOn = soundOn;
        if (!m_soundOn) {
            Stop();
        }
    }
}
