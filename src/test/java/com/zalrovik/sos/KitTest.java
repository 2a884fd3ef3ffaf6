/*
 * Robolectric test that ticks in the kit checklists are kept per category and survive a new
 * process. kit() opens a category from the kit tab and returns its ListView, tap() clicks a row
 * the way a user would, and ticked() reads back the checked positions.
 */
package com.zalrovik.sos;

import static org.junit.Assert.assertEquals;

import android.util.SparseBooleanArray;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class KitTest extends AppCase {

    /** Opens the kit tab and the category at this position. */
    ListView kit(int position) {
        // Selecting the kit tab first brings back the category list, so kit() also works when a
        // checklist is showing.
        tab(R.id.navigation_kit);
        ((CategoryKitFragment) screen()).rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return screen().getView().findViewById(R.id.lvKit);
    }

    static void tap(ListView list, int row) {
        // getChildAt takes the visible index, which equals the adapter position only while the
        // list is scrolled to its top.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    static List<Integer> ticked(ListView list) {
        List<Integer> rows = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // Positions missing from the sparse array read as false, so only ticked rows are
        // collected, in ascending order.
        for (int i = 0; i < list.getCount(); i++) if (checked.get(i)) rows.add(i);
        return rows;
    }

    @Test
    public void ticksOfEachCategoryLastAcrossRestart() throws Exception {
        start(0);
        ListView backpack = kit(0);
        assertEquals("Тревожный чемоданчик", main.getSupportActionBar().getSubtitle().toString());
        assertEquals("Копии важных документов в непромокаемой упаковке", backpack.getItemAtPosition(0));
        tap(backpack, 0);
        tap(backpack, 2);
        tap(backpack, 4);
        // Tapping row 2 a second time unticks it, which leaves rows 0 and 4 ticked.
        tap(backpack, 2);
        ListView med = kit(1);
        assertEquals("Домашняя аптечка", main.getSupportActionBar().getSubtitle().toString());
        assertEquals(25, med.getCount());
        tap(med, 1);

        // The Model singleton is reset while the database stays, and launch() opens no country
        // dialog because the country is already stored, so the ticks must come back from storage.
        newProcess(NO_SERVER);
        main = launch();
        assertEquals(List.of(0, 4), ticked(kit(0)));
        assertEquals(List.of(1), ticked(kit(1)));
    }
}
