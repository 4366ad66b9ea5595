/*
 * Implements zzbg over a held zzi: a() returns whatever its getService() gives, cast to zzam, and
 * throws ClassCastException if it is another type.
 */
package unnamed;

import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzbg;
import com.google.android.gms.internal.location.zzi;

public final class LocationServiceClient implements zzbg {
    public final zzi service;

    public LocationServiceClient(zzi service) {
        this.service = service;
    }

    public final zzam a() {
        return (zzam) this.service.getService();
    }
}
