package com.zalrovik.sos;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zalrovik.sos.model.Model;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app as Android would: the splash, then the MainActivity it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /** No server listens here, so the refresh fails as it does offline. */
    static final String NO_SERVER = "http://127.0.0.1:1/";

    MainActivity main;

    @Before
    public void newProcess() throws Exception {
        newProcess(NO_SERVER);
    }

    /** A new process: the app's singletons start empty, the database stays. */
    static void newProcess(String url) throws Exception {
        Field instance = Model.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Model.getInstance().setUrlHost(url);
    }

    /** Starts the launcher activity and follows it into MainActivity once the splash has passed. */
    static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Starts the app and picks the country at this position in the first-run dialog. */
    MainActivity start(int country) {
        main = launch();
        pick(country);
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds or ten seconds pass. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a row of the dialog that is showing. */
    static void pick(int position) {
        shadowOf(dialog()).clickOnItem(position);
        idle();
    }

    void tab(int id) {
        main.navView.setSelectedItemId(id);
        idle();
    }

    /** The screen that the navigation host shows. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T screen() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    int destination() {
        return main.navController.getCurrentDestination().getId();
    }
}
