/*
 * Resolves the app's launch intent through the package manager and builds that activity with
 * Robolectric. It then walks the activity's view tree from the decor view and prints each visible
 * view that has an app resource ID, with its text when it is a TextView. Nothing is asserted, so
 * the test fails only when one of these steps throws.
 */
package com.tormelin.salavatshomarzekr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app: run with `mvn -q test -Dtest=AppLaunch`. It starts the
 * launcher activity that the manifest names and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage answers null when no activity is declared as launcher; the
        // next statement then throws and the test fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the class the manifest names is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the view tree is in place
        // before it is printed.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + " in " + app.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), home);
    }

    private static void print(View view, Activity home) {
        // Returning here skips the view's whole subtree, so children of a gone or invisible group
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only IDs above 0x7f000000, the app package's resource range, are printed, so framework
        // views are left out and getResourceEntryName can resolve the name.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(view.getClass().getSimpleName() + " "
                    + home.getResources().getResourceEntryName(view.getId()) + text);
        }
        // Recursion gives a depth-first, parent-before-children order of output.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), home);
            }
        }
    }
}
