/*
 * Robolectric tests of the call tab: the phone list shown for the chosen country, dialling a
 * number from a card, changing the city from the menu, and the info page a card's button opens.
 * Both helpers read the RecyclerView of the current screen, so they work only while the call list
 * is showing and its rows are laid out.
 */
package com.zalrovik.sos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalrovik.sos.model.PhoneCard;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CallTest extends AppCase {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers must
     * ask only for visible positions.
     */
    CallMainAdapter.CardViewHolder card(int position) {
        return (CallMainAdapter.CardViewHolder) ((CallMainFragment) screen()).rv.findViewHolderForAdapterPosition(position);
    }

    List<String> numbers() {
        List<String> numbers = new ArrayList<>();
        // Reads the adapter's phoneCards field, which holds the numbers in the order the rows show
        // them.
        for (PhoneCard phone : ((CallMainAdapter) ((CallMainFragment) screen()).rv.getAdapter()).phoneCards) {
            numbers.add(phone.getPhone());
        }
        return numbers;
    }

    @Test
    public void listShowsTheChosenCountrysNumbersAndDialsOne() {
        start(0);
        tab(R.id.navigation_call);
        assertEquals(List.of("112", "101", "102", "103", "104", "8-800-2000-122"), numbers());
        CallMainAdapter.CardViewHolder first = card(0);
        assertEquals("Единая служба спасения", first.tvTitle.getText().toString());
        assertEquals("112", first.tvPhone.getText().toString());
        assertEquals(R.drawable.icon_sos, shadowOf(first.ivIcon.getDrawable()).getCreatedFromResId());
        // Row 3 holds 103, so the button must start a dial intent for tel:103; ACTION_DIAL only
        // opens the dialler with the number filled in.
        card(3).btnCall.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:103", dial.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_set_city);
        // Picking city row 1 changes only the last entry, to 150, so that entry depends on the
        // city while the others stay the same.
        pick(1);
        tab(R.id.navigation_call);
        assertEquals(List.of("112", "101", "102", "103", "104", "150"), numbers());
    }

    @Test
    public void infoButtonShowsTheNumbersPage() {
        start(0);
        tab(R.id.navigation_call);
        // Row 1 holds 101, so the info page's title and text must come from that phone card.
        card(1).btnInfo.performClick();
        idle();
        assertEquals(R.id.nav_call_info, destination());
        assertEquals("Номер 101", main.getSupportActionBar().getTitle().toString());
        TextView text = screen().getView().findViewById(R.id.tvText);
        assertEquals("101 — пожар, задымление, люди в опасности.", text.getText().toString());
    }
}
