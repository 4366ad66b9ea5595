/*
 * OkHttp ResponseBody that takes its length, media type and close from a wrapped body. Reads go
 * through one buffered source built over a DelegatingBodySource, which receives both this object
 * and the wrapped source.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
  public final BufferedSource bufferedSource;
  public final ResponseBody delegate;
  /**
   * Never assigned in this class, so it stays null unless set from outside.
   */
  public IOException failure;

  public ProgressResponseBody(final ResponseBody delegate) {
    this.delegate = delegate;
    // Built once in the constructor, so every source() call returns the same buffer and its
    // buffered bytes.
    this.bufferedSource = Okio.buffer(new DelegatingBodySource(this, delegate.source()));
  }

  @Override
  public final void close() {
    this.delegate.close();
  }

  @Override
  public final long contentLength() {
    return this.delegate.contentLength();
  }

  @Override
  public final MediaType contentType() {
    return this.delegate.contentType();
  }

  @Override
  public final BufferedSource source() {
    return this.bufferedSource;
  }
}
