/*
 * Drives PushNotificationService under Robolectric and checks two paths. An incoming message is
 * processed up to the point where it builds its notification, and it leaves a PendingIntent for
 * MainActivity that carries one payload value. A new token is posted through tracking when
 * ActivityHolder holds a started activity. When there is no activity, the token is only stored.
 */
package com.elnetix.treasureofaztecgods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import app.secure.SecurePrefs;
import holder.ActivityHolder;
import org.junit.Test;
import org.robolectric.Robolectric;

import runtime.HiddenStrings;

/** Push messages and new push tokens. */
public class PushNotificationServiceTest extends AppTestBase {

    @Test
    public void messageIsReadUpToTheNotificationService() {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        Bundle data = new Bundle();
        data.putString("google.message_id", "m1");
        // Only the message id is set so far, so this call fails before any of the payload keys
        // below exist.
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(new RemoteMessage(data)));
        // Five HiddenStrings keys each get "42". The fourth key is overwritten with "43" further
        // down.
        for (long id : new long[] {-16844861732169L, -16956530881865L, -17020955391305L, -16625818400073L, -16574278792521L}) {
            data.putString(HiddenStrings.decode(id), "42");
        }
        // The channel is made through a system service that the code names by a hidden string.
        NullPointerException e = assertThrows(NullPointerException.class, () -> service.onMessageReceived(new RemoteMessage(data)));
        // Comparing the exception message ties this failure to the system-service lookup for the
        // channel, not to parsing the payload.
        assertEquals(HiddenStrings.decode(-15414637622601L), e.getMessage());
        // A second push, while the first is shown, opens its own link.
        data.putString(HiddenStrings.decode(-16625818400073L), "43");
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(new RemoteMessage(data)));
        // FLAG_NO_CREATE makes getActivity return only a PendingIntent that already matches, never
        // a new one. Its saved extra therefore shows the value the second push left, "43" rather
        // than "42".
        PendingIntent open = PendingIntent.getActivity(service, 0, new Intent(service, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        assertEquals("43", shadowOf(open).getSavedIntent().getStringExtra(HiddenStrings.decode(-7404523615561L)));
    }

    @Test
    public void newTokenIsStoredAndTrackedByTheCurrentActivity() throws Exception {
        startServer("config-web.json");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the tracking flag lets the start-up requests finish first, so the token post
        // is the third request, at index 2.
        idleUntil(() -> a.getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false));
        assertEquals(a, ActivityHolder.activity);
        Robolectric.setupService(PushNotificationService.class).onNewToken("tok");
        idleUntil(() -> server.requests.size() == 3);
        assertTrue(server.requests.get(2).contains("\"pushToken\":\"tok\""));
    }

    @Test
    public void newTokenWithoutAnActivityIsOnlyStored() {
        PushNotificationService service = Robolectric.setupService(PushNotificationService.class);
        // The flag is set before onNewToken, so the false read at the end shows that storing a
        // token without an activity clears it.
        service.getPrefsStore().setTrackingDone(true);
        service.onNewToken("tok");
        SecurePrefs prefs = service.getPrefsStore();
        assertEquals("tok", prefs.prefs.getString(HiddenStrings.decode(-14431090111817L), null));
        assertFalse(prefs.prefs.getBoolean(HiddenStrings.decode(-14555644163401L), true));
    }
}
