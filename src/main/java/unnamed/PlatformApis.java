/*
 * Groups static one-line accessors for Configuration fields, BlendMode and Bitmap.Config
 * constants, and casts to audio types, plus an unchecked IOException thrower and an instantiation
 * guard. Instances serve two interfaces selected by kind. As a spacing calculator they align at
 * the start, and as a ListenerSet event they dispatch one audio output callback.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.media.AudioDescriptor;
import android.media.AudioFocusRequest;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;

import java.io.IOException;

/**
 * Static accessors for newer platform APIs; instances also serve as a start-aligning spacing
 * calculator and as audio output listener events selected by {@code kind}.
 */
public final class PlatformApis implements Arrangement.SpacingAlignmentCalculator, ListenerSet.Event {

    public final byte kind;

    public PlatformApis(byte kind) {
        this.kind = kind;
    }

    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static BlendMode plusBlendMode() {
        return BlendMode.PLUS;
    }

    public static BlendMode modulateBlendMode() {
        return BlendMode.MODULATE;
    }

    public static BlendMode screenBlendMode() {
        return BlendMode.SCREEN;
    }

    public static BlendMode overlayBlendMode() {
        return BlendMode.OVERLAY;
    }

    public static BlendMode darkenBlendMode() {
        return BlendMode.DARKEN;
    }

    public static BlendMode lightenBlendMode() {
        return BlendMode.LIGHTEN;
    }

    public static BlendMode colorDodgeBlendMode() {
        return BlendMode.COLOR_DODGE;
    }

    public static BlendMode xorBlendMode() {
        return BlendMode.XOR;
    }

    public static Bitmap.Config rgba16fBitmapConfig() {
        return Bitmap.Config.RGBA_F16;
    }

    public static Bitmap.Config hardwareBitmapConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static AudioDescriptor toAudioDescriptor(Object obj) {
        return (AudioDescriptor) obj;
    }

    public static AudioFocusRequest toAudioFocusRequest(Object obj) {
        return (AudioFocusRequest) obj;
    }

    public static void throwIoException(Throwable cause, Object obj, String prefix) {
        try {
            // Always throws. The message is prefix followed by obj, so prefix "Read failed: " with
            // obj 42 gives "Read failed: 42", and cause is kept as the cause. The IOException
            // escapes unchecked, so callers need no throws clause.
            throw new IOException(new StringBuilder(prefix).append(obj).toString(), cause);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // Because of erasure the cast to T is not checked at runtime, so any throwable, checked or
        // not, propagates as itself. The RuntimeException return type only lets callers write
        // throw before the call; the method never returns.
        throw (T)t;
    }

    public static void preventInstantiation() {
        // Always throws, so it never completes normally.
        throw new AssertionError();
    }

    @Override
    public int align(int size, LayoutDirection layoutDirection) {
        Arrangement arrangement = Arrangement.INSTANCE;
        // Aligns a zero-size item at the start of size, giving 0 in left-to-right layouts and size
        // in right-to-left ones; for example, size 100 gives 0 or 100.
        return Alignment.Companion.getStart().align(0, size, layoutDirection);
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 25 to 28 call onUnderrun, onReleased, onOffloadDataRequest and
        // onOffloadPresentationEnded on an AudioOutput.Listener. Every other kind calls
        // onFormatSupportChanged on an AudioOutputProvider.Listener, so the listener's type must
        // match the kind or the cast throws.
        switch (kind) {
            case 25:
                ((AudioOutput.Listener) listener).onUnderrun();
                return;
            case 26:
                ((AudioOutput.Listener) listener).onReleased();
                return;
            case 27:
                ((AudioOutput.Listener) listener).onOffloadDataRequest();
                return;
            case 28:
                ((AudioOutput.Listener) listener).onOffloadPresentationEnded();
                return;
            default:
                ((AudioOutputProvider.Listener) listener).onFormatSupportChanged();
                return;
        }
    }

}
