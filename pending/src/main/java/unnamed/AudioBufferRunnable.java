/*
 * Wraps one hand-off of an audio buffer, with its presentation time in microseconds and its
 * access-unit count, to the renderer's T0, and stores what handleBuffer returns into the
 * renderer's V0. The call does not happen at construction; it happens only when run is called as a
 * ThrowingRunnable.
 */
package unnamed;

import androidx.media3.common.util.ThrowingRunnable;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;

import java.nio.ByteBuffer;

public final class AudioBufferRunnable implements ThrowingRunnable {

    public final MediaCodecAudioRenderer renderer;

    public final ByteBuffer buffer;

    public final long presentationTimeUs;

    public final int accessUnitCount;

    public AudioBufferRunnable(MediaCodecAudioRenderer mediaCodecAudioRenderer, ByteBuffer byteBuffer, long presentationTimeUs, int accessUnitCount) {
        this.renderer = mediaCodecAudioRenderer;
        this.buffer = byteBuffer;
        this.presentationTimeUs = presentationTimeUs;
        this.accessUnitCount = accessUnitCount;
    }

    @Override // androidx.media3.common.util.ThrowingRunnable
    public final void run() {
        MediaCodecAudioRenderer renderer = this.renderer;
        // All three captured fields are passed to handleBuffer unchanged, in the order buffer,
        // time, count.
        renderer.V0.set(renderer.T0.handleBuffer(this.buffer, this.presentationTimeUs, this.accessUnitCount));
    }
}
