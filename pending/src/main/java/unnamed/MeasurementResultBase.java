/*
 * Passes a measurement service to its superclass and answers false from every onInitialize call.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzpg;

public final class MeasurementResultBase extends InitializableMeasurementService {

    public MeasurementResultBase(zzpg measurementService) {
        super(measurementService);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }
}
