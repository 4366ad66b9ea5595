/*
 * Runnable that calls one method on a preload media source, picked by kind: 0 runs c, 1 runs b,
 * and any other value runs a. Posting it defers that call to whichever thread runs the task.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadMediaSourceTask implements Runnable {
    public final byte kind;
    public final PreloadMediaSource source;

    public PreloadMediaSourceTask(PreloadMediaSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PreloadMediaSource preloadMediaSource = this.source;
        switch (i) {
            case 0:
                preloadMediaSource.c();
                return;
            case 1:
                preloadMediaSource.b();
                return;
            default:
                preloadMediaSource.a();
                return;
        }
    }
}
