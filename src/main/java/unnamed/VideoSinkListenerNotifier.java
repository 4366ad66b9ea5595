/*
 * Delivers one fixed VideoSink.Listener event each time it runs, packaged as a Runnable.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkListenerNotifier implements Runnable {
    public final byte kind;
    public final VideoSink.Listener listener;

    public VideoSinkListenerNotifier(VideoSink.Listener listener, byte b) {
        this.kind = b;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        VideoSink.Listener listener = this.listener;
        // Zero reports a dropped frame, one the first rendered frame, and any other kind a frame
        // available for rendering.
        switch (b) {
            case 0:
                listener.onFrameDropped();
                return;
            case 1:
                listener.onFirstFrameRendered();
                return;
            default:
                listener.onFrameAvailableForRendering();
                return;
        }
    }
}
