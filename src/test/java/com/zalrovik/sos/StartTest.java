/*
 * Robolectric tests of the start-up data path: the splash loads the bundled JSON into the model
 * and SQLite and hands over to MainActivity after two seconds; a server's answer replaces that
 * data and is read back from SQLite on the next start; and an answer with a section removed or
 * emptied leaves that section's stored data in place. serve() runs the stub server in a child
 * process on a free port, and stopServer() ends it after each test.
 */
package com.zalrovik.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.zalrovik.sos.model.Model;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

public class StartTest extends AppCase {

    /**
     * Searches the model's current phone list for this exact number.
     */
    static boolean hasPhone(String phone) {
        return Model.getInstance().getPhoneCards().stream().anyMatch(p -> p.getPhone().equals(phone));
    }

    static long rows(String table) {
        // Counts rows through DAO.db, the app's open database.
        return DatabaseUtils.queryNumEntries(DAO.db, table);
    }

    @Test
    public void splashLoadsBundledDataAndOpensMainAfterTwoSecondsWithoutServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() alone has run the load, so data is in the model and the tables before any looper
        // time passes.
        assertEquals("Россия", Model.getInstance().getCountryCards().get(0).getName());
        assertTrue(hasPhone("112"));
        // The bundled data holds seven phones, six actions and four cities.
        assertEquals(7, rows(DbOpenHelper.PhoneTable));
        assertEquals(6, rows(DbOpenHelper.ActionTable));
        assertEquals(4, rows(DbOpenHelper.CityTable));

        // Advancing 1900 ms and then 100 ms more shows that nothing starts before two seconds and
        // that MainActivity starts at two seconds, with the splash finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    Process server;

    @After
    public void stopServer() {
        // server stays null in tests that never call serve().
        if (server != null) server.destroy();
    }

    static JSONObject bundled() throws Exception {
        // The test data comes from the bundled JSON in the source tree, so each test changes only
        // what it checks.
        return new JSONObject(new String(Files.readAllBytes(Path.of("src/main/assets/get_info.txt")), "UTF-8"));
    }

    /** Starts the data server's stand-in on this machine with this data and returns its address. */
    String serve(JSONObject data) throws Exception {
        File file = File.createTempFile("get_info", ".json");
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        int port;
        // Port 0 lets the system choose a free port, and the socket is closed so the stub can bind
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The java launcher runs the single source file directly, and redirecting stderr into
        // stdout puts any start-up error on the line read below.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/InfoServer.java",
                String.valueOf(port), file.getPath()).redirectErrorStream(true).start();
        // Blocks until the stub prints its listening line, so the app's request cannot come before
        // the server is up.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        return "http://127.0.0.1:" + port + "/";
    }

    @Test
    public void serverDataReplacesBundledDataAndIsLoadedFromSqliteOnNextStart() throws Exception {
        JSONObject data = bundled();
        // Adds a third country and an eighth phone listed under country 3 only.
        data.getJSONArray("country").put(new JSONObject("{id: 3, idCapital: 5, name: 'Беларусь'}"));
        data.getJSONArray("phone").put(new JSONObject("{idPhone: 8, idCity: 0, idRegion: 0, phone: '8-801-100-16-11',"
                + " namePhone: 'Детская линия', iconPhone: 'icon_child', infoPhone: '', country: '|3|'}"));
        newProcess(serve(data));
        launch();
        // Polls until the server's answer has reached the model.
        assertTrue(await(() -> hasPhone("8-801-100-16-11")));
        // The counts are checked in memory and in SQLite, 8 phones and 3 countries in both.
        assertEquals(8, Model.getInstance().getPhoneCards().size());
        assertEquals(3, Model.getInstance().getCountryCards().size());
        assertEquals(8, rows(DbOpenHelper.PhoneTable));
        assertEquals(3, rows(DbOpenHelper.CountryTable));
        // Stopping the stub and using NO_SERVER below make the next start read only what SQLite
        // kept.
        server.destroy();

        newProcess(NO_SERVER);
        launch();
        assertTrue(hasPhone("8-801-100-16-11"));
        assertEquals(8, Model.getInstance().getPhoneCards().size());
        // Row 2 of the first-run dialog must be the added country, and it can only have come from
        // the stored data.
        assertEquals("Беларусь", shadowOf(dialog()).getItems()[2].toString());
    }

    @Test
    public void answerMissingASectionKeepsTheSectionsFromThereOn() throws Exception {
        JSONObject data = bundled();
        // A changed first phone number gives a value whose arrival proves the answer was applied.
        data.getJSONArray("phone").getJSONObject(0).put("phone", "911");
        // The action section is removed and the country section is sent empty.
        data.remove("action");
        data.put("country", new JSONArray());
        newProcess(serve(data));
        launch();
        assertTrue(await(() -> hasPhone("911")));
        // Actions stay at the bundled six and countries at two, in memory and in the table, so
        // neither a missing nor an empty section wipes stored data.
        assertEquals(6, Model.getInstance().getActionCards().size());
        assertEquals(2, Model.getInstance().getCountryCards().size());
        assertEquals(2, rows(DbOpenHelper.CountryTable));
    }
}
