/*
 * Loads sound assets into one shared SoundPool and wraps each returned sound id in an AndroidSound
 * that plays through the same pool. The constructor also makes the activity's volume keys control
 * the music stream.
 */
package me.sytevik.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import me.sytevik.frinter.Audio;
import me.sytevik.frinter.Sound;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
        soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            // The try-with-resources closes the descriptor once load has been handed it. A missing
            // asset becomes an unchecked exception that names the file.
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
