package n1;

/** Stand-in (see x1.s): a named logger. */
public final class b_2 {
    public final String tag;

    public b_2(String tag) {
        this.tag = tag;
    }
}
