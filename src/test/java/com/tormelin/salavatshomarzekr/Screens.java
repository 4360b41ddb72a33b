package com.tormelin.salavatshomarzekr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.pandora.Pandora;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the tests share: the app started from its launcher, and the host's view of its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.AdRequests.class, instrumentedPackages = "com.pandora")
public abstract class Screens {

    /** Counts the ad SDK's readiness checks that every interstitial request through PAManager makes. */
    @Implements(Pandora.class)
    public static class AdRequests {
        static int asked;

        @Implementation
        protected boolean is_Splash_Code_Ready() {
            asked++;
            return false;
        }

        @Implementation
        protected boolean is_ApplistStatus_Ready() {
            asked++;
            return false;
        }
    }

    Application app;

    @Before
    public void registerTapSound() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.s),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    MenuActivity home() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
    }

    /** Starts the screen that the given one asked for, with the intent it sent. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Types a zekr on home and taps start, as the user adds one; answers the counter screen it opens. */
    MainActivity start(MenuActivity home, String zekr) {
        ((EditText) home.findViewById(R.id.enter)).setText(zekr);
        tap(home, R.id.start);
        return follow(home, MainActivity.class);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    SharedPreferences zekrs() {
        return app.getSharedPreferences("zekr", Context.MODE_PRIVATE);
    }
}
