/*
 * Tracks the default display's refresh period and the time of a recent frame. scheduleUpdate
 * registers for display changes and starts a frame callback, doFrame reposts itself every 500 ms,
 * and cancelUpdate stops both and resets the stored values.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;

public final class DisplayRefreshFrameReleaseHelper extends DisplayRefreshWatcher implements Choreographer.FrameCallback {
    @Override
    public final void cancelUpdate() {
        this.displayManager.unregisterDisplayListener(this);
        this.choreographer.removeFrameCallback(this);
        // -9223372036854775807L serves as the unset marker for both fields.
        this.lastUpdateNanos = -9223372036854775807L;
        this.lastVsyncNanos = -9223372036854775807L;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.lastUpdateNanos = j;
        // Removing the callback first keeps at most one pending, so frame times are sampled about
        // twice a second rather than on every frame.
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        String message;
        // Only display 0, the default display, triggers a refresh; changes to other displays are
        // ignored.
        if (i == 0) {
            this.choreographer.removeFrameCallback(this);
            this.choreographer.postFrameCallback(this);
            Display display = this.displayManager.getDisplay(0);
            if (display != null) {
                // Stores the frame period, not a timestamp: at 60 Hz this is 1e9 / 60, truncated
                // to 16666666 ns.
                this.lastVsyncNanos = (long) (1.0E9d / ((double) display.getRefreshRate()));
            } else {
                this.lastVsyncNanos = -9223372036854775807L;
                message = "Unable to query display refresh rate";
                Log.w("VideoFrameReleaseHelper", message);
            }
        }
    }

    @Override
    public final void scheduleUpdate() {
        String message;
        // Display change events arrive on a handler for the calling thread's looper, so this must
        // run on a thread that has a Looper.
        this.displayManager.registerDisplayListener(this, Util.createHandlerForCurrentLooper());
        this.choreographer.removeFrameCallback(this);
        this.choreographer.postFrameCallback(this);
        Display display = this.displayManager.getDisplay(0);
        if (display != null) {
            this.lastVsyncNanos = (long) (1.0E9d / ((double) display.getRefreshRate()));
        } else {
            this.lastVsyncNanos = -9223372036854775807L;
            message = "Unable to query display refresh rate";
            Log.w("VideoFrameReleaseHelper", message);
        }
    }

    public DisplayRefreshFrameReleaseHelper(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }
}
