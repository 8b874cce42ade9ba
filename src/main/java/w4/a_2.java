package w4;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import logging.Log;

/** MainActivity's logger, with the coroutine helpers that its compiled code calls. */
public final class a_2 {
    public final Log log;

    public a_2(String tag) {
        this.log = new Log(tag);
    }

    public final void q(String message) {
        log.log(message);
    }

    /** Rethrows the failure that a resumed coroutine result carries. */
    public static void X(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** launch(context) { block } with the default start. */
    public static Job D(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** The scope that the activity's jobs are launched in. */
    public static CoroutineScope b() {
        return GlobalScope.INSTANCE;
    }
}
