/*
 * Collects key events from the view into a list and passes touch queries on to a MultiTouchHandler
 * sized to the frame buffer. Key events are buffered on the UI thread and handed off whole to the
 * game loop. Both sides synchronize on this object.
 */
package me.sytevik.framework;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.sytevik.frinter.Input;

public class AndroidInput implements Input, View.OnKeyListener {
    TouchHandler touchHandler;
    List<KeyEvent> keyEvents = new ArrayList<>();

    public AndroidInput(View view, int width, int height) {
        touchHandler = new MultiTouchHandler(width, height);
        view.setOnTouchListener(touchHandler);
        // The view has to be focusable in touch mode and focused, or key events are not delivered
        // to it.
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // ACTION_MULTIPLE is not recorded. Every other action that is not ACTION_DOWN is stored as
        // up.
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
            return false;
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? 0 : 1;
        keyEvent.keyCode = keyCode;
        keyEvents.add(keyEvent);
        // Returning false lets the key go on to the view's and activity's default handling too.
        return false;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }

    // the events since the last call
    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        // Swapping in a fresh list hands over the old one without copying. Later events go to the
        // new list.
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<>();
        return events;
    }
}
