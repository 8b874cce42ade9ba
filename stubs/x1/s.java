package x1;

/**
 * Stand-in for a fragment of Firebase's internals that DispatchCallback implements: a function
 * interface and the logger that its callers read. The real types have other shapes.
 */
public final class s {
    public static final n1.b_2 h = new n1.b_2("SQLiteEventStore");

    private s() {
    }

    public interface a_2 {
        Object b(Object arg);
    }
}
