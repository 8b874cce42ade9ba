package app.tasks;

import com.elnetix.treasureofaztecgods.MainActivity;

/**
 * Continuation for [MainActivity.sendPostEventRequest].
 */
@i6.e_2(c = "com.elnetix.treasureofaztecgods.MainActivity", f = "MainActivity.kt", l = {362}, m = "sendPostEventRequest")
public final class SendPostEventContinuation extends i6.c {

    // Holds the MainActivity whose sendPostEventRequest call is suspended and resumed through this
    // object.
    public final MainActivity activity;
    public int stateIndex;
    public MainActivity owner;
    public Object resultValue;

    public SendPostEventContinuation(MainActivity activity, g6.d_2<? super SendPostEventContinuation> continuation) {
        super((g6.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on stateIndex marks a resumption; the item and tag arguments are
        // passed as null.
        this.stateIndex |= Integer.MIN_VALUE;
        return MainActivity.sendPostEventRequest(activity, null, null, this);
    }
}
