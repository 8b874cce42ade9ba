package d6;

import kotlin.Unit;

/** Kotlin's Unit value, under the name the compiled coroutines return it by. */
public final class i_2 {
    public static final Unit a = Unit.INSTANCE;

    private i_2() {
    }
}
