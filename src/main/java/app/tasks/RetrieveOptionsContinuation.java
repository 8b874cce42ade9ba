package app.tasks;

import com.elnetix.treasureofaztecgods.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for [MainActivity.loadConfig].
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.MainActivity", f = "MainActivity.kt", l = {438}, m = "retrieveOptions")
public final class RetrieveOptionsContinuation extends ContinuationImpl {

    // Holds the MainActivity whose loadConfig call is suspended and resumed through this
    // object.
    public final MainActivity activity;
    public int label;
    public MainActivity owner;
    public Object resultValue;

    public RetrieveOptionsContinuation(MainActivity activity, Continuation<? super RetrieveOptionsContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on label marks a resumption; the other arguments are passed as
        // null.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadConfig(activity, null, null, null, this);
    }
}
