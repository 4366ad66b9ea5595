/*
 * Forwards one media-source event to the event listener of the holder's parent. Type 0 reports an
 * upstream discard and any other type a downstream format change. Both pass the pair's first slot,
 * unboxed, as the window index, its second slot as the period id, and the captured MediaLoadData.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Preconditions;

public final class MediaSourceEventRunnable implements Runnable {
    public final byte type;
    public final MediaLoadData loadData;

    public final Pair periodPair;

    public final DrmSessionHolder holder;

    public MediaSourceEventRunnable(DrmSessionHolder drmSessionHolder, Pair pair, MediaLoadData mediaLoadData, byte b) {
        this.type = b;
        this.holder = drmSessionHolder;
        this.periodPair = pair;
        this.loadData = mediaLoadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.type;
        MediaLoadData mediaLoadData = this.loadData;
        Pair pair = this.periodPair;
        DrmSessionHolder drmSessionHolder = this.holder;
        switch (b) {
            case 0:
                // Only the discard path runs the period id through checkNotNull, so a null second
                // slot throws here but passes through as null for a format change.
                drmSessionHolder.parent.eventListener.onUpstreamDiscarded(((Integer) pair.first).intValue(), Preconditions.checkNotNull((MediaSource.MediaPeriodId) pair.second), mediaLoadData);
                return;
            default:
                drmSessionHolder.parent.eventListener.onDownstreamFormatChanged(((Integer) pair.first).intValue(), (MediaSource.MediaPeriodId) pair.second, mediaLoadData);
                return;
        }
    }
}
