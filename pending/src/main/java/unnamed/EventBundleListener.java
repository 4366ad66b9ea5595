/*
 * Forwards each measurement event's origin, name, parameter Bundle and timestamp unchanged to the
 * wrapped sink.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcx;
import com.google.android.gms.measurement.internal.zzjq;

public final class EventBundleListener extends zzcx {
    public final zzjq eventSink;

    public EventBundleListener(zzjq listener) {
        this.eventSink = listener;
    }

    @Override // com.google.android.gms.internal.measurement.zzcx
    public final void zze(String origin, String name, Bundle params, long timestamp) {
        this.eventSink.onEvent(origin, name, params, timestamp);
    }

    @Override // com.google.android.gms.internal.measurement.zzcx
    public final int zzf() {
        // Uses the identity hash of the sink, not of this wrapper, so two wrappers around the same
        // sink report the same value.
        return System.identityHashCode(this.eventSink);
    }
}
