package app.tasks;

import com.elnetix.treasureofaztecgods.MainActivity;

/**
 * Continuation for [MainActivity.retrieveOptions].
 */
@i6.e_2(c = "com.elnetix.treasureofaztecgods.MainActivity", f = "MainActivity.kt", l = {438}, m = "retrieveOptions")
public final class RetrieveOptionsContinuation extends i6.c {

    // Holds the MainActivity whose retrieveOptions call is suspended and resumed through this
    // object.
    public final MainActivity activity;
    public int stateIndex;
    public MainActivity owner;
    public Object resultValue;

    public RetrieveOptionsContinuation(MainActivity activity, g6.d_2<? super RetrieveOptionsContinuation> continuation) {
        super((g6.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit on stateIndex marks a resumption; the other arguments are passed as
        // null.
        this.stateIndex |= Integer.MIN_VALUE;
        return MainActivity.retrieveOptions(activity, null, null, null, this);
    }
}
