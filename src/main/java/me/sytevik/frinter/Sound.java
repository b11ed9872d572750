/*
 * A loaded sound, played at one volume used for both channels.
 */
package me.sytevik.frinter;

public interface Sound {
    void play(float volume);
}
