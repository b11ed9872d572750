/*
 * Base activity that builds the whole runtime in onCreate: a 640 x 960 RGB_565 frame buffer shared
 * by the render view and graphics, then file, audio and input, then the subclass's start screen.
 * The render view's thread drives the current screen each frame. Lifecycle callbacks and setScreen
 * pause, resume and dispose screens around that thread. A banner view sits bottom-centre over the
 * render view, and showInterstitial posts its work to the UI thread.
 */
package me.sytevik.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import me.sytevik.frinter.Audio;
import me.sytevik.frinter.FileIO;
import me.sytevik.frinter.Game;
import me.sytevik.frinter.Graphics;
import me.sytevik.frinter.Input;
import me.sytevik.frinter.Screen;

public abstract class AndroidGame extends Activity implements Game, AdHandler {
    /**
     * Static, so it can be reached without the activity; each onCreate replaces it.
     */
    public static AdmobHandler admobHandler;
    AndroidRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is called further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Game code draws in these fixed 640 x 960 coordinates. The render view stretches the
        // bitmap over the view, and the input scales touches back to the same size.
        Bitmap frameBuffer = Bitmap.createBitmap(640, 960, Bitmap.Config.RGB_565);
        renderView = new AndroidRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(getFilesDir());
        audio = new AndroidAudio(this);
        input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
        // Runs after every subsystem above exists, so a start screen can already use graphics,
        // audio and files.
        screen = getStartScreen();

        AdView adView = new AdView(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(renderView);
        layout.addView(adView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        admobHandler = new AdmobHandler(adView);
        interstitialAd = new InterstitialAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        // The screen resumes before the render thread restarts, so the thread never updates a
        // screen that has not resumed.
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The render thread is joined first, so the screen is not paused or disposed while a frame
        // is still using it.
        renderView.pause();
        screen.pause();
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public void showInterstitial() {
        // This may be called off the UI thread, so the ad is shown from a runnable posted to it.
        runOnUiThread(() -> interstitialAd.show());
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is paused and disposed and the new one resumed. The update(0) call then
        // gives the new screen one step with zero elapsed time before its first timed frame.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
        screen.update(0);
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
