// Stand-in for the AppBrain ad SDK, which no registry serves: only the members PAManager uses.
package com.appbrain;

public final class AdId {
    public static final AdId LEVEL_COMPLETE = new AdId();

    private AdId() {
    }
}
