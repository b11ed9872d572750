// Stand-in for the Google Mobile Ads SDK's interstitial ad, which can't be had here: it shows nothing
// and only counts how often it was asked to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static int shown = 0;

    public InterstitialAd(Context context) {
    }

    public void show() {
        shown++;
    }
}
