/*
 * Creates playable sounds from named files; AndroidAudio reads them from the assets.
 */
package me.sytevik.frinter;

public interface Audio {
    Sound newSound(String fileName);
}
