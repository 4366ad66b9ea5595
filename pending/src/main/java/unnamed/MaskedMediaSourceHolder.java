/*
 * Pairs a media source, wrapped in a MaskingMediaSource, with a list and an identity object, and
 * exposes the wrapper's timeline and that object through MaskedTimelineSource.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;

public final class MaskedMediaSourceHolder implements MaskedTimelineSource {
    public int index;
    public boolean active;
    public final ArrayList caches;
    public final MaskingMediaSource maskingSource;
    public final Object uid;

    public MaskedMediaSourceHolder(MediaSource mediaSource, boolean useLazyPreparation) {
        this.maskingSource = new MaskingMediaSource(mediaSource, useLazyPreparation);
        this.caches = new ArrayList();
        // Each holder gets a new Object, so uids compare by identity and no two holders share one.
        this.uid = new Object();
    }

    @Override
    public final Timeline getTimeline() {
        return this.maskingSource.getTimeline();
    }

    @Override
    public final Object getUid() {
        return this.uid;
    }
}
