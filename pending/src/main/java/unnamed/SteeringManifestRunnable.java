/*
 * Calls b on the captured SteeringManifestTracker. The type-0 branch and every other type make the
 * same call, so type has no effect on what run does.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.contentsteering.SteeringManifestTracker;

public final class SteeringManifestRunnable implements Runnable {
    public final byte type;

    public final SteeringManifestTracker tracker;

    public SteeringManifestRunnable(SteeringManifestTracker steeringManifestTracker, byte b) {
        this.type = b;
        this.tracker = steeringManifestTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.tracker.b();
                return;
            default:
                this.tracker.b();
                return;
        }
    }
}
