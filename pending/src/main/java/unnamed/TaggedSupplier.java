/*
 * Supplies a value chosen by the kind byte from a single captured object. Kinds 0 and 1 produce
 * service descriptions, 2 builds a media source factory by reflection, and 3 and any other kind
 * return the captured factory or track selector unchanged.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractExecutionThreadService;

public final class TaggedSupplier implements Supplier {
    public final byte kind;
    public final Object value;

    public TaggedSupplier(Object obj, byte b) {
        this.kind = b;
        this.value = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Assumes the holder's service is an AbstractExecutionThreadService; any other
                // type throws ClassCastException.
                return ((AbstractExecutionThreadService) ((IdleServiceHolder) this.value).service).serviceName();
            case 1:
                com.google.common.util.concurrent.g gVar = (com.google.common.util.concurrent.g) this.value;
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the service name read through field t and the current state with one
                // space.
                stringBuilder.append(gVar.t.serviceName());
                stringBuilder.append(" ");
                stringBuilder.append(gVar.state());
                return stringBuilder.toString();
            case 2:
                Class cls = (Class) this.value;
                int constant = DefaultMediaSourceFactory.q;
                MediaSource.Factory factory = null;
                try {
                    // Uses the public no-argument constructor. Any failure, including a missing
                    // constructor, is reported and null is returned, so callers must allow for a
                    // null factory.
                    factory = (MediaSource.Factory) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    ExceptionLogger.report(e);
                }
                return factory;
            case 3:
                MediaSource.Factory factory2 = (MediaSource.Factory) this.value;
                int i2 = ExoPlayer.Builder.DEFAULT_STUCK_BUFFERING_DETECTION_TIMEOUT_MS;
                return factory2;
            default:
                TrackSelector trackSelector = (TrackSelector) this.value;
                int i3 = ExoPlayer.Builder.DEFAULT_STUCK_BUFFERING_DETECTION_TIMEOUT_MS;
                return trackSelector;
        }
    }
}
