/*
 * Plays one sound, loaded into the shared SoundPool, by its id.
 */
package me.sytevik.framework;

import android.media.SoundPool;

import me.sytevik.frinter.Sound;

public class AndroidSound implements Sound {
    SoundPool soundPool;
    int soundId;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    @Override
    public void play(float volume) {
        // Uses the same volume on both channels, priority 0, no loop and normal rate 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
