/*
 * Turns incoming FCM data messages into a single high-importance notification and records each one
 * as a RECEIVED event for tracking. Only the latest push stays on screen, because the previous
 * message id is saved in plain SharedPreferences and cancelled before the new one is posted.
 * Events are kept as a JSON array in SecurePrefs, which is created lazily. Each new event is
 * appended there and the list is flagged as unsent. A new FCM token is stored in that same store,
 * and tracking is then restarted through the activity held in ActivityHolder.
 */
package com.elnetix.treasureofaztecgods;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;

import kotlin.jvm.functions.Function0;

import com.google.gson.Gson;

import holder.ActivityHolder;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.Log;

import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;

import app.secure.SecurePrefs;

import kotlin.jvm.internal.Intrinsics;

import runtime.HiddenStrings;

import model.EventType;
import model.TrackedItem;

public final class PushNotificationService extends FirebaseMessagingService {
    /**
     * The store is deferred because a Service gets its Context only after construction, so
     * building SecurePrefs here would have no application context.
     */
    public final Lazy prefsStoreProvider;
    public final Log logger;
    public final String prefsName;

    public PushNotificationService() {
        this.prefsStoreProvider = LazyKt.lazy(new PrefsStoreInit());
        HiddenStrings.decode(-794568947017L);
        this.logger = new Log("PushNotificationService");
        // The SharedPreferences file name is the package name plus a fixed suffix; it is used only
        // for the last-notification tag.
        this.prefsName = Intrinsics.stringPlus(PushNotificationService.class.getPackage().getName(), HiddenStrings.decode(-16797617091913L));
    }

    public final SecurePrefs getPrefsStore() {
        return (SecurePrefs) this.prefsStoreProvider.getValue();
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        HiddenStrings.decode(-16879221470537L);
        // Every data field read below must be present, or checkNotNull throws and no notification
        // is shown.
        String title = message.getData().getOrDefault(HiddenStrings.decode(-16844861732169L), null);
        Intrinsics.checkNotNull(title);
        String content = message.getData().getOrDefault(HiddenStrings.decode(-16956530881865L), null);
        Intrinsics.checkNotNull(content);
        String image = message.getData().getOrDefault(HiddenStrings.decode(-17020955391305L), null);
        Intrinsics.checkNotNull(image);
        String idNotification = message.getMessageId();
        Intrinsics.checkNotNull(idNotification);
        HiddenStrings.decode(-16539919054153L);
        String url = message.getData().getOrDefault(HiddenStrings.decode(-16625818400073L), null);
        Intrinsics.checkNotNull(url);
        String buttonText = message.getData().getOrDefault(HiddenStrings.decode(-16574278792521L), null);
        Intrinsics.checkNotNull(buttonText);
        Intent intent = new Intent(this, MainActivity.class).putExtra(HiddenStrings.decode(-7404523615561L), url);
        // FLAG_UPDATE_CURRENT makes the reused request code 0 carry this message's url extra
        // instead of an earlier one.
        PendingIntent pendingIntent = PendingIntent
                .getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String notificationTag = HiddenStrings.decode(-17566416237897L);
        String channelName = Intrinsics.stringPlus(
                HiddenStrings.decode(-17592186041673L),
                this
                        .getApplicationContext()
                        .getResources()
                        .getString(R.string.app_name)
        );
        // Recreating a channel with an existing id does not duplicate it, so calling this on every
        // message is harmless.
        NotificationChannel notificationChannel = new NotificationChannel(notificationTag, channelName, NotificationManager.IMPORTANCE_HIGH);
        Object manager = this.getSystemService(HiddenStrings.decode(-15436112459081L));
        if (manager == null) {
            throw new NullPointerException(HiddenStrings.decode(-15414637622601L));
        } else {
            ((NotificationManager) manager).createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationTag);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setSmallIcon(R.drawable.baseline_circle_notifications_black_24dp);

            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText(image);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(pendingIntent);

            builder.setAutoCancel(true);
            // The action button reuses the content intent, so tapping the button and tapping the
            // body open the same url.
            builder.addAction(new NotificationCompat.Action(R.drawable.baseline_add_task_black_24dp, buttonText, pendingIntent));
            HiddenStrings.decode(-17553531336009L);
            Object nm = this.getSystemService(HiddenStrings.decode(-17300128265545L));
            if (nm == null) {
                throw new NullPointerException(HiddenStrings.decode(-17278653429065L));
            } else {
                NotificationManager notificationManager = (NotificationManager) nm;
                // replaces the previously shown push notification
                notificationManager.cancel(this.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getString(HiddenStrings.decode(-16303695852873L), HiddenStrings.decode(-16320875722057L)), 0
                );
                SharedPreferences.Editor pref = this.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
                pref.putString(HiddenStrings.decode(-16303695852873L), idNotification);
                // commit() writes synchronously, so the new id is on disk before the notification
                // appears.
                pref.commit();
                notificationManager.notify(idNotification, 0, builder.build());
                TrackedItem item = new TrackedItem(
                        EventType.RECEIVED.toString(),
                        Long.parseLong(url),
                        System.currentTimeMillis()
                );
                Object parsed = (new Gson()).fromJson(String.valueOf(this.getPrefsStore().getEvents()), new DataListType().getType());
                Intrinsics.checkNotNullExpressionValue(parsed, HiddenStrings.decode(-16642998269257L));
                ArrayList<TrackedItem> events = (ArrayList) parsed;
                events.add(item);

                this.getPrefsStore().setEvents((new Gson()).toJson(events));
                // Clearing the sent flag marks the list as having unsent events.
                this.getPrefsStore().setEventsSent(false);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, HiddenStrings.decode(-17420387349833L));
        SharedPreferences.Editor pref = this.getPrefsStore().prefs.edit();
        pref.putString(HiddenStrings.decode(-14431090111817L), token);
        // apply() writes in the background, so the token may reach disk after initTracking has
        // started.
        pref.apply();

        try {
            this.getPrefsStore().setTrackingDone(false);
            MainActivity mainActivity = ActivityHolder.activity;
            // If no activity is held, this throws and the catch below swallows it; the token stays
            // saved and the tracking-done flag stays false.
            Objects.requireNonNull(mainActivity);
            mainActivity.initTracking();

        } catch (Exception exception) {
            Log logger = this.logger;
            String message = Intrinsics.stringPlus(HiddenStrings.decode(-17497696761161L), exception);
            Objects.requireNonNull(logger);
            Intrinsics.checkNotNullParameter(message, HiddenStrings.decode(-16393890166089L));
        }

    }

    /**
     * The Function0 body that the lazy delegate runs once, on the first getPrefsStore call.
     */
    private final class PrefsStoreInit extends Lambda implements Function0 {

        public PrefsStoreInit() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context applicationContext = PushNotificationService.this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, HiddenStrings.decode(-738734372169L));
            return new SecurePrefs(applicationContext);
        }
    }
}
