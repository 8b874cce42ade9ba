/*
 * Posts a FileRequestBody through a real OkHttpClient to the JDK's HttpServer on a free local
 * port. The server records the request body and headers. The test then checks that the file's
 * bytes, media type and length arrived unchanged.
 */
package request.body;

import static org.junit.Assert.*;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;

public class FileRequestBodyTest {
    /** OkHttp posts the file's bytes, type and length to a local server. */
    @Test
    public void postsFile() throws Exception {
        File f = File.createTempFile("body", ".bin");
        f.deleteOnExit();
        byte[] data = new byte[100_000];
        // The fixed seed makes the 100,000 bytes the same on every run.
        new Random(1).nextBytes(data);
        Files.write(f.toPath(), data);
        AtomicReference<byte[]> got = new AtomicReference<>();
        AtomicReference<Headers> headers = new AtomicReference<>();
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the default.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            headers.set(x.getRequestHeaders());
            got.set(x.getRequestBody().readAllBytes());
            // A length of -1 sends 204 with no response body.
            x.sendResponseHeaders(204, -1);
            x.close();
        });
        s.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + s.getAddress().getPort() + "/")
                .post(new FileRequestBody(MediaType.get("application/x-test"), f)).build()).execute()) {
            assertEquals(204, r.code());
        } finally {
            // The server is stopped even when the call or its assertion fails.
            s.stop(0);
        }
        assertArrayEquals(data, got.get());
        assertEquals("application/x-test", headers.get().getFirst("Content-Type"));
        // A Content-Length header, not chunked transfer, shows the body reported the file's
        // length.
        assertEquals("100000", headers.get().getFirst("Content-Length"));
    }
}
