/*
 * Draws with AndroidGraphics into a fresh frame buffer under Robolectric's native graphics. It
 * checks that a pixmap loads in the asked format and that a partial draw copies exactly the given
 * rectangle.
 */
package me.sytevik.framework;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import me.sytevik.frinter.Graphics;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidGraphicsTest {
    @Test
    public void pixmapLoadsInTheAskedFormatAndDrawsJustTheGivenPart() {
        Bitmap frameBuffer = Bitmap.createBitmap(640, 960, Bitmap.Config.RGB_565);
        AndroidGraphics graphics = new AndroidGraphics(
                RuntimeEnvironment.getApplication().getAssets(), frameBuffer);
        // field.png from the assets is expected to be 640 pixels wide.
        AndroidPixmap field = (AndroidPixmap) graphics.newPixmap("field.png", Graphics.PixmapFormat.RGB565);
        assertEquals(Bitmap.Config.RGB_565, field.bitmap.getConfig());
        assertEquals(640, field.bitmap.getWidth());

        // Copies the 20 x 45 region at (450, 0) to (100, 200), so pixels 100..119 by 200..244
        // change. The pixels just past each edge stay black as a new RGB_565 bitmap starts. The
        // expected colour is the pixmap's (0, 0), so the copied part must share it.
        graphics.drawPixmap(field, 100, 200, 450, 0, 20, 45);
        int color = field.bitmap.getPixel(0, 0);
        assertEquals(color, frameBuffer.getPixel(100, 200));
        assertEquals(color, frameBuffer.getPixel(119, 244));
        assertEquals(Color.BLACK, frameBuffer.getPixel(120, 244));
        assertEquals(Color.BLACK, frameBuffer.getPixel(119, 245));
    }
}
