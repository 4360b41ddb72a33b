/*
 * Sets up shared application-wide state when the process starts. onCreate fills static fields with
 * the context, two preference stores and two asset fonts, and runs before any activity, so
 * activities such as ListZekr can read them directly.
 */
package com.tormelin.salavatshomarzekr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

public class AppsContext extends MultiDexApplication {
    public static Context context = null;
    public static int level;
    public static SharedPreferences prefs = null;
    public static SharedPreferences prefs_level = null;
    public static Typeface typeface = null;
    public static Typeface typefaceB = null;

    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        context = this;
        // The default store and the private "prefs" file are separate files, so a key written to
        // one is not visible in the other.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        typeface = Typeface.createFromAsset(getAssets(), "dana-light.ttf");
        typefaceB = Typeface.createFromAsset(getAssets(), "dana-bold.ttf");
        prefs_level = getSharedPreferences("prefs", MODE_PRIVATE);
    }
}
