/*
 * Holds two fixed AsyncFunction behaviours for Guava future chains, selected by mode. Each has a
 * shared instance, so callers need not allocate one.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.measurement.zzmk;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureErrorMapper implements AsyncFunction {
    public static final FutureErrorMapper API_EXCEPTION_MAPPER = new FutureErrorMapper((byte) 0);
    public static final FutureErrorMapper EMPTY_STRING_RESULT = new FutureErrorMapper((byte) 1);
    public final byte mode;

    public FutureErrorMapper(byte mode) {
        this.mode = mode;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (this.mode) {
            case 0:
                ApiException apiException = (ApiException) obj;
                // This branch never returns a future. Throwing from apply fails the downstream
                // future with a zzmk built from the ApiException's status code, its message and
                // the exception itself.
                throw new zzmk(apiException.getStatusCode(), apiException.getMessage(), apiException);
            default:
                Uri uri = (Uri) obj;
                // The Uri is cast but ignored, and the result is always an already-completed
                // future holding an empty string.
                return Futures.immediateFuture("");
        }
    }
}
