package r5;

/** Stand-in (see x1.s): holds the interface of a value read from a context. */
public final class f_2 {
    private f_2() {
    }

    public interface a_2 {
        String a(Object context);
    }
}
