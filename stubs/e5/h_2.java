package e5;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in (see x1.s): an encoder that writes a value to a stream. */
public interface h_2 {
    void a(Object value, OutputStream out) throws IOException;
}
