/*
 * Gives screens input, files, graphics and audio, and switches the screen that runs.
 */
package me.sytevik.frinter;

public interface Game {
    Input getInput();

    FileIO getFileIO();

    Graphics getGraphics();

    Audio getAudio();

    void setScreen(Screen screen);

    Screen getCurrentScreen();

    Screen getStartScreen();
}
