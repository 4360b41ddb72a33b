// Stand-in for the AppBrain ad SDK, which no registry serves: only the members PAManager uses.
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError { NO_FILL }

    void onPresented();

    void onClick();

    void onDismissed(boolean clicked);

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);
}
