/*
 * Immutable holder for a single zzpg value passed in at construction.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpg;

public final class MeasurementConfigHolder {
    public final zzpg config;

    public MeasurementConfigHolder(zzpg config) {
        this.config = config;
    }
}
