/*
 * Runs the game loop on its own thread. Each pass measures the time since the previous pass,
 * updates and presents the current screen into the frame buffer, then stretches that bitmap over
 * the surface. resume starts a new thread and pause stops it and waits for it, so the two calls
 * have to alternate, starting with resume.
 */
package me.sytevik.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AndroidRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap frameBuffer;
    SurfaceHolder holder;
    Thread renderThread = null;
    /**
     * Declared volatile so the loop on the render thread sees the false that pause writes.
     */
    volatile boolean running = false;

    public AndroidRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        while (running) {
            // Seconds since the previous pass; for example, 16,000,000 ns gives 0.016. The first
            // pass measures from just before the loop.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            game.getCurrentScreen().update(deltaTime);
            game.getCurrentScreen().present(deltaTime);

            // stretch the frame buffer over the view, when the surface can be drawn on
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null while the surface is not ready, so that frame is not shown
            // although the screen was still updated.
            if (canvas != null) {
                canvas.getClipBounds(dstRect);
                canvas.drawBitmap(frameBuffer, null, dstRect, null);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void pause() {
        running = false;
        // Interrupts are swallowed and join is retried, so pause returns only after the loop has
        // ended.
        while (true) {
            try {
                renderThread.join();
                return;
            } catch (InterruptedException e) {
            }
        }
    }
}
