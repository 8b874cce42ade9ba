/*
 * Base class for tests: each test starts the way the app starts, with the keystore provider
 * installed, no Firebase apps, no config and no held activity, and gets a stub server only when it
 * calls startServer. stopServer always stops that server afterwards. idleUntil gives the app's
 * background threads real time while it runs the main looper, so asynchronous results can be
 * asserted.
 */
package com.elnetix.treasureofaztecgods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import holder.ActivityHolder;
import keystore.AndroidKeyStoreProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.StubServer;

import runtime.HiddenStrings;

/** Starts each test as the app starts: keystore stand-in in place, no config yet, a stub server on demand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void resetApp() {
        AndroidKeyStoreProvider.install();
        // Firebase keeps its apps for the whole process; clearing them lets a test initialise
        // Firebase again with its own config's keys.
        FirebaseApp.clearInstancesForTest();
        // The static config would otherwise carry over from an earlier test in the same process.
        EntryApp.config = null;
        ActivityHolder.activity = null;
    }

    @After
    public void stopServer() {
        // server stays null in tests that never call startServer.
        if (server != null) {
            server.stop();
        }
    }

    /** Serves stubs/server/CONFIG and points the app's base URL setting at it. */
    protected StubServer startServer(String config) throws Exception {
        // Port 0 picks a free port; the base URL comes from server.url() afterwards.
        server = new StubServer(0, Path.of("stubs/server", config), HiddenStrings.decode(-5488968201545L));
        // The property stays set after the test; the next startServer overwrites it.
        System.setProperty(HiddenStrings.setting(-7589207209289L), server.url());
        return server;
    }

    /** Runs the main looper, letting the app's other threads work, until the condition holds (10 s at most). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds with a real 20 ms sleep each, so at least 10 seconds in all. idle only
        // runs work that is already due, without moving the looper clock.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted during the final sleep before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
