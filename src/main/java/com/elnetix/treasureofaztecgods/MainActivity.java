package com.elnetix.treasureofaztecgods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import app.secure.SecurePrefs;
import app.secure.SecureWebClient;
import app.tasks.PushEventsLambda;
import app.tasks.RetrieveOptionsContinuation;
import app.tasks.SendPostContinuation;
import app.tasks.SendPostEventContinuation;

import okhttp3.OkHttpClient;

import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerConfig;
import com.my.tracker.MyTrackerParams;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.tasks.DispatchCallback;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.Gson;

import holder.ActivityHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.Log;

import model.ConfigResponse;
import model.EventType;
import model.LoadResult;
import model.TrackedItem;
import model.TrackedItemsPayload;
import model.TrackingRequest;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import runtime.HiddenStrings;

public final class MainActivity extends AppCompatActivity implements PolicyWV.FileChooserCallback {
    public final String apiKey = HiddenStrings.decode(-6695854011721L);
    public final String appId = HiddenStrings.decode(-6794638259529L);
    public final String appSecret = HiddenStrings.decode(-7477538059593L);
    public final Class<? extends Activity> gameActivityClass = GameActivity.class;
    public final int backgroundRes = R.drawable.back;
    public final Lazy<SecurePrefs> prefsStoreProvider = LazyKt.lazy(new PrefsStoreInit());
    public final Log logger = new Log("MainActivity");
    public boolean isLaunchDone;
    public String appToken = HiddenStrings.decode(-7593502176585L);
    public ValueCallback<Uri[]> fileChooserCallback;
    public final SecureWebClient.WebListener webViewClientListener = new SecureWebClient.WebListener() {
        @Override
        public void onGameReady() {
            logger.log(HiddenStrings.decode(-8469675504969L));
            MainActivity activity = MainActivity.this;
            Objects.requireNonNull(activity);
            activity.startActivity(new Intent(activity, activity.gameActivityClass));
            activity.finish();
        }

        @Override
        public void onHostDetected(String host) {
            HiddenStrings.decode(-7146825577801L);
            SharedPreferences.Editor editor = getPrefsStore().prefs.edit();
            String key = HiddenStrings.decode(-14577118999881L);
            editor.putString(key, host);
            editor.apply();
        }

        @Override
        public void onDeepLink(Uri uri) {
            HiddenStrings.decode(-7112465839433L);
            Toast.makeText(MainActivity.this, HiddenStrings.decode(-6648609371465L), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthUrl(String url) {
            HiddenStrings.decode(-7039451395401L);
            SharedPreferences.Editor editor = getPrefsStore().prefs.edit();
            String key = HiddenStrings.decode(-14396730373449L);
            editor.putString(key, url);
            editor.apply();
        }
    };
    public final int fileChooserRequestCode = 100;
    public PolicyWV webView;
    public final ApiService apiService;
    public final ActivityResultLauncher<String> permissionLauncher;

    public MainActivity() {
        super(R.layout.activity_main);
        String baseUrl = HiddenStrings.decode(-7589207209289L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.readTimeout(10000L, unit);
        builder.writeTimeout(10000L, unit);

        OkHttpClient httpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).addConverterFactory(ScalarsConverterFactory.create()).build();
        this.apiService = retrofit.create(ApiService.class);

        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        ActivityResultLauncher<String> launcher = registerForActivityResult(contract, new DispatchCallback(0));
        HiddenStrings.decode(-7657926686025L);
        this.permissionLauncher = launcher;
    }

    public static final Object loadConfig(MainActivity activity, String apiKey, String appId, String appSecret, Continuation continuation) {
        RetrieveOptionsContinuation continuation2;
        reuse:
        {
            if (continuation instanceof RetrieveOptionsContinuation) {
                continuation2 = (RetrieveOptionsContinuation) continuation;
                if ((continuation2.label & Integer.MIN_VALUE) != 0) {
                    continuation2.label -= Integer.MIN_VALUE;
                    break reuse;
                }
            }
            continuation2 = new RetrieveOptionsContinuation(activity, continuation);
        }
        Object $result = continuation2.resultValue;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = continuation2.label;
        if (state != 0 && state != 1) {
            throw new IllegalStateException(
                    HiddenStrings.decode(-2838973379913L));
        }
        if (state == 1) {
            activity = (MainActivity) continuation2.owner;
        } else {
            ResultKt.throwOnFailure($result);
        }

        try {
            if (state == 1) {
                ResultKt.throwOnFailure($result);
            } else {
                String url =
                        HiddenStrings.decode(-2314987369801L) + apiKey + "/" + appId + HiddenStrings.decode(-2469606192457L) + appSecret;
                activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-2409476650313L), url));
                continuation2.owner = activity;
                continuation2.label = 1;
                $result = activity.apiService.get(url, continuation2);
                if ($result == coroutine_suspended)
                    return coroutine_suspended;
            }

            String encoded = (String) $result;
            activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-3161095927113L), encoded));
            // The response is Base64 text whose bytes are XOR-ed with 0x78
            byte[] encrypted = Base64.decode(encoded, Base64.DEFAULT);
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = (byte) (encrypted[i] ^ 0x78);
            }
            HiddenStrings.decode(-1490353648969L);
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, HiddenStrings.decode(-1503238550857L));

            String json = new String(encrypted, charset);
            activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-3165390894409L), json));

            Gson gson = new Gson();
            ConfigResponse response = gson.fromJson(json, ConfigResponse.class);

            activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-2791728739657L), response));
            return new LoadResult.Success<>(response);
        } catch (Exception exception) {
            activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-2860448216393L), exception.getLocalizedMessage()));
            exception.printStackTrace();
            return new LoadResult.Failure(exception);
        }
    }

    public static final Object sendTrackingEvent(MainActivity activity, String url, String payload, Continuation continuation) {
        SendPostEventContinuation continuation2;
        reuse:
        {
            if (continuation instanceof SendPostEventContinuation) {
                continuation2 = (SendPostEventContinuation) continuation;
                if ((continuation2.label & Integer.MIN_VALUE) != 0) {
                    continuation2.label -= Integer.MIN_VALUE;
                    break reuse;
                }
            }
            continuation2 = new SendPostEventContinuation(activity, continuation);
        }
        Object $result = continuation2.resultValue;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = continuation2.label;
        if (state != 0 && state != 1) {
            throw new IllegalStateException(
                    HiddenStrings.decode(-4367981737289L));
        }
        if (state == 1) {
            activity = (MainActivity) continuation2.owner;
        } else {
            ResultKt.throwOnFailure($result);
        }

        try {
            if (state == 1) {
                ResultKt.throwOnFailure($result);
            } else {
                activity.logger.log(HiddenStrings.decode(-3440268801353L) + payload + HiddenStrings.decode(-4127463568713L) + url);
                continuation2.owner = activity;
                continuation2.label = 1;

                $result = activity.apiService.post(url, payload, continuation2);
                if ($result == coroutine_suspended) {
                    return coroutine_suspended;
                }
            }

            String response = (String) $result;
            activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-4243427685705L), response));

            int responseLength = response.length();
            boolean success = (0 < responseLength);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static final Object sendAndStoreId(MainActivity activity, String url, String payload, Continuation continuation) {
        SendPostContinuation continuation2;
        reuse:
        {
            if (continuation instanceof SendPostContinuation) {
                continuation2 = (SendPostContinuation) continuation;
                if ((continuation2.label & Integer.MIN_VALUE) != 0) {
                    continuation2.label -= Integer.MIN_VALUE;
                    break reuse;
                }
            }
            continuation2 = new SendPostContinuation(activity, continuation);
        }
        Object $result = continuation2.resultValue;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = continuation2.label;
        if (state != 0 && state != 1) {
            throw new IllegalStateException(
                    HiddenStrings.decode(-5042291602761L));
        }
        if (state == 1) {
            activity = (MainActivity) continuation2.owner;
        } else {
            ResultKt.throwOnFailure($result);
        }

        try {
            if (state == 1) {
                ResultKt.throwOnFailure($result);
            } else {
                activity.logger.log(HiddenStrings.decode(-5308579575113L) + payload + HiddenStrings.decode(-5476083299657L) + url);
                continuation2.owner = activity;
                continuation2.label = 1;
                $result = activity.apiService.post(url, payload, continuation2);
                if ($result == coroutine_suspended) {
                    return coroutine_suspended;
                }
            }

            String response = (String) $result;

            JSONObject jsonObject = new JSONObject(response);
            long id = jsonObject.getLong(HiddenStrings.decode(-5488968201545L));
            SecurePrefs prefsStore = activity.getPrefsStore();
            String idValue = String.valueOf(id);
            SharedPreferences.Editor editor = prefsStore.prefs.edit();
            String key = HiddenStrings.decode(-14491219653961L);
            editor.putString(key, idValue);
            editor.apply();

            activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-5437428593993L), response));

            int responseLength = response.length();
            boolean success = (0 < responseLength);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public final SecurePrefs getPrefsStore() {
        return this.prefsStoreProvider.getValue();
    }

    public final void initTracking() {
        try {
            Gson gson = new Gson();

            String appToken = this.appToken;
            ConfigResponse response = EntryApp.config;
            String sourceId = String.valueOf(response == null ? null : response.getSourceId());
            Context applicationContext = getApplicationContext();

            String trackerInstanceId = MyTracker.getInstanceId(applicationContext);

            String adId = EntryApp.adId;
            String deviceType = System.getProperty(HiddenStrings.decode(-4535485461833L));
            String installId = getPrefsStore().getOrCreateId();
            String queryText = getPrefsStore().prefs.getString(HiddenStrings.decode(-14396730373449L), null);
            Integer queryValue = queryText == null ? null : StringsKt.toIntOrNull(queryText);
            String pushToken = getPrefsStore().prefs.getString(HiddenStrings.decode(-14431090111817L), null);
            String storedId = getPrefsStore().getTrackingId();
            Long trackingId = storedId == null ? null : StringsKt.toLongOrNull(storedId);
            Intrinsics.checkNotNullExpressionValue(trackerInstanceId, HiddenStrings.decode(-4488240821577L));

            String json = gson.toJson(new TrackingRequest(appToken, sourceId, trackerInstanceId, queryValue, pushToken, adId, deviceType, installId, trackingId));
            Ref.BooleanRef flag = new Ref.BooleanRef();
            flag.element = getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-14555644163401L), false);
            logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-5269924869449L), json));

            // Posts the request to the tracking URLs in turn, over and over, until one of them accepts it
            final class TrackerSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
                public Ref.BooleanRef sentFlag;
                public String payload;
                public Iterator urlIterator;
                public int label;
                public Object owner;

                public TrackerSyncJob(Continuation<? super TrackerSyncJob> continuation) {
                    super(2, (Continuation) continuation);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    MainActivity activity;
                    Ref.BooleanRef sent;
                    String body;
                    Iterator iterator;
                    boolean accepted;
                    if (label != 0) {
                        if (label != 1 && label != 2) {
                            throw new IllegalStateException(HiddenStrings.decode(-7761005901129L));
                        }
                        iterator = urlIterator;
                        body = payload;
                        sent = sentFlag;
                        activity = (MainActivity) owner;
                        ResultKt.throwOnFailure(result);
                        // Label 2 resumes after the pause between two rounds.
                        accepted = label == 1 && (Boolean) result;
                    } else {
                        ResultKt.throwOnFailure(result);
                        activity = MainActivity.this;
                        sent = flag;
                        body = json;
                        ConfigResponse config = EntryApp.config;
                        int size = 0;
                        if (config != null) {
                            ArrayList<String> urls = config.getTrackingUrls();
                            if (urls != null) {
                                size = urls.size();
                            }
                        }
                        activity.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-8057358644553L), new Integer(size)));
                        iterator = null;
                        accepted = false;
                    }
                    while (true) {
                        if (accepted) {
                            sent.element = true;
                            activity.getPrefsStore().setTrackingDone(true);
                            return Unit.INSTANCE;
                        }
                        if (iterator == null || !iterator.hasNext()) {
                            if (iterator != null) {
                                // A round that ended without an accepted post waits a second.
                                owner = activity;
                                sentFlag = sent;
                                payload = body;
                                urlIterator = null;
                                label = 2;
                                if (DelayKt.delay(1000L, this) == coroutineSuspended) {
                                    return coroutineSuspended;
                                }
                            }
                            iterator = null;
                            if (sent.element) {
                                return Unit.INSTANCE;
                            }
                            ConfigResponse config = EntryApp.config;
                            if (config == null) {
                                iterator = Collections.emptyIterator();
                                continue;
                            }
                            ArrayList<String> urls = config.getTrackingUrls();
                            if (urls == null) {
                                iterator = Collections.emptyIterator();
                                continue;
                            }
                            iterator = urls.iterator();
                            continue;
                        }
                        String url = (String) iterator.next();
                        Intrinsics.checkNotNullExpressionValue(body, HiddenStrings.decode(-8194797598025L));
                        owner = activity;
                        sentFlag = sent;
                        payload = body;
                        urlIterator = iterator;
                        label = 1;
                        Object posted = MainActivity.sendAndStoreId(activity, url, body, this);
                        if (posted == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                        accepted = (Boolean) posted;
                    }
                }

                @Override
                public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
                    TrackerSyncJob job = new TrackerSyncJob((Continuation) continuation);
                    job.owner = scope;
                    return (Continuation<Unit>) (Continuation) job;
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    return ((TrackerSyncJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                }
            }
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackerSyncJob(null));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void initializeAndLoad() {
        ConfigResponse response = EntryApp.config;

        if (response != null && !(this.isLaunchDone)) {
            if (!response.isWebEnabled()) {
                startActivity(new Intent(this, this.gameActivityClass));
                finish();
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String permission = HiddenStrings.decode(-1477468747081L);
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    String rationalePermission = HiddenStrings.decode(-1142461297993L);
                    if (!shouldShowRequestPermissionRationale(rationalePermission)) {
                        String requestedPermission = HiddenStrings.decode(-1254130447689L);
                        this.permissionLauncher.launch(requestedPermission);
                    }
                }
            }

            this.appToken = response.getAppToken();

            String firebaseApiKey = String.valueOf(response.getFirebaseApiKey());
            String firebaseProjectId = String.valueOf(response.getFirebaseProjectId());
            String firebaseAppId = String.valueOf(response.getFirebaseAppId());
            String firebaseSenderId = String.valueOf(response.getFirebaseSenderId());

            Preconditions.checkNotEmpty(firebaseApiKey, "ApiKey must be set.");
            Preconditions.checkNotEmpty(firebaseAppId, "ApplicationId must be set.");
            HiddenStrings.decode(-4857608009033L);
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId(firebaseAppId).setApiKey(firebaseApiKey).setGcmSenderId(firebaseSenderId).setProjectId(firebaseProjectId).build());

            String trackerKey = response.getMyTrackerKey();
            if (trackerKey != null) {
                MyTrackerConfig aConfig = MyTracker.getTrackerConfig();
                aConfig.setRegion(1);
                aConfig.setBufferingPeriod(1);
                aConfig.setForcingPeriod(345600);
                aConfig.setAutotrackingPurchaseEnabled(false);
                aConfig.setTrackingPreinstallEnabled(false);
                MyTrackerParams trackerParams = MyTracker.getTrackerParams();
                trackerParams.setCustomUserId(getPrefsStore().getOrCreateId());
                MyTracker.initTracker(trackerKey, getApplication());
                MyTracker.trackLaunchManually(this);
            }

            initTracking();

            String storedValue = getPrefsStore().getSavedUrl();
            if ((TextUtils.isEmpty(storedValue))) {
                String startUrl = response.getStartUrl();
                if (startUrl != null) {
                    String url = startUrl.replace(HiddenStrings.decode(-6498285516105L), EntryApp.adId);
                    String installId = getPrefsStore().getOrCreateId();
                    url = url.replace(HiddenStrings.decode(-6468220745033L), installId);

                    WebView webView = this.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(HiddenStrings.decode(-6395206301001L));
                        webView = null;
                    }
                    webView.loadUrl(url);

                    Log log = this.logger;
                    String m = HiddenStrings.decode(-6545530156361L);
                    log.log(Intrinsics.stringPlus(m, startUrl));
                }
            } else {
                String storedUrl = String.valueOf(getPrefsStore().getSavedUrl());

                String url = storedUrl.replace(HiddenStrings.decode(-6124623361353L), EntryApp.adId);
                String installId = getPrefsStore().getOrCreateId();
                url = url.replace(HiddenStrings.decode(-6231997543753L), installId);

                WebView webView = this.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(HiddenStrings.decode(-6158983099721L));
                    webView = null;
                }
                webView.loadUrl(url);

                Log log = this.logger;
                String m = HiddenStrings.decode(-6206227739977L);

                url = storedUrl.replace(HiddenStrings.decode(-4707284153673L), EntryApp.adId);
                installId = getPrefsStore().getOrCreateId();
                url = url.replace(HiddenStrings.decode(-4780298597705L), installId);
                log.log(Intrinsics.stringPlus(m, url));
            }


            findViewById(R.id.fl_loading).setVisibility(View.GONE);
            this.isLaunchDone = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.activity = this;
        String pushKey = HiddenStrings.decode(-7404523615561L);

        BaseBundle extras = getIntent().getExtras();
        if ((extras == null ? null : extras.getString(pushKey)) != null) {
            String prefix = HiddenStrings.decode(-7391638713673L);
            String events = getPrefsStore().getEvents();

            String json = Intrinsics.stringPlus(prefix, events);
            Intrinsics.checkNotNullParameter(json, HiddenStrings.decode(-16393890166089L));

            String event = EventType.OPENED.toString();
            BaseBundle extras1 = getIntent().getExtras();
            String pushExtra = extras1 == null ? null : extras1.getString(HiddenStrings.decode(-7404523615561L));

            Intrinsics.checkNotNull(pushExtra);

            HiddenStrings.decode(-5819680683337L);
            long pushId = Long.parseLong(pushExtra);
            long now = System.currentTimeMillis();

            TrackedItem item = new TrackedItem(event, pushId, now);

            Object parsed = new Gson().fromJson(String.valueOf(events), new DataListType().getType());

            Intrinsics.checkNotNullExpressionValue(parsed, HiddenStrings.decode(-5952824669513L));
            ArrayList list = (ArrayList) parsed;

            list.add(item);

            getPrefsStore().setEvents(new Gson().toJson(list));
            getPrefsStore().setEventsSent(false);
        }

        if (getPrefsStore().getTrackingId() != null) {
            this.logger.log(HiddenStrings.decode(-3599182591305L));
            try {
                Object parsed = new Gson().fromJson(String.valueOf(getPrefsStore().getEvents()), new DataListType().getType());
                Intrinsics.checkNotNullExpressionValue(parsed, HiddenStrings.decode(-3676492002633L));
                ArrayList list = (ArrayList) parsed;

                for (Object obj : list) {
                    TrackedItem trackedItem = (TrackedItem) obj;
                    trackedItem.setSendTime(System.currentTimeMillis());
                }

                Gson gson = new Gson();

                String trackingId = getPrefsStore().getTrackingId();

                Intrinsics.checkNotNull(trackingId);

                String json = gson.toJson(new TrackedItemsPayload(Long.parseLong(trackingId), list));
                Ref.BooleanRef flag = new Ref.BooleanRef();
                flag.element = getPrefsStore().prefs.getBoolean(HiddenStrings.decode(-15156939584841L), false);
                this.logger.log(Intrinsics.stringPlus(HiddenStrings.decode(-3320009717065L), json));

                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PushEventsLambda(flag, this, json, null));
            } catch (Exception e) {
                // Обработка ошибок
                e.printStackTrace();
            }
        }


        View findViewById = findViewById(R.id.policyWV);
        Intrinsics.checkNotNullExpressionValue(findViewById, HiddenStrings.decode(-5630702122313L));
        this.webView = (PolicyWV) findViewById;
        ((ImageView) findViewById(R.id.iv_bg)).setImageResource(this.backgroundRes);
        PolicyWV webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(HiddenStrings.decode(-5708011533641L));
            webView = null;
        }

        webView.setWebViewClient(new SecureWebClient(this.webViewClientListener));

        PolicyWV webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(HiddenStrings.decode(-6360846562633L));
            webView2 = null;
        }
        webView2.setFileChooserCallback(this);

        // Loads the remote config and, once it arrives, starts the main flow
        final class PolicyLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
            public int label;

            public PolicyLoadJob(Continuation<? super PolicyLoadJob> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(HiddenStrings.decode(-7967164331337L));
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    MainActivity activity = MainActivity.this;
                    label = 1;
                    result = MainActivity.loadConfig(activity, activity.apiKey, activity.appId, activity.appSecret, this);
                    if (result == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }
                LoadResult loadResult = (LoadResult) result;
                if (loadResult instanceof LoadResult.Success) {
                    EntryApp.config = (ConfigResponse) ((LoadResult.Success) loadResult).value;
                    MainActivity.this.initializeAndLoad();
                } else {
                    // Without a config there is no web page to show, so the game opens.
                    startActivity(new Intent(MainActivity.this, gameActivityClass));
                    finish();
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new PolicyLoadJob((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                return ((PolicyLoadJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }

        PolicyLoadJob job = new PolicyLoadJob(null);
        BuildersKt.launch(
                GlobalScope.INSTANCE,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                job
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Window window = getWindow();
            setSystemBarsVisibility(window);
        }
    }

    @SuppressLint("NewApi")
    private void setSystemBarsVisibility(Window window) {
        // Скрывает строку состояния и панель навигации
        WindowInsetsController insetsController = window.getInsetsController();
        if (insetsController != null) {
            insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.fileChooserRequestCode) {
            if (this.fileChooserCallback == null)
                return;
            Intrinsics.checkNotNull(this.fileChooserCallback);

            this.fileChooserCallback.onReceiveValue(
                    WebChromeClient.FileChooserParams.
                            parseResult(resultCode, data));
            this.fileChooserCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(HiddenStrings.decode(-6326486824265L));
            webView = null;
        }

        if (webView.canGoBack()) {
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(HiddenStrings.decode(-6429566039369L));
                webView = null;
            }
            webView.goBack();
        }
    }

    @Override
    public final void onNewIntent(Intent it) {
        String push;
        if (it != null) {
            Bundle extras = it.getExtras();
            push = extras == null ? null : extras.getString(HiddenStrings.decode(-7404523615561L));
        } else {
            push = null;
        }

        if (push != null) {
            Object systemService = getSystemService(HiddenStrings.decode(-4045859190089L));
            if (systemService == null) {
                throw new NullPointerException(
                        HiddenStrings.decode(-4093103830345L));
            }
            ((NotificationManager) systemService).cancelAll();
        }
        super.onNewIntent(it);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.isLaunchDone) {
            initializeAndLoad();
        }
    }

    @Override
    public final boolean onShowFileChooser(ValueCallback callback, WebChromeClient.FileChooserParams params) {
        if (this.fileChooserCallback != null) {
            this.fileChooserCallback.onReceiveValue(null);
            this.fileChooserCallback = null;
        }

        this.fileChooserCallback = callback;
        Intrinsics.checkNotNull(params);
        Intent intent = params.createIntent();

        try {
            this.startActivityForResult(intent, this.fileChooserRequestCode);
            return true;
        } catch (ActivityNotFoundException exception) {
            this.fileChooserCallback = null;
            Toast.makeText(this.getApplicationContext(),
                    HiddenStrings.decode(-2697239459145L), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public interface ApiService {
        @GET
        Object get(@Url String url, Continuation<? super String> continuation);

        @POST
        Object post(@Url String url, @Body String payload, Continuation<? super String> continuation);
    }

    private final class PrefsStoreInit extends Lambda implements Function0 {

        public PrefsStoreInit() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context applicationContext = MainActivity.this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, HiddenStrings.decode(-8723078575433L));
            return new SecurePrefs(applicationContext);
        }
    }
}
