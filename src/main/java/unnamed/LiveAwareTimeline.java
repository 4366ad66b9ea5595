/*
 * Timeline wrapper that rewrites each period by its window. A period in a live window is reset
 * with no ad playback state and marked as a placeholder, and any other period only gets the
 * placeholder flag.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class LiveAwareTimeline extends ForwardingTimeline {
    /**
     * Scratch window reused on every getPeriod call instead of allocating a new one.
     */
    public final Timeline.Window window;

    public LiveAwareTimeline(Timeline timeline) {
        super(timeline);
        this.window = new Timeline.Window();
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        Timeline.Period result;
        result = super.getPeriod(periodIndex, period, setIds);
        if (getWindow(result.windowIndex, this.window).isLive()) {
            // Rebuilds the period from its own id, uid, window index, duration and position,
            // replacing its ad state with NONE and setting the placeholder flag.
            result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
        } else {
            result.isPlaceholder = true;
        }
        return result;
    }
}
