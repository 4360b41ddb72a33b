// Stand-in for the AppBrain ad SDK, which no registry serves. With no ad server to reach, every
// banner request fails and the banner shows nothing.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
    public AppBrainBanner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        listener.onAdRequestDone(false);
    }
}
