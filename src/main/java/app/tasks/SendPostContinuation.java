package app.tasks;

import com.elnetix.treasureofaztecgods.MainActivity;

/**
 * Continuation for [MainActivity.sendPostRequest].
 */
@i6.e_2(c = "com.elnetix.treasureofaztecgods.MainActivity", f = "MainActivity.kt", l = {303}, m = "sendPostRequest")
public final class SendPostContinuation extends i6.c {

    // Holds the MainActivity whose sendPostRequest call is suspended and resumed through this
    // object.
    public final MainActivity activity;
    public int stateIndex;
    public MainActivity owner;
    public Object resultValue;

    public SendPostContinuation(MainActivity activity, g6.d_2<? super SendPostContinuation> continuation) {
        super((g6.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on stateIndex marks a resumption; the two data arguments are passed
        // as null.
        this.stateIndex |= Integer.MIN_VALUE;
        return MainActivity.sendPostRequest(activity, null, null, this);
    }
}
