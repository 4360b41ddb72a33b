/*
 * Covers the home screen: application-wide setup at launch, starting a counter with or without a
 * typed zekr, the popup menu's share, rate and privacy items, the rating prompt on back, and where
 * the screens ask for ads. Stored zekrs are read straight from the "zekr" SharedPreferences, so
 * the tests also pin down its key layout. Rating state is read from "setting".
 */
package com.tormelin.salavatshomarzekr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class MenuActivityTest extends Screens {

    @Test
    public void launchLoadsFontsAndPrefsAndShowsHome() {
        MenuActivity home = home();
        assertTrue(app instanceof AppsContext);
        assertNotNull(AppsContext.typeface);
        assertNotNull(AppsContext.typefaceB);
        assertNotNull(AppsContext.prefs);
        assertEquals(app.getString(R.string.app_name), ((TextView) home.findViewById(R.id.header)).getText().toString());
        for (int id : new int[]{R.id.enter, R.id.menu, R.id.ads, R.id.choose, R.id.start}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // After setup, the banner container holds exactly one child.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.Banner)).getChildCount());
    }

    @Test
    public void startWithTextStoresNewZekrAndCountsIt() {
        MainActivity counter = start(home(), "سبحان الله");
        SharedPreferences zekrs = zekrs();
        // Keys are suffixed with the slot number: wx holds the text, wxm the meaning (empty for a
        // user zekr) and ted the target (default 100). "all" counts the seven built-ins plus the
        // one added, giving 8.
        assertEquals("سبحان الله", zekrs.getString("wx7", null));
        assertEquals("", zekrs.getString("wxm7", null));
        assertEquals(100, zekrs.getInt("ted7", 0));
        assertEquals(8, zekrs.getInt("all", 0));

        assertEquals(7, counter.id);
        assertEquals("سبحان الله", counter.zekr.getText().toString());
        assertEquals("0", counter.monitor.getText().toString());
    }

    @Test
    public void startEmptyCountsFreelyOnSlot1000AndStoresNoZekr() {
        MenuActivity home = home();
        tap(home, R.id.start);
        MainActivity counter = follow(home, MainActivity.class);
        // An empty start counts on slot 1000, outside the stored slots. It writes only the "check"
        // flag as false.
        assertEquals(1000, counter.id);
        assertEquals("", counter.zekr.getText().toString());
        Map<String, ?> stored = zekrs().getAll();
        assertEquals(1, stored.size());
        assertEquals(false, stored.get("check"));
    }

    private View popupItem(MenuActivity home, int id) {
        tap(home, R.id.menu);
        // Each call reopens the menu and takes the newest popup, because a click on an item is
        // expected to close it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void menuSharesRatesAndOpensPrivacy() {
        MenuActivity home = home();
        String store = "https://cafebazaar.ir/app/" + app.getPackageName();
        assertEquals(View.GONE, popupItem(home, R.id.apps).getVisibility());

        popupItem(home, R.id.share).performClick();
        // Share wraps its intent in a chooser, and the text carries the app's store page address.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        popupItem(home, R.id.rate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        popupItem(home, R.id.privacy).performClick();
        assertEquals(app.getString(R.string.privacy_link), shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Presses back on a home screen started anew, as after each exit; true when the rating dialog showed. */
    private boolean pressBack() {
        // Each press uses a new home, so any press count must come from stored prefs and not from
        // activity state.
        MenuActivity home = home();
        int shown = ShadowDialog.getShownDialogs().size();
        home.onBackPressed();
        // A prompt is detected by the number of shown dialogs growing; home must stay open when
        // the prompt shows and finish otherwise.
        boolean rating = ShadowDialog.getShownDialogs().size() > shown;
        assertEquals(!rating, home.isFinishing());
        return rating;
    }

    private static void rate(float stars) {
        Dialog dialog = dialog();
        ((RatingBar) dialog.findViewById(R.id.ratee)).setRating(stars);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsRatingOnSecondPressAndFiveStarsOpensStore() {
        assertFalse(pressBack());
        assertTrue(pressBack());
        rate(5);
        assertEquals("https://cafebazaar.ir/app/" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // Five stars opens the store page and stores -10000 under "show".
        assertEquals(-10000, app.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("show", 0));
    }

    @Test
    public void ratingPromptEveryThirdPressUntilRated() {
        // The prompt comes on the second press and then every third press (the fifth).
        boolean[] shows = {false, true, false, false, true};
        for (boolean show : shows) {
            assertEquals(show, pressBack());
        }
        // A rating of three stars shows a thanks toast, and none of the next four presses prompts
        // again.
        rate(3);
        assertEquals("نظر شما با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        for (int press = 0; press < 4; press++) {
            assertFalse(pressBack());
        }
    }

    @Test
    public void adsGoThroughPAManagerToTheStandIns() {
        MenuActivity home = home();
        int asked = AdRequests.asked;
        tap(home, R.id.ads);
        assertTrue(AdRequests.asked > asked);

        // The list screen gets its own one-child banner, and its ads button makes a readiness
        // check too.
        tap(home, R.id.choose);
        ListZekr list = follow(home, ListZekr.class);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.Banner)).getChildCount());
        asked = AdRequests.asked;
        tap(list, R.id.ads);
        assertTrue(AdRequests.asked > asked);

        // The same home is tapped again after the list was followed, so its next started intent is
        // the counter, which asks for an ad during setup.
        tap(home, R.id.start);
        asked = AdRequests.asked;
        MainActivity counter = follow(home, MainActivity.class);
        assertTrue(AdRequests.asked > asked);
        assertEquals(1, ((ViewGroup) counter.findViewById(R.id.Banner)).getChildCount());
    }
}
