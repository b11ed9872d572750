/*
 * Feeds hand-built two-pointer MotionEvents straight to a MultiTouchHandler for a 320 x 480 view
 * and a 640 x 960 buffer, so every coordinate doubles.
 */
package me.sytevik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.sytevik.frinter.Input.TouchEvent;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchHandlerTest {
    @Test
    public void eachFingerKeepsItsIdAndIsScaledToTheFrameBuffer() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 320, 480);
        MultiTouchHandler handler = new MultiTouchHandler(640, 960);
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids 0 and 3 at (10, 20) and (110, 120), so a pointer's index in the event differs
            // from its id.
            properties[i].id = i * 3;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + i * 100;
            coords[i].y = 20 + i * 100;
        }
        // The down event holds pointer 0 only. The next holds both and names index 1, id 3, in the
        // action's index bits.
        handler.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        handler.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_UP
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));

        List<TouchEvent> events = handler.getTouchEvents();
        assertEquals(2, events.size());
        assertEquals(0, events.get(0).type);
        assertEquals(0, events.get(0).pointer);
        // x 10 doubled.
        assertEquals(20, events.get(0).x);
        assertEquals(1, events.get(1).type);
        assertEquals(3, events.get(1).pointer);
        // 110 and 120 doubled.
        assertEquals(220, events.get(1).x);
        assertEquals(240, events.get(1).y);
        // Pointer 0 is still down because only id 3 went up. A second drain finds nothing, since
        // the first took the list.
        assertTrue(handler.isTouchDown(0));
        assertTrue(handler.getTouchEvents().isEmpty());
    }
}
