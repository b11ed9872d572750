package me.sytevik.framework;

/**
 * Shows an interstitial ad on request.
 */
public interface AdHandler {
    abstract void showInterstitial();
}
