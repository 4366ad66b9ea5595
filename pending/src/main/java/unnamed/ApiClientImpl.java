/*
 * Binds a Google Play services Api and a GoogleApiClient by passing both to ApiClientBase's
 * constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ApiClientImpl extends ApiClientBase {

    public ApiClientImpl(Api api, GoogleApiClient client) {
        super(api, client);
    }
}
