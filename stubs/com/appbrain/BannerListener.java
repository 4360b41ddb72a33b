// Stand-in for the AppBrain ad SDK, which no registry serves: only the members PAManager uses.
package com.appbrain;

public interface BannerListener {
    void onClick();

    void onAdRequestDone(boolean success);
}
