package i6;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A suspend lambda of one receiver (a CoroutineScope); k is its invoke. */
public abstract class h_2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public h_2(Continuation continuation) {
        super(2, continuation);
    }

    public abstract Object k(Object scope, Object continuation);

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return k(scope, continuation);
    }
}
