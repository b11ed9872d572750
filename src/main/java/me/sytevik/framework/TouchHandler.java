package me.sytevik.framework;

import android.view.View;

import java.util.List;

import me.sytevik.frinter.Input;

/**
 * Takes view touch events and offers per-pointer touch state and a list of touch events for
 * screens to poll.
 */
public interface TouchHandler extends View.OnTouchListener {

	abstract boolean isTouchDown(int pointer);

	abstract int getTouchX(int pointer);

	abstract int getTouchY(int pointer);

	abstract List<Input.TouchEvent> getTouchEvents();

}
