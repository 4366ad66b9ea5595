/*
 * Media3 and platform helpers. Static methods read Insets sides, set a DeletionRequest builder's
 * start or end from a desugared Instant, set a window's cutout mode, and throw
 * IllegalStateException with a concatenated message. Instances implement four callbacks, some of
 * whose behavior depends on the byte type: extractor constructor lookup, gain curves for fades, a
 * default track selector factory and an empty DRM release.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;
import android.content.Context;
import android.graphics.Insets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier;
import androidx.media3.extractor.Extractor;

import j$.time.Instant;
import j$.time.TimeConversions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class MediaHelperFactory implements DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier, DefaultGainProvider.FadeProvider, TrackSelector.Factory, DrmSessionManager.DrmSessionReference {
    public final byte type;

    public MediaHelperFactory(byte type) {
        this.type = type;
    }

    public static int getLeft(Insets insets) {
        return insets.left;
    }

    public static DeletionRequest.Builder withStart(DeletionRequest.Builder builder, Instant instant) {
        // TimeConversions turns the j$.time Instant into the platform Instant that setStart takes;
        // withEnd does the same for setEnd.
        return builder.setStart(TimeConversions.convert(instant));
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void throwIllegalState(Object value, String message) {
        // The message comes first, then the value: message "bad id " with value 7 gives "bad id
        // 7".
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwIllegalStateDetailed(Object value, String message, Object value2, Object value3, Object value4, Object value5) {
        throw new IllegalStateException(new StringBuilder(message).append(value).append(value2).append(value3).append(value4).append(value5).toString());
    }

    /**
     * Unlike throwIllegalState, the message is the first parameter here; the two values follow it
     * in order.
     */
    public static void throwIllegalStateWithMessage(String message, Object value, Object value2) {
        throw new IllegalStateException(new StringBuilder(message).append(value).append(value2).toString().toString());
    }

    public static int getTop(Insets insets) {
        return insets.top;
    }

    public static DeletionRequest.Builder withEnd(DeletionRequest.Builder builder, Instant instant) {
        return builder.setEnd(TimeConversions.convert(instant));
    }

    public static Class getWindowMetricsClass() {
        return WindowMetrics.class;
    }

    public static int getRight(Insets insets) {
        return insets.right;
    }

    public static int getBottom(Insets insets) {
        return insets.bottom;
    }

    @Override
    public final TrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.type) {
            case 0:
                // Reading the field makes DefaultExtractorsFactory initialize first.
                int[] order = DefaultExtractorsFactory.u;
                // Calls the static isAvailable reflectively. Only a Boolean.TRUE result returns
                // the one-int FlacExtractor constructor; any other result returns null. A missing
                // FLAC class throws ClassNotFoundException to the caller.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                int[] midiOrder = DefaultExtractorsFactory.u;
                // Any type but 0 returns the MidiExtractor no-arg constructor, throwing
                // ClassNotFoundException if that class is absent.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
        }
    }

    @Override
    public final float getGainFactorAt(long position, long duration) {
        // Position over duration gives the fade progress p: type 2 returns p, type 3 returns 1 -
        // p, type 4 returns sin(p·π/2), and every other type returns cos(p·π/2). At position 250
        // of 1000 these give 0.25, 0.75, about 0.383 and about 0.924.
        switch (this.type) {
            case 2:
                return ((float) position) / ((float) duration);
            case 3:
                return ((float) (duration - position)) / ((float) duration);
            case 4:
                return (float) Math.sin(((((double) position) * 3.141592653589793d) / 2.0d) / duration);
            default:
                return (float) Math.cos(((((double) position) * 3.141592653589793d) / 2.0d) / duration);
        }
    }

    @Override
    public final void release() {
    }
}
