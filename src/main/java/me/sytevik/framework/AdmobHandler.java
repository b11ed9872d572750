package me.sytevik.framework;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdView;

/**
 * Sets an AdView's visibility from messages, on the thread whose looper the handler was created
 * on.
 */
public class AdmobHandler extends Handler {
    private AdView adView = null;
    public AdmobHandler(final AdView view) {
        adView = view;
    }
    @Override
    public void handleMessage(final Message msg) {
        // The visibility is only changed when the message asks for a different one.
        if (adView.getVisibility() != msg.what)
            adView.setVisibility(msg.what);
    }
}
