/*
 * Supplier that always returns the factory given at construction; a type other than 0 only reads
 * ExoPlayer.Builder's stuck-buffering timeout constant and discards it, so type never changes the
 * result.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;

import com.google.common.base.Supplier;

public final class RenderersSupplier implements Supplier {
    public final byte type;
    public final RenderersFactory factory;

    public RenderersSupplier(RenderersFactory renderersFactory, byte type) {
        this.type = type;
        this.factory = renderersFactory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.type) {
            case 0:
                break;
            default:
                int timeout = ExoPlayer.Builder.DEFAULT_STUCK_BUFFERING_DETECTION_TIMEOUT_MS;
                break;
        }
        // Repeated calls return the same factory instance, not a new one.
        return this.factory;
    }
}
