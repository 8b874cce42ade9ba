/*
 * Drives MainActivity against local servers. A config with the web flag off opens GameActivity,
 * and one with it on loads a start URL that carries the stored id, asks for a permission, sets up
 * Firebase and MyTracker with the config's keys, and does not reload after pause and resume. A
 * bare JSON answer, a non-JSON answer or a stopped server all make loadConfig fail, leave the
 * config null and open the game. The last test checks that the ad-id token falls back to the
 * current time.
 */
package com.elnetix.treasureofaztecgods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.firebase.FirebaseApp;
import com.my.tracker.MyTracker;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import model.LoadResult;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import runtime.HiddenStrings;

/** The launch flow: config loading, the game and web branches, and the ad-id token. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void webOffConfigOpensTheGame() throws Exception {
        startServer("config-game.json");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes itself once it has started the game.
        idleUntil(a::isFinishing);
        assertEquals(GameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(EntryApp.config.isWebEnabled());
    }

    @Test
    public void webOnConfigStartsServicesAndLoadsTheStartUrlOnce() throws Exception {
        startServer("config-web.json");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // Waits until the loading view is GONE, that is until the web branch has hidden it.
        idleUntil(() -> a.findViewById(R.id.fl_loading).getVisibility() == View.GONE);
        String url = shadowOf(a.webView).getLastLoadedUrl();
        // The URL is the server's base plus "page?token=", digits and "&id=" followed by the
        // stored id.
        assertTrue(url, url.matches(server.url() + "page\\?token=\\d+&id=" + a.getPrefsStore().getOrCreateId()));
        assertEquals(HiddenStrings.decode(-1254130447689L), shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("stub-api-key", FirebaseApp.getInstance().getOptions().getApiKey());
        assertEquals("stub-tracker-key", MyTracker.getTrackerKey());
        // Waits until this decoded flag is true in the prefs before the reload check.
        idleUntil(() -> a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
        a.webView.loadUrl("about:blank");
        // After pause and resume the last loaded URL is still about:blank, so resuming does not
        // load the start URL again.
        controller.pause().resume();
        assertEquals("about:blank", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void configErrorsOpenTheGame() throws Exception {
        HttpServer plainJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with a bare JSON object, which loadConfig still has to report as a
        // Failure.
        plainJson.createContext("/", e -> {
            e.sendResponseHeaders(200, 20);
            e.getResponseBody().write("{\"webEnabled\":true}".getBytes());
            e.close();
        });
        plainJson.start();
        // The base URL is set by hand here, with a trailing slash, because this server is not a
        // StubServer.
        System.setProperty(HiddenStrings.setting(-7589207209289L), "http://127.0.0.1:" + plainJson.getAddress().getPort() + "/");
        assertFailureOpensTheGame();
        plainJson.stop(0);
        // The path is resolved under stubs/server and reaches a test resource that is not JSON.
        startServer("../../src/test/resources/not-json.txt");
        assertFailureOpensTheGame();
        // With the server stopped, the connection attempt fails.
        server.stop();
        assertFailureOpensTheGame();
    }

    private static void assertFailureOpensTheGame() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompletableFuture<Object> done = new CompletableFuture<>();
        // A Kotlin suspend function called from Java takes a Continuation as its last argument and
        // returns either the result or COROUTINE_SUSPENDED, in which case the result arrives later
        // through resumeWith.
        Object result = MainActivity.loadConfig(a, a.apiKey, a.appId, a.appSecret, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                done.complete(value);
            }
        });
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            // Waits for the result for at most 10 seconds.
            result = done.get(10, TimeUnit.SECONDS);
        }
        assertTrue(result instanceof LoadResult.Failure);
        idleUntil(a::isFinishing);
        // A failed load leaves EntryApp.config null.
        assertNull(EntryApp.config);
        assertEquals(GameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adIdTokenFallsBackToTheTime() throws Exception {
        long before = System.currentTimeMillis();
        // Clears the token, so the wait below only ends once onCreate has set a new one.
        EntryApp.adId = "";
        ((EntryApp) RuntimeEnvironment.getApplication()).onCreate();
        idleUntil(() -> !EntryApp.adId.isEmpty());
        long token = Long.parseLong(EntryApp.adId);
        // The token is a time in milliseconds, taken between the start of this test and the check.
        assertTrue(token >= before && token <= System.currentTimeMillis());
    }
}
