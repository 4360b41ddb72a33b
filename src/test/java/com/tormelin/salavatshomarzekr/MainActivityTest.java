/*
 * Exercises the counter screen, opened through home with one added zekr in slot 7. Each test
 * checks results in three places: the monitor's text and colour, the values in Prefs, and
 * Robolectric shadows for sound, vibration, dialogs, toasts and images. Ad requests are detected
 * by comparing AdRequests.asked before and after an action. reopen builds a new screen from the
 * same intent, so only what was stored carries over.
 */
package com.tormelin.salavatshomarzekr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

public class MainActivityTest extends Screens {

    /** The counter screen of a zekr added on home: slot 7, target 100. */
    private MainActivity counter() {
        return start(home(), "الحمد لله");
    }

    private MainActivity reopen(MainActivity counter) {
        return Robolectric.buildActivity(MainActivity.class, counter.getIntent()).setup().get();
    }

    private int colour(MainActivity counter) {
        return counter.monitor.getCurrentTextColor();
    }

    private int colourOf(int id) {
        return app.getColor(id);
    }

    private static int image(ImageView view) {
        // getCreatedFromResId gives the resource a drawable was loaded from, so images can be
        // compared by drawable ID.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapsCountStoreAndReachTheTargetOnce() {
        Prefs.setVibPref(app, true);
        MainActivity counter = counter();
        // The target is set after the screen has opened, and the test still expects the second tap
        // to reach it.
        Prefs.settedadPref(app, 7, 2);
        tap(counter, R.id.counter);
        assertEquals("1", counter.monitor.getText().toString());
        assertEquals(colourOf(R.color.black), colour(counter));
        assertEquals(1, Prefs.getnumPref(app, 7));
        assertTrue(counter.mPlayer.isPlaying());

        int asked = AdRequests.asked;
        // With the target at 2, the second tap reaches it. This shows the confirmation dialog and
        // makes an ad readiness check.
        tap(counter, R.id.counter);
        assertTrue(AdRequests.asked > asked);
        assertTrue(dialog().isShowing());
        // Choosing to go on turns the count green and, with vibration enabled, vibrates for 600
        // ms.
        tap(dialog(), R.id.yes);
        assertEquals(colourOf(R.color.green), colour(counter));
        assertEquals(600, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The number of shown dialogs is recorded first, so the third tap can prove that no second
        // target dialog appears. The count of 3 stays green.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(counter, R.id.counter);
        assertEquals("3", counter.monitor.getText().toString());
        assertEquals(colourOf(R.color.green), colour(counter));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exitAtTargetLeavesAndReopeningShowsCountGreenOnlyPastTarget() {
        MainActivity counter = counter();
        Prefs.settedadPref(app, 7, 2);
        tap(counter, R.id.counter);
        tap(counter, R.id.counter);
        // Cancelling at the target closes the counter screen.
        tap(dialog(), R.id.cancel);
        assertTrue(counter.isFinishing());

        // When reopened at a count of 2, equal to the target, the count shows black. Only a count
        // past the target, 3 after one more tap, reopens green.
        counter = reopen(counter);
        assertEquals("2", counter.monitor.getText().toString());
        assertEquals(colourOf(R.color.black), colour(counter));
        tap(counter, R.id.counter);
        assertEquals(colourOf(R.color.green), colour(reopen(counter)));
    }

    @Test
    public void targetIsSavedAndAnEmptyFieldIsRefused() {
        MainActivity counter = counter();
        tap(counter, R.id.add);
        // An empty field makes save show a toast, keep the default target of 100 and leave the
        // dialog open.
        tap(dialog(), R.id.save);
        assertEquals(app.getString(R.string.please_enter), ShadowToast.getTextOfLatestToast());
        assertEquals(100, Prefs.gettedadPref(app, 7));
        assertTrue(dialog().isShowing());

        ((EditText) dialog().findViewById(R.id.tedadzekr)).setText("33");
        tap(dialog(), R.id.save);
        assertEquals(33, Prefs.gettedadPref(app, 7));
        assertFalse(dialog().isShowing());

        // On a new target dialog, saving with the field left untouched is refused again, and 33
        // stays stored.
        tap(counter, R.id.add);
        tap(dialog(), R.id.save);
        assertEquals(33, Prefs.gettedadPref(app, 7));
        assertTrue(dialog().isShowing());
        tap(dialog(), R.id.cancel);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void resetAsksThenZeroesTheCount() {
        MainActivity counter = counter();
        // With a target of 1, the first tap hits the target and the second brings the count to 2.
        Prefs.settedadPref(app, 7, 1);
        tap(counter, R.id.counter);
        tap(dialog(), R.id.yes);
        tap(counter, R.id.counter);
        tap(counter, R.id.reset);
        // Cancelling the reset leaves 2 both on screen and in prefs.
        tap(dialog(), R.id.cancel);
        assertEquals("2", counter.monitor.getText().toString());
        assertEquals(2, Prefs.getnumPref(app, 7));

        tap(counter, R.id.reset);
        int asked = AdRequests.asked;
        // Confirming makes an ad readiness check, shows "0" in black and stores 0.
        tap(dialog(), R.id.yes);
        assertTrue(AdRequests.asked > asked);
        assertEquals("0", counter.monitor.getText().toString());
        assertEquals(colourOf(R.color.black), colour(counter));
        assertEquals(0, Prefs.getnumPref(app, 7));
    }

    @Test
    public void soundIconFlipsThePreferenceAndTheTapSound() {
        MainActivity counter = counter();
        tap(counter, R.id.sound);
        assertFalse(Prefs.getSoundPref(app));
        assertEquals(R.drawable.sound_off_btn, image(counter.sound));
        tap(counter, R.id.counter);
        // With sound off, a tap creates no MediaPlayer, so the field stays null on this new
        // screen.
        assertNull(counter.mPlayer);

        tap(counter, R.id.sound);
        assertTrue(Prefs.getSoundPref(app));
        assertEquals(R.drawable.sound_on_btn, image(counter.sound));
        tap(counter, R.id.counter);
        assertTrue(counter.mPlayer.isPlaying());
        // The tap sound is registered with a length of 100 ms, so idling the main looper for one
        // second lets it complete. After that the player ends up in the END state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(counter.mPlayer).getState());
    }

    @Test
    public void themePickIsShownStoredAndAsksForAnAdEveryOtherTime() {
        MainActivity counter = counter();
        // The ad check is expected only for picks at even indexes (the first and third), which is
        // every other pick starting with the first.
        int[] picks = {R.id.a3, R.id.a5, R.id.a9};
        int[] backgrounds = {R.drawable.b3, R.drawable.b5, R.drawable.b9};
        for (int pick = 0; pick < picks.length; pick++) {
            tap(counter, R.id.theme);
            int asked = AdRequests.asked;
            tap(dialog(), picks[pick]);
            assertEquals(pick % 2 == 0, AdRequests.asked > asked);
            assertEquals(backgrounds[pick], image(counter.zekrtheme));
        }
        // The last pick, a9, is stored as 9, and a reopened screen loads b9 from that value.
        assertEquals(9, Prefs.getthemePref(app));
        assertEquals(R.drawable.b9, image(reopen(counter).zekrtheme));
    }

    @Test
    @Config(qualifiers = "fa")
    public void freshStartWithNoExtrasCountsTheWeekdaysZekr() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so % 7 gives Saturday 0 and Sunday to
        // Friday 1 to 6, which matches the seven built-in slots 0 to 6.
        int slot = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;
        // The intent carries no extras, so the screen falls back to the weekday's built-in zekr.
        MainActivity counter = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ListZekr is constructed but never started; it is used only to read its built-in arrays.
        ListZekr builtIns = new ListZekr();
        assertEquals(builtIns.builtInZekrs[slot], counter.zekr.getText().toString());
        assertEquals(builtIns.builtInMeans[slot], counter.mean.getText().toString());
        tap(counter, R.id.counter);
        assertEquals(1, Prefs.getnumPref(app, slot));
    }
}
