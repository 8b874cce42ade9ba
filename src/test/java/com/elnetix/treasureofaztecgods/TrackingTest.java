/*
 * Tests MainActivity's tracking against the AppTestBase server. Refused posts alternate between
 * track-a and track-b and are retried about once a second. An answer counts only when it holds the
 * id under the expected key. Stored events are then posted with the tracking id, and a push extra
 * at start-up adds an OPENED event. PushEventsLambda is also run by hand to show it suspends while
 * no config exists.
 */
package com.elnetix.treasureofaztecgods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.secure.SecurePrefs;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.tasks.PushEventsLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.internal.Ref;

import model.TrackedItem;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import runtime.HiddenStrings;

/** Tracking requests, stored events and the push-opened event. */
public class TrackingTest extends AppTestBase {

    /**
     * Builds a fresh SecurePrefs on the application, so values can be written before any activity
     * is created.
     */
    private static SecurePrefs prefs() {
        return new SecurePrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Counts POSTs by path prefix, so "track" matches both track-a and track-b.
     */
    private long posts(String path) {
        return server.requests.stream().filter(r -> r.startsWith("POST /" + path)).count();
    }

    @Test
    public void trackingIsPostedUntilAcceptedAndOnlyOnce() throws Exception {
        // With two refusals the first two posts fail and the third is accepted, which is where the
        // tracking id 1001 comes from.
        startServer("config-web.json").refusals.set(2);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
        assertEquals("1001", a.getPrefsStore().getTrackingId());
        assertEquals(List.of("track-a", "track-b", "track-a"),
                server.requests.stream().filter(r -> r.startsWith("POST")).map(r -> r.split("[ /]")[2]).toList());
        // The second request is the track-b post, which carries the app token and source id.
        assertTrue(server.requests.toString(), server.requests.get(1).contains("\"appToken\":\"stub-app-token\",\"sourceId\":\"stub-source\""));
        // Tracking is already done, so calling initTracking again must leave the count at 3 even
        // after a short wait.
        a.initTracking();
        Thread.sleep(300);
        assertEquals(3, posts("track"));
    }

    @Test
    public void refusedTrackingIsRetriedOncePerSecond() throws Exception {
        // A refusal count of 1000 keeps every post refused for the whole test.
        startServer("config-web.json").refusals.set(1000);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> posts("track") >= 2);
        Thread.sleep(1500);
        // About 1.5 s after the second post, a once-per-second retry allows only a few more posts.
        // The bound of 6 catches retries that do not wait.
        assertTrue(String.valueOf(posts("track")), posts("track") <= 6);
        // Dropping refusals to 0 lets the next retry be accepted, which sets the tracking flag.
        server.refusals.set(0);
        idleUntil(() -> a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
    }

    @Test
    public void storedEventsWaitForTheConfigWithoutSpinning() throws Exception {
        // The activity is built but not set up, so onCreate has not run and no config has been
        // fetched.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        // Using the Job as the coroutine context lets the test cancel the suspended lambda
        // afterwards.
        CompletableJob job = JobKt.Job(null);
        PushEventsLambda push = new PushEventsLambda(new Ref.BooleanRef(), a, "{}", new Continuation<Object>() {
            public CoroutineContext getContext() { return job; }
            public void resumeWith(Object value) { }
        });
        // invokeSuspend runs on another thread. If it busy-waited for the config instead of
        // suspending, get would time out after 5 s.
        CompletableFuture<Object> run = CompletableFuture.supplyAsync(() -> push.invokeSuspend(Unit.INSTANCE));
        try {
            assertEquals(CoroutineSingletons.COROUTINE_SUSPENDED, run.get(5, TimeUnit.SECONDS));
        } finally {
            // Cancelling the job ends the wait the lambda suspended on, so it does not outlive the
            // test.
            job.cancel((CancellationException) null);
        }
    }

    @Test
    public void anAnswerWithoutTheIdIsNotAccepted() throws Exception {
        // The server answers under the key "other", so the app finds no id in the reply.
        startServer("config-web.json").idKey = "other";
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> posts("track") >= 2);
        assertNull(a.getPrefsStore().getTrackingId());
        assertFalse(a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
        // Restoring the key the app reads lets the next retry be accepted.
        server.idKey = HiddenStrings.decode(-5488968201545L);
        idleUntil(() -> a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
    }

    @Test
    public void storedEventsArePostedWithTheTrackingId() throws Exception {
        // One OPENED event, with id 5 and time 1, is stored before start-up.
        prefs().setEvents(new Gson().toJson(List.of(new TrackedItem("OPENED", 5, 1))));
        // The value "77" appears as "id":77 in the posted body, so it is read back as the tracking
        // id.
        prefs().prefs.edit().putString(HiddenStrings.decode(-14491219653961L), "77").apply();
        // One refusal means the events are posted twice, and only the second post is accepted.
        startServer("config-game.json").refusals.set(1);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-15156939584841L), false));
        assertEquals(2, posts("events"));
        String body = server.requests.get(2);
        // The body lists id, then events, with each event's fields in the order event, id, time,
        // sendTime.
        assertTrue(body, body.contains("{\"id\":77,\"events\":[{\"event\":\"OPENED\",\"id\":5,\"time\":1,\"sendTime\":"));
        // After acceptance, the stored events are replaced by a fixed value from HiddenStrings.
        assertEquals(HiddenStrings.decode(-8310761715017L), a.getPrefsStore().getEvents());
    }

    @Test
    public void startFromAPushAddsAnOpenedEvent() throws Exception {
        // An empty list with the sent flag set means any event found afterwards comes from the
        // push extra.
        prefs().setEvents("[]");
        prefs().setEventsSent(true);
        startServer("config-game.json");
        // This extra key is the same one the push PendingIntent carries in
        // PushNotificationServiceTest.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(HiddenStrings.decode(-7404523615561L), "42");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        TrackedItem[] items = new Gson().fromJson(a.getPrefsStore().getEvents(), TrackedItem[].class);
        assertEquals("OPENED", items[0].event);
        assertEquals(42, items[0].id);
        // The event time is in epoch milliseconds, set within the last 10 s.
        assertTrue(System.currentTimeMillis() - items[0].time < 10000);
        // Adding the event clears the sent flag, so the event list will be posted again.
        assertFalse(a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-15156939584841L), true));
    }
}
