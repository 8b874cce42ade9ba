package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

import m6.p_2;

/**
 * Coroutine body of [EntryApp.getAdId].
 * Falls back to the current time when the advertising id cannot be read.
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.EntryApp$getAdId$2", f = "EntryApp.kt", l = {}, m = "invokeSuspend")
public final class AdIdFetcher extends i6.h_2 implements p_2 {

    public final EntryApp app;

    public AdIdFetcher(EntryApp app, Continuation<? super AdIdFetcher> continuation) {
        super(continuation);
        this.app = app;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdIdFetcher(app, (Continuation) continuation);
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        // Builds a fresh instance for the given scope and runs it at once with the unit value.
        return ((AdIdFetcher) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // This body has no suspension point, so it always returns the id string and never the
    // suspended marker.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        w4.a_2.X(result);
        String adId;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app.getApplicationContext());
            adId = info.getId();
            r.c.e(adId);
        } catch (Exception e) {
            // Any exception while reading the advertising id yields the current time in
            // milliseconds as a decimal string instead.
            adId = String.valueOf(System.currentTimeMillis());
        }
        return adId;
    }
}
