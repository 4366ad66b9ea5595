/*
 * Reads a platform BeginCreateCredentialResponse stored in a Bundle under a fixed key and converts
 * it to the Jetpack type. It returns null when the bundle holds none. The typed getParcelable
 * overload needs Android 13 or later.
 */
package unnamed;

import android.os.Bundle;

import androidx.credentials.provider.BeginCreateCredentialResponse;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;

public abstract class CredentialBundleConverter {
    public final static BeginCreateCredentialResponse convertBundleToResponse(Bundle bundle) {
        android.service.credentials.BeginCreateCredentialResponse beginCreateCredentialResponse = bundle.getParcelable("androidx.credentials.provider.BeginCreateCredentialResponse", android.service.credentials.BeginCreateCredentialResponse.class);
        if (beginCreateCredentialResponse != null) {
            return BeginCreateCredentialUtil.Companion.convertToJetpackResponse(beginCreateCredentialResponse);
        }
        return null;
    }
}
