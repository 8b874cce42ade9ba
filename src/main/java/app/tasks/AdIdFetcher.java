/*
 * Reads the device advertising id inside a coroutine body for EntryApp.getAdId. create builds a
 * fresh instance for each run, and invoke starts it with Unit. invokeSuspend does the lookup
 * without suspending and returns the id string directly as the coroutine result.
 */
package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of [EntryApp.getAdId].
 * Falls back to the current time when the advertising id cannot be read.
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.EntryApp$getAdId$2", f = "EntryApp.kt", l = {}, m = "invokeSuspend")
public final class AdIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EntryApp app;

    public AdIdFetcher(EntryApp app, Continuation<? super AdIdFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.app = app;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdIdFetcher(app, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((AdIdFetcher) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any lookup starts.
        ResultKt.throwOnFailure(result);
        String adId;
        try {
            // getAdvertisingIdInfo blocks; an exception from it, or the NullPointerException that
            // checkNotNull throws for a null id, sends control to the fallback.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app.getApplicationContext());
            adId = info.getId();
            Intrinsics.checkNotNull(adId);
        } catch (Exception e) {
            // For example, a clock reading of 1234 milliseconds gives the id "1234".
            adId = String.valueOf(System.currentTimeMillis());
        }
        return adId;
    }
}
