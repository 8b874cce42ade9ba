/*
 * Resumes EntryApp.getAdId after it suspends. invokeSuspend stores the delivered result and calls
 * getAdId again with this same object, which carries the saved stateIndex.
 */
package app.tasks;

import com.elnetix.treasureofaztecgods.EntryApp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for [EntryApp.getAdId].
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.EntryApp", f = "EntryApp.kt", l = {28}, m = "getAdId")
public final class AdIdContinuation extends ContinuationImpl {

    public final EntryApp app;
    public int stateIndex;
    public Object resultValue;

    public AdIdContinuation(EntryApp app, Continuation<? super AdIdContinuation> continuation) {
        super((Continuation) continuation);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit leaves the low bits of stateIndex unchanged while flagging the call
        // as a resumption rather than a first entry.
        this.stateIndex |= Integer.MIN_VALUE;
        return EntryApp.getAdId(app, this);
    }
}
