/*
 * Wraps an OkHttp RequestBody so that it reports the given media type. The length and the bytes
 * written come unchanged from the wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class ContentTypeOverrideBody extends RequestBody {
    public final MediaType mediaType;
    public final RequestBody delegate;

    public ContentTypeOverrideBody(RequestBody requestBody, MediaType mediaType) {
        this.delegate = requestBody;
        this.mediaType = mediaType;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        // The wrapped body's own content type is never consulted, so this stored value is the one
        // reported.
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        this.delegate.writeTo(sink);
    }
}
