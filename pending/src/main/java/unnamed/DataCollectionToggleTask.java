/*
 * Runs a queued measurement task that switches data collection on or off on the client's f object,
 * using the flag captured at construction.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzez;

public final class DataCollectionToggleTask extends com.google.android.gms.internal.measurement.g {
    public final boolean enabled;
    public final zzez measurement;

    public DataCollectionToggleTask(zzez client, boolean enabled) {
        super(client, true);
        this.enabled = enabled;
        this.measurement = client;
    }

    @Override
    public final void a() {
        // checkNotNull throws when f is null, so the task fails rather than skipping the call.
        Preconditions.checkNotNull(this.measurement.f).setDataCollectionEnabled(this.enabled);
    }
}
