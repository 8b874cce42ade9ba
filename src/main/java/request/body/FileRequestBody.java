/*
 * Streams a file's bytes as an OkHttp request body with a fixed media type. The length is reported
 * from the file system, and the file is opened only inside writeTo.
 */
package request.body;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final File file;

    public FileRequestBody(MediaType mediaType, File file) {
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final long contentLength() {
        // File.length() is 0 when the file does not exist, so the declared length and the streamed
        // bytes may differ if the file changes before writeTo.
        return this.file.length();
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        Intrinsics.checkNotNullParameter(bufferedSink, "sink");
        File file2 = this.file;
        Intrinsics.checkNotNullParameter(file2, "<this>");
        // A fresh Source is opened on every call, so the body can be written more than once, for
        // example on a retry.
        Source source = Okio.source(file2);
        try {
            bufferedSink.writeAll(source);
        } catch (Throwable th) {
            // On failure the source is closed, any close error is attached as suppressed, and the
            // original error is rethrown.
            CloseableKt.closeFinally(source, th);
            throw th;
        }
        // On success the source is closed normally; a close failure here propagates to the caller.
        CloseableKt.closeFinally(source, null);
    }
}
