/*
 * Wraps a decoded Bitmap so AndroidGraphics can draw it behind the Pixmap interface.
 */
package me.sytevik.framework;

import android.graphics.Bitmap;

import me.sytevik.frinter.Pixmap;

public class AndroidPixmap implements Pixmap {
    Bitmap bitmap;

    public AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
