/*
 * Pairs a ConnectionResult with an int error code.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultInfo {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionResultInfo(ConnectionResult connectionResult, int errorCode) {
        // A null result fails here before any field is set, so connectionResult is never null once
        // constructed.
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
