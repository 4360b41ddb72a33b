// Stand-in for the Pandora ad SDK, which no registry serves. With no ad server to reach, nothing is
// ever ready, the app list code is 0 and the display calls show nothing.
package com.pandora;

import android.content.Context;

public class Pandora {
    private static Pandora instance;

    public static Pandora create(Context context, String identity) {
        instance = new Pandora();
        return instance;
    }

    public static Pandora get() {
        if (instance == null) {
            instance = new Pandora();
        }
        return instance;
    }

    public Pandora active_end_splash() {
        return this;
    }

    public Pandora active_middle_splash() {
        return this;
    }

    public Pandora active_app_list() {
        return this;
    }

    public Pandora active_banner() {
        return this;
    }

    public int get_Applist_Code() {
        return 0;
    }

    public boolean is_ApplistStatus_Ready() {
        return false;
    }

    public boolean get_ApplistStatus() {
        return false;
    }

    public boolean is_SpacialApplist_Ready() {
        return false;
    }

    public boolean get_spacialApplist() {
        return false;
    }

    public boolean is_Splash_Code_Ready() {
        return false;
    }

    public boolean is_Banner_Code_Ready() {
        return false;
    }

    public void displayEndSplash() {
    }

    public void displayMiddleSplash() {
    }

    public void displayAppList() {
    }
}
