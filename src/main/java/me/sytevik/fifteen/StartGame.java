/*
 * Starts the game on a LoadingScreen.
 */
package me.sytevik.fifteen;

import me.sytevik.framework.AndroidGame;
import me.sytevik.frinter.Screen;

public class StartGame extends AndroidGame {
	@Override
	public Screen getStartScreen() {
        return new LoadingScreen(this);
	}
}
