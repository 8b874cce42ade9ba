package y1;

/** Stand-in (see x1.s): the exception that a storage timeout is reported with. */
public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
