/*
 * Client operation that sends a string path to the wearable service and reports the outcome
 * through a StringResultCallback built on this request. When the call cannot run,
 * createFailedResult wraps the failure status in a zzab result.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzab;
import com.google.android.gms.wearable.internal.zzah;
import com.google.android.gms.wearable.internal.zzgq;
import com.google.android.gms.wearable.internal.zzkf;

import java.util.Objects;

public final class WearableStringRequest extends ClientOperation {
    public final String path;

    public WearableStringRequest(zzah api, GoogleApiClient googleApiClient, String path) {
        super(googleApiClient);
        // The api argument is null-checked here and then dropped; it is not stored.
        Objects.requireNonNull(api);
        this.path = path;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzab(status);
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        ((zzgq) ((zzkf) anyClient).getService()).zzr(new StringResultCallback(this), this.path);
    }
}
