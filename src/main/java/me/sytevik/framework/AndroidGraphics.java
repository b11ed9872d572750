/*
 * Loads image assets into AndroidPixmap bitmaps in a requested pixel format. It draws them, whole
 * or as a source rectangle, onto a Canvas that wraps the shared frame buffer. Drawing only changes
 * that bitmap; AndroidRenderView copies it to the screen each frame.
 */
package me.sytevik.framework;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import me.sytevik.frinter.Graphics;
import me.sytevik.frinter.Pixmap;

public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Canvas canvas;
    /**
     * Reused by each partial draw instead of being allocated per call.
     */
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        canvas = new Canvas(frameBuffer);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Any other format, null included, falls back to ARGB_8888.
        if (format == PixmapFormat.RGB565)
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        else if (format == PixmapFormat.ARGB4444)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        else
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null rather than throwing when the data cannot be decoded, so
            // that case becomes an exception too.
            if (bitmap == null)
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidPixmap(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        // The cast means only pixmaps made by newPixmap can be drawn; a null paint draws with
        // default settings.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // Source and destination have the same size, so the part is copied unscaled. For example,
        // srcX 450, srcY 0, 20 x 45 drawn at (100, 200) fills pixels 100..119 by 200..244, since
        // Rect's right and bottom edges are exclusive.
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
    }
}
