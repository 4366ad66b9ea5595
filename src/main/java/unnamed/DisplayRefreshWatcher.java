/*
 * Abstract base that listens for display events through a display manager and keeps two volatile
 * timestamps for subclasses. Subclasses supply how updates are scheduled and cancelled. Added and
 * removed events are ignored, and onDisplayChanged is left for subclasses to implement.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class DisplayRefreshWatcher implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    public volatile long lastUpdateNanos;
    public volatile long lastVsyncNanos;

    public DisplayRefreshWatcher(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        // Both timestamps hold Long.MIN_VALUE + 1 until a subclass writes them.
        this.lastUpdateNanos = -9223372036854775807L;
        this.lastVsyncNanos = -9223372036854775807L;
    }

    public abstract void cancelUpdate();

    public abstract void scheduleUpdate();

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }
}
