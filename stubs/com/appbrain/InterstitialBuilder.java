// Stand-in for the AppBrain ad SDK, which no registry serves. With no ad server to reach, every
// preload fails, so no interstitial is ever loaded and show() displays nothing.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {
    private InterstitialListener listener;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable onDone) {
        return this;
    }

    public void preload(Context context) {
        if (listener != null) {
            listener.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
        }
    }

    public boolean show(Context context) {
        return false;
    }
}
