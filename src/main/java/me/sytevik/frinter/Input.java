/*
 * Hands the game loop the key and touch events gathered since its previous call.
 */
package me.sytevik.frinter;

import java.util.List;

public interface Input {
    // type: 0 = down, 1 = up
    class KeyEvent {
        public int type;
        public int keyCode;
    }

    // type: 0 = down, 1 = up, 2 = dragged
    class TouchEvent {
        public int type;
        /**
         * Frame-buffer pixels when the events come from MultiTouchHandler.
         */
        public int x, y;
        public int pointer;
    }

    List<TouchEvent> getTouchEvents();

    List<KeyEvent> getKeyEvents();
}
