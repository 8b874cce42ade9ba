package app.tasks;

import com.elnetix.treasureofaztecgods.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation for [MainActivity.sendAndStoreId].
 */
@DebugMetadata(c = "com.elnetix.treasureofaztecgods.MainActivity", f = "MainActivity.kt", l = {303}, m = "sendPostRequest")
public final class SendPostContinuation extends ContinuationImpl {

    // Holds the MainActivity whose sendAndStoreId call is suspended and resumed through this
    // object.
    public final MainActivity activity;
    public int label;
    public MainActivity owner;
    public Object resultValue;

    public SendPostContinuation(MainActivity activity, Continuation<? super SendPostContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on label marks a resumption; the two data arguments are passed
        // as null.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.sendAndStoreId(activity, null, null, this);
    }
}
