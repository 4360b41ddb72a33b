/*
 * Drives the zekr list screen. It is reached from home by adding zekrs through the shared start
 * helper and then following the intent that the choose button sends. Each row is built on demand
 * from the list's adapter, so the checks see what the adapter binds at that moment. The tests
 * cover the order of rows, opening the counter from a row, deleting a row with a confirmation
 * dialog, and going back.
 */
package com.tormelin.salavatshomarzekr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ListZekrTest extends Screens {
    /**
     * Kept in a field so that the back test can check that home is still alive after the list
     * closes.
     */
    private MenuActivity home;

    /** Adds the given zekrs on the home screen, then opens the list from it. */
    private ListZekr list(String... added) {
        home = home();
        // Each added zekr takes the next user slot, starting at 7 after the seven built-ins, so
        // three additions fill slots 7, 8 and 9.
        for (String text : added) {
            start(home, text).finish();
        }
        tap(home, R.id.choose);
        return follow(home, ListZekr.class);
    }

    private static View row(ListZekr list, int position) {
        ListView listView = list.findViewById(R.id.listView);
        // A null convertView makes the adapter inflate a new row on every call, so each call
        // returns a distinct view.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.txtListItem)).getText().toString();
    }

    @Test
    public void listShowsBuiltInsThenUserZekrsWithDeleteOnlyOnUserRows() {
        ListZekr list = list("سبحان الله");
        ListAdapter adapter = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        // Seven built-ins plus the one added zekr give 8 rows.
        assertEquals(8, adapter.getCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(list.builtInZekrs[i], text(row(list, i)));
            // Built-in rows hide their delete button, and only user rows show it.
            assertEquals(View.GONE, row(list, i).findViewById(R.id.del).getVisibility());
        }
        assertEquals("سبحان الله", text(row(list, 7)));
        assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.del).getVisibility());
    }

    @Test
    public void rowOpensCounterWithItsTextMeaningAndCount() {
        // The count of slot 2 is stored before the list opens, so the counter screen must read it
        // back from prefs and show "5".
        Prefs.setnumPref(app, 2, 5);
        ListZekr list = list();
        row(list, 2).findViewById(R.id.lay).performClick();
        MainActivity counter = follow(list, MainActivity.class);
        assertEquals(list.builtInZekrs[2], counter.zekr.getText().toString());
        assertEquals(list.builtInMeans[2], counter.mean.getText().toString());
        assertEquals("5", counter.monitor.getText().toString());
        assertEquals(2, counter.id);
    }

    @Test
    public void deleteAsksThenMovesLaterZekrsUp() {
        ListZekr list = list("اول", "دوم", "سوم");
        // A target on slot 7 and a count on slot 8 are set, so the shift after deleting slot 7 can
        // be traced through both values.
        Prefs.settedadPref(app, 7, 2);
        Prefs.setnumPref(app, 8, 4);
        row(list, 7).findViewById(R.id.del).performClick();
        // Cancelling closes the dialog and leaves the stored total at 10, that is 7 built-ins plus
        // 3 added.
        tap(dialog(), R.id.cancel);
        assertFalse(dialog().isShowing());
        assertEquals(10, Prefs.getallPref(app));

        row(list, 7).findViewById(R.id.del).performClick();
        tap(dialog(), R.id.yes);
        // After the deletion is confirmed, the total drops from 10 to 9. The second zekr moves to
        // slot 7 and the third to slot 8, slot 8's count of 4 moves to slot 7, the freed slot 9
        // reads 0, and built-in slot 2 keeps the default target of 100.
        assertEquals(9, Prefs.getallPref(app));
        assertEquals("دوم", Prefs.getzekrPref(app, 7));
        assertEquals("سوم", Prefs.getzekrPref(app, 8));
        assertEquals(4, Prefs.getnumPref(app, 7));
        assertEquals(0, Prefs.getnumPref(app, 9));
        assertEquals(100, Prefs.gettedadPref(app, 2));
        // The visible list refreshes in place to 9 rows, and the built-in row just before the
        // deleted one is unchanged.
        assertEquals(9, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("دوم", text(row(list, 7)));
        assertEquals(list.builtInZekrs[6], text(row(list, 6)));
    }

    @Test
    public void backClosesListAndHomeShowsAgain() {
        ListZekr list = list();
        tap(list, R.id.back);
        // Back finishes only the list, while home stays alive under it.
        assertTrue(list.isFinishing());
        assertFalse(home.isFinishing());
    }
}
