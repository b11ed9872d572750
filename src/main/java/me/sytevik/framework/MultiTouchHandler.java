/*
 * Turns view touch events into TouchEvent records in frame-buffer coordinates. It also keeps, per
 * pointer id, whether the pointer is down and its last position. The UI thread adds records in
 * onTouch and the game loop drains them with getTouchEvents; both lock on this handler.
 */
package me.sytevik.framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.sytevik.frinter.Input.TouchEvent;

public class MultiTouchHandler implements TouchHandler {
    /**
     * Pointer ids of 10 or more are dropped in addEvent, which keeps every index inside these
     * arrays.
     */
    static final int MAX_POINTERS = 10;
    boolean[] isTouched = new boolean[MAX_POINTERS];
    int[] touchX = new int[MAX_POINTERS];
    int[] touchY = new int[MAX_POINTERS];
    List<TouchEvent> touchEvents = new ArrayList<>();
    int width;
    int height;

    // width and height of the frame buffer that the touches are scaled to
    public MultiTouchHandler(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        // Down, up and cancel concern only the pointer at the action index. A move reports every
        // pointer, since the event carries positions for all of them.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                addEvent(v, event, event.getActionIndex(), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                addEvent(v, event, event.getActionIndex(), 1);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    addEvent(v, event, i, 2);
                break;
        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void addEvent(View v, MotionEvent event, int index, int type) {
        int pointer = event.getPointerId(index);
        if (pointer >= MAX_POINTERS)
            return;
        TouchEvent touchEvent = new TouchEvent();
        touchEvent.type = type;
        touchEvent.pointer = pointer;
        // Scales view pixels to the frame buffer in float and truncates the result. For example, x
        // 110 in a 320-wide view with a 640-wide buffer gives 110 * 640 / 320 = 220.
        touchEvent.x = touchX[pointer] = (int) (event.getX(index) * width / v.getWidth());
        touchEvent.y = touchY[pointer] = (int) (event.getY(index) * height / v.getHeight());
        // Only type 1, which also covers cancel, clears the flag; down and drag set it.
        isTouched[pointer] = type != 1;
        touchEvents.add(touchEvent);
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        // The pointer has to be in 0..9, or the array access throws.
        return isTouched[pointer];
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        return touchX[pointer];
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return touchY[pointer];
    }

    // the events since the last call
    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        // The returned list is no longer shared with onTouch, so the caller can read it without
        // the lock.
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<>();
        return events;
    }
}
