/*
 * Resolves every Uri to the same byte array given at construction, so a ByteArrayDataSource serves
 * that one array whatever Uri it is asked to open.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.ByteArrayDataSource;

public final class ByteArrayUriResolver implements ByteArrayDataSource.UriResolver {
    public final byte[] data;

    public ByteArrayUriResolver(byte[] data) {
        this.data = data;
    }

    @Override
    public final byte[] resolve(Uri uri) {
        return this.data;
    }
}
