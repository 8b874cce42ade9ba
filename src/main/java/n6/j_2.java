package n6;

/** A boolean shared between a function and the coroutine it starts. */
public final class j_2 {
    public boolean c;
}
