package m6;

import kotlin.jvm.functions.Function2;

/** A function of two arguments: for a suspend lambda, its receiver and its continuation. */
public interface p_2 extends Function2<Object, Object, Object> {
}
