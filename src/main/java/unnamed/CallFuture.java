package unnamed;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * Future tied to a Retrofit call; the holder completes it.
 */
public final class CallFuture extends CompletableFuture {
    public final Call call;

    public CallFuture(Call call) {
        this.call = call;
    }

    // The underlying call is only cancelled when interruption is allowed.
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        // The future is marked cancelled either way, even when the call itself is left running.
        return super.cancel(mayInterruptIfRunning);
    }
}
