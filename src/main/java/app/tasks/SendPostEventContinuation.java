package app.tasks;

import com.elnetix.treasureofaztecgods.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for [MainActivity.sendTrackingEvent].
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.MainActivity", f = "MainActivity.kt", l = {362}, m = "sendPostEventRequest")
public final class SendPostEventContinuation extends ContinuationImpl {

    // Holds the MainActivity whose sendTrackingEvent call is suspended and resumed through this
    // object.
    public final MainActivity activity;
    public int label;
    public MainActivity owner;
    public Object resultValue;

    public SendPostEventContinuation(MainActivity activity, Continuation<? super SendPostEventContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on label marks a resumption; the url and payload arguments are
        // passed as null.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.sendTrackingEvent(activity, null, null, this);
    }
}
