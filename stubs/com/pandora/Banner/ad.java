// Stand-in for the Pandora ad SDK, which no registry serves: a banner view that shows nothing.
package com.pandora.Banner;

import android.content.Context;
import android.widget.FrameLayout;

public class ad extends FrameLayout {
    public ad(Context context) {
        super(context);
    }
}
