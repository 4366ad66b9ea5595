/*
 * Adapts a DataApi asset-descriptor result to the DataClient response type, forwarding the
 * descriptor, the stream and release to the wrapped result.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataClient;

import java.io.InputStream;

public final class FdAssetResponseWrapper extends DataClient.GetFdForAssetResponse {
    public final DataApi.GetFdForAssetResult delegate;

    public FdAssetResponseWrapper(DataApi.GetFdForAssetResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ParcelFileDescriptor getFdForAsset() {
        return delegate.getFd();
    }

    @Override
    public final InputStream getInputStream() {
        return delegate.getInputStream();
    }

    @Override
    public final void release() {
        // Releasing goes straight to the wrapped result; this wrapper keeps no state of its own.
        delegate.release();
    }
}
