/*
 * Robolectric tests of the action tab: opening a category, checking the subtitle and the action
 * names it lists, filtering them through the search view, opening one action's instruction with
 * its coloured numbering, and reaching the phone choice from that instruction's menu. Every helper
 * reads the screen the navigation host is showing at the moment it is called, so each navigation
 * step is followed by idle() before the next read.
 */
package com.zalrovik.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalrovik.sos.model.ActionCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ActionTest extends AppCase {

    /** Opens the action tab and taps the category card at this position. */
    void category(int position) {
        tab(R.id.navigation_action);
        ((CategoryActionFragment) screen()).rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click only posts the navigation; idling the main looper lets the action list replace
        // the category screen before callers read it.
        idle();
    }

    /**
     * Reads the fragment's actionCards field rather than the RecyclerView rows, so it reflects the
     * filtered data even for rows not laid out; it needs the action list to be the current screen.
     */
    List<String> actions() {
        List<String> names = new ArrayList<>();
        for (ActionCard action : ((ActionListFragment) screen()).actionCards) names.add(action.getName());
        return names;
    }

    /**
     * With submit false the query is only typed, so the assertions after each call show that the
     * list filters as the text changes.
     */
    void search(String query) {
        ((ActionListFragment) screen()).svSearch.setQuery(query, false);
    }

    @Test
    public void categoriesOpenTheirActions() {
        start(0);
        tab(R.id.navigation_action);
        // With no server, the bundled data gives three action categories.
        assertEquals(3, ((CategoryActionFragment) screen()).rv.getAdapter().getItemCount());
        category(0);
        assertEquals("Первая помощь", main.getSupportActionBar().getSubtitle().toString());
        assertEquals(List.of("Сильное кровотечение", "Ожог", "Человек подавился"), actions());
        // category(1) selects the action tab again first, so the second category is opened from
        // the category list, not from inside the first list.
        category(1);
        assertEquals("Пожар", main.getSupportActionBar().getSubtitle().toString());
        // The burn action appears under both categories, so one action can belong to several
        // categories through its id list.
        assertEquals(List.of("Ожог", "Пожар в квартире"), actions());
    }

    @Test
    public void searchFiltersByNameIgnoringCase() {
        start(0);
        category(0);
        // An upper-case part of the name still matches, and clearing the query brings back the
        // full list in its first order.
        search("ОЖО");
        assertEquals(List.of("Ожог"), actions());
        search("");
        assertEquals(List.of("Сильное кровотечение", "Ожог", "Человек подавился"), actions());
        search("гроза");
        assertEquals(List.of(), actions());
        // A query with no match must empty both the data list and the adapter rather than leave
        // the previous rows.
        assertEquals(0, ((ActionListFragment) screen()).rv.getAdapter().getItemCount());
    }

    @Test
    public void actionShowsItsInstructionWithColouredNumbers() {
        start(0);
        category(0);
        ((ActionListFragment) screen()).rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Adapter position 1 in the first category is the burn action, whose instruction is
        // checked below.
        idle();
        TextView text = screen().getView().findViewById(R.id.tvText);
        String shown = text.getText().toString();
        assertEquals("\u278a Уберите источник ожога.", shown.substring(0, shown.indexOf('\n')));
        assertFalse(shown.contains("g1.") || shown.contains("r1."));
        List<Integer> colours = new ArrayList<>();
        Spanned spanned = (Spanned) text.getText();
        for (ForegroundColorSpan span : spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)) {
            // Masking with 0xFFFFFF drops the alpha byte so the colours compare as plain RGB
            // values.
            colours.add(span.getForegroundColor() & 0xFFFFFF);
        }
        // The expected list fixes both the number of spans and their order: four green numbers,
        // then three red ones.
        assertEquals(List.of(0x388E3C, 0x388E3C, 0x388E3C, 0x388E3C, 0xFF5252, 0xFF5252, 0xFF5252), colours);
    }

    @Test
    public void phoneMenuItemOnInstructionOpensChoiceAndToast() {
        start(0);
        category(1);
        ((ActionListFragment) screen()).toText(0);
        idle();
        // The phone item belongs to the activity's options menu and is clicked once the
        // instruction screen is showing.
        shadowOf(main).clickMenuItem(R.id.action_phone);
        // The choice dialog offers three rows, and picking row 1 must raise a toast with exactly
        // this text.
        assertEquals(3, shadowOf(dialog()).getItems().length);
        pick(1);
        assertEquals("Выбранный кот: Рыжик", ShadowToast.getTextOfLatestToast());
    }
}
