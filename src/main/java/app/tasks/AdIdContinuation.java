package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;

/**
 * Continuation for [EntryApp.getAdId].
 */
@i6.e_2(c = "com.elnetix.treasureofaztecgods.EntryApp", f = "EntryApp.kt", l = {28}, m = "getAdId")
public final class AdIdContinuation extends i6.c {

    public final EntryApp app;
    public int stateIndex;
    public Object resultValue;

    // Holds the EntryApp whose getAdId call is suspended and resumed through this object.
    public AdIdContinuation(EntryApp app, g6.d_2<? super AdIdContinuation> continuation) {
        super((g6.d_2) continuation);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on stateIndex marks this call as a resumption before getAdId is
        // re-entered with this object.
        this.stateIndex |= Integer.MIN_VALUE;
        return EntryApp.getAdId(app, this);
    }
}
