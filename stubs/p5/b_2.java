package p5;

/** Stand-in (see x1.s): a value that o5.t_2's encoder writes. */
public final class b_2 {
    public final String name;
    public final long value;

    public b_2(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
