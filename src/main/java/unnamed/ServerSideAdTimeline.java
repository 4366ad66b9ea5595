/*
 * Wraps a single-window timeline and rewrites its period and window durations and positions so
 * server-side inserted ads are taken out, using an AdPlaybackState looked up by period uid. The
 * constructor requires a state for every period. getPeriod converts one period's duration,
 * rebuilds its position in the window from converted earlier periods, and attaches the state.
 * getWindow builds on getPeriod to convert the window's start offset and duration.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionUtil;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

public final class ServerSideAdTimeline extends ForwardingTimeline {
    public final ImmutableMap<Object, AdPlaybackState> adPlaybackStates;

    public ServerSideAdTimeline(ImmutableMap<Object, AdPlaybackState> adPlaybackStates, Timeline timeline) {
        super(timeline);
        // Only one window is supported; anything else throws IllegalStateException.
        Preconditions.checkState(timeline.getWindowCount() == 1);
        Timeline.Period period = new Timeline.Period();
        for (int i = 0; i < timeline.getPeriodCount(); i++) {
            // Ids are requested so that uid is set, and a null uid or one missing from the map
            // fails here.
            timeline.getPeriod(i, period, true);
            Preconditions.checkState(adPlaybackStates.containsKey(Preconditions.checkNotNull(period.uid)));
        }
        this.adPlaybackStates = adPlaybackStates;
    }

    @Override // androidx.media3.exoplayer.source.ForwardingTimeline, androidx.media3.common.Timeline
    public Timeline.Period getPeriod(int i, Timeline.Period period, boolean z) {
        // Ids are always requested, whatever z says, because the uid is needed for the map lookup,
        // so the returned period always carries ids.
        super.getPeriod(i, period, true);
        Object uid = period.uid;
        ImmutableMap<Object, AdPlaybackState> immutableMap = this.adPlaybackStates;
        AdPlaybackState adPlaybackState = Preconditions.checkNotNull(immutableMap.get(uid));
        long j = period.durationUs;
        // An unknown stream duration falls back to the state's content duration, which may itself
        // be unset.
        if (j == C.TIME_UNSET) {
            j = adPlaybackState.contentDurationUs;
        } else {
            j = ServerSideAdInsertionUtil.getMediaPeriodPositionUsForContent(j, -1, adPlaybackState);
        }
        Timeline.Period period2 = new Timeline.Period();
        long positionInWindowUs = 0;
        // Position of period i equals the converted start of period 0 plus the converted durations
        // of periods 0..i-1; for i = 2 that is start + d0' + d1', and for i = 0 only the start
        // term.
        for (int i2 = 0; i2 < i + 1; i2++) {
            this.timeline.getPeriod(i2, period2, true);
            AdPlaybackState periodAdPlaybackState = Preconditions.checkNotNull(immutableMap.get(period2.uid));
            if (i2 == 0) {
                // The first period's window position is usually zero or negative, so it is
                // negated, converted as a forward offset, then negated back.
                positionInWindowUs = -ServerSideAdInsertionUtil.getMediaPeriodPositionUsForContent(-period2.getPositionInWindowUs(), -1, periodAdPlaybackState);
            }
            if (i2 != i) {
                positionInWindowUs += ServerSideAdInsertionUtil.getMediaPeriodPositionUsForContent(period2.durationUs, -1, periodAdPlaybackState);
            }
        }
        // The period is rebuilt with its AdPlaybackState attached, keeping id, uid, window index
        // and placeholder flag.
        period.set(period.id, uid, period.windowIndex, j, positionInWindowUs, adPlaybackState, period.isPlaceholder);
        return period;
    }

    @Override // androidx.media3.exoplayer.source.ForwardingTimeline, androidx.media3.common.Timeline
    public Timeline.Window getWindow(int i, Timeline.Window window, long j) {
        super.getWindow(i, window, j);
        Timeline.Period period = new Timeline.Period();
        // This class's converted getPeriod is used, but only its uid is read here.
        getPeriod(window.firstPeriodIndex, period, true);
        AdPlaybackState adPlaybackState = Preconditions.checkNotNull(this.adPlaybackStates.get(Preconditions.checkNotNull(period.uid)));
        long mediaPeriodPositionUsForContent = ServerSideAdInsertionUtil.getMediaPeriodPositionUsForContent(window.positionInFirstPeriodUs, -1, adPlaybackState);
        // With no known duration, the window runs from the converted start offset to the content
        // end when the content duration is known; otherwise it stays unset.
        if (window.durationUs == C.TIME_UNSET) {
            long contentDurationUs = adPlaybackState.contentDurationUs;
            if (contentDurationUs != C.TIME_UNSET) {
                window.durationUs = contentDurationUs - mediaPeriodPositionUsForContent;
            }
        } else {
            // The unconverted last period's window position and state are read before the same
            // Period object is overwritten on the next lines.
            Timeline.Period period2 = super.getPeriod(window.lastPeriodIndex, period, true);
            long positionInWindowUs = period2.positionInWindowUs;
            AdPlaybackState lastAdPlaybackState = Preconditions.checkNotNull(this.adPlaybackStates.get(period2.uid));
            period2 = getPeriod(window.lastPeriodIndex, period);
            // The window's stream time inside the last period is converted and added to that
            // period's converted start; for example, a 40s window whose last period starts at 10s
            // gives 30s to convert.
            window.durationUs = ServerSideAdInsertionUtil.getMediaPeriodPositionUsForContent(window.durationUs - positionInWindowUs, -1, lastAdPlaybackState) + period2.positionInWindowUs;
        }
        window.positionInFirstPeriodUs = mediaPeriodPositionUsForContent;
        return window;
    }
}
