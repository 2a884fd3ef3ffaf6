/*
 * Robolectric tests of the main activity: the first-run country dialog, changing the country from
 * the menu, and moving between tabs and back. Both country tests end in pickKazakhstanAndRestart,
 * which checks the same result for the dialog and for the menu, then starts a new process with the
 * database kept and checks the choice again.
 */
package com.zalrovik.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalrovik.sos.model.Model;

import org.junit.Test;

public class MainTest extends AppCase {

    String menuTitle() {
        // Item 0 of the options menu carries the current country's name as its title.
        return main.menu.getItem(0).getTitle().toString();
    }

    /**
     * Picks Kazakhstan in the dialog that is showing: it is shown in the menu, Express opens, and
     * the choice lasts across a restart.
     */
    void pickKazakhstanAndRestart() throws Exception {
        // Row 1 of the country dialog maps to country id 2.
        pick(1);
        assertEquals(2, Model.getInstance().getCurIdCountry());
        assertEquals("Казахстан", menuTitle());
        assertEquals(R.id.nav_express, destination());

        newProcess(NO_SERVER);
        main = launch();
        // The latest alert dialog is still the one picked from before the restart, so showing
        // nothing new leaves isShowing false.
        assertFalse(dialog().isShowing());
        assertEquals(2, Model.getInstance().getCurIdCountry());
        assertEquals("Казахстан", menuTitle());
    }

    @Test
    public void firstStartCountryChoiceIsSavedShownAndOpensExpress() throws Exception {
        main = launch();
        assertTrue(dialog().isShowing());
        // The dialog's rows are country names, with Kazakhstan in row 1.
        assertEquals("Казахстан", shadowOf(dialog()).getItems()[1].toString());
        pickKazakhstanAndRestart();
    }

    @Test
    public void menuChangesCountryKeepsItAcrossRestartAndOpensExpress() throws Exception {
        start(0);
        assertEquals("Россия", menuTitle());
        // Leaving the express screen first shows that a new country choice leads back to express
        // from another tab.
        tab(R.id.navigation_kit);
        shadowOf(main).clickMenuItem(R.id.action_set_city);
        pickKazakhstanAndRestart();
    }

    @Test
    public void tabsOpenTheirScreensUpAndBackReturn() {
        start(0);
        tab(R.id.navigation_action);
        assertTrue(screen() instanceof CategoryActionFragment);
        tab(R.id.navigation_call);
        assertTrue(screen() instanceof CallMainFragment);
        tab(R.id.nav_express);
        assertTrue(screen() instanceof ExpressFragment);
        tab(R.id.navigation_kit);
        assertTrue(screen() instanceof CategoryKitFragment);

        ((CategoryKitFragment) screen()).toList(0);
        idle();
        assertTrue(screen() instanceof KitListFragment);
        // android.R.id.home is the up arrow, which must go back from the kit list to the kit
        // categories.
        shadowOf(main).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(screen() instanceof CategoryKitFragment);

        tab(R.id.navigation_action);
        ((CategoryActionFragment) screen()).toList(0);
        idle();
        ((ActionListFragment) screen()).toText(0);
        idle();
        assertTrue(screen() instanceof ActionInfoFragment);
        // One back press from the instruction skips the action list and lands on the category
        // screen, with the action tab still selected.
        main.onBackPressed();
        idle();
        assertTrue(screen() instanceof CategoryActionFragment);
        assertEquals(R.id.navigation_action, main.navView.getSelectedItemId());
    }
}
