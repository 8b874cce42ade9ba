package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import m6.p_2;

import v6.x_2;

/**
 * Coroutine body of [EntryApp.getAdId].
 * Falls back to the current time when the advertising id cannot be read.
 */
@i6.e_2(c = "com.elnetix.treasureofaztecgods.EntryApp$getAdId$2", f = "EntryApp.kt", l = {}, m = "invokeSuspend")
public final class AdIdFetcher extends i6.h_2 implements p_2 {

    public final EntryApp app;

    public AdIdFetcher(EntryApp app, g6.d_2<? super AdIdFetcher> continuation) {
        super(continuation);
        this.app = app;
    }

    @Override
    public final g6.d_2<d6.i_2> create(Object value, g6.d_2<?> continuation) {
        return (g6.d_2<d6.i_2>) (g6.d_2) new AdIdFetcher(app, (g6.d_2) continuation);
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        // Builds a fresh instance for the given scope and runs it at once with the unit value.
        return ((AdIdFetcher) (Object) create((x_2) coroutineScope, (g6.d_2) continuation)).invokeSuspend(d6.i_2.a);
    }

    // This body has no suspension point, so it always returns the id string and never the
    // suspended marker.
    @Override
    public final Object invokeSuspend(Object result) {
        h6.a_2 suspendMarker = h6.a_2.COROUTINE_SUSPENDED;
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
