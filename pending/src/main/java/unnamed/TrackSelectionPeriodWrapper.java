/*
 * Wraps another MediaPeriod and forwards almost every call to it unchanged, adding two behaviours.
 * A prepare call that arrives while one is already running only swaps the callback. Track
 * selection can be answered from a stored TrackSelectionSnapshot: selectTracks compares the new
 * selections with it, re-selects on the wrapped period only where they differ, and copies the
 * snapshot's streams and reset flags back to the caller. The first selectTracks call that finds a
 * snapshot consumes it, whatever the outcome.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class TrackSelectionPeriodWrapper implements MediaPeriod {

    public final MediaPeriod wrappedPeriod;
    /**
     * The callback from the latest prepare call; any earlier one is replaced.
     */
    public Callback callback;
    /**
     * When non-null, selectTracks works against it instead of delegating directly; every path that
     * reads it sets it to null.
     */
    public TrackSelectionSnapshot cachedSelection;
    /**
     * Once true, prepare answers the callback immediately instead of preparing again.
     */
    public boolean prepared;
    /**
     * Stops a second prepare from starting on the wrapped period while the first is running.
     */
    public boolean preparing;

    public TrackSelectionPeriodWrapper(MediaPeriod mediaPeriod) {
        this.wrappedPeriod = mediaPeriod;
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        // Loading, buffering, seeking and track-group calls all pass straight through to
        // wrappedPeriod.
        return this.wrappedPeriod.continueLoading(loadingInfo);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod, androidx.media3.exoplayer.source.SequenceableLoader
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        this.wrappedPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return this.wrappedPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod, androidx.media3.exoplayer.source.SequenceableLoader
    public final long getBufferedPositionUs() {
        return this.wrappedPeriod.getBufferedPositionUs();
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod, androidx.media3.exoplayer.source.SequenceableLoader
    public final long getNextLoadPositionUs() {
        return this.wrappedPeriod.getNextLoadPositionUs();
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final List getStreamKeys(List list) {
        return this.wrappedPeriod.getStreamKeys(list);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final TrackGroupArray getTrackGroups() {
        return this.wrappedPeriod.getTrackGroups();
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod, androidx.media3.exoplayer.source.SequenceableLoader
    public final boolean isLoading() {
        return this.wrappedPeriod.isLoading();
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final void maybeThrowPrepareError() throws IOException {
        this.wrappedPeriod.maybeThrowPrepareError();
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final void prepare(Callback callback, long positionUs) {
        this.callback = callback;
        if (this.prepared) {
            // Reports synchronously, before prepare returns.
            callback.onPrepared(this);
        } else if (!this.preparing) {
            this.preparing = true;
            // The wrapped period reports to a PeriodCallback built around this wrapper, not to the
            // caller's callback directly.
            this.wrappedPeriod.prepare(new PeriodCallback(this), positionUs);
        }
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final long readDiscontinuity() {
        return this.wrappedPeriod.readDiscontinuity();
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final void reevaluateBuffer(long positionUs) {
        this.wrappedPeriod.reevaluateBuffer(positionUs);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final long seekToUs(long positionUs) {
        return this.wrappedPeriod.seekToUs(positionUs);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        return selectTracksReusingCache(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final long setEndPositionUs(long positionUs) {
        return this.wrappedPeriod.setEndPositionUs(positionUs);
    }

    @Override // androidx.media3.exoplayer.source.MediaPeriod
    public final void setUsesStreamPrerollFlags() {
        this.wrappedPeriod.setUsesStreamPrerollFlags();
    }

    public final long selectTracksReusingCache(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        TrackSelectionSnapshot snapshot = this.cachedSelection;
        if (snapshot == null) {
            return this.wrappedPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
        }
        // The caller's streams array must be as long as the snapshot's; otherwise
        // IllegalStateException is thrown.
        Preconditions.checkState(streams.length == snapshot.streams.length);
        TrackSelectionSnapshot currentSnapshot = this.cachedSelection;
        // A different position invalidates the snapshot. Each non-null cached stream is copied
        // into the caller's array with its retain flag cleared, the snapshot is dropped, and the
        // wrapped period makes a fresh selection. For example, a snapshot at 0 µs and a call at
        // 5,000,000 µs take this path.
        if (positionUs != currentSnapshot.positionUs) {
            int i = 0;
            while (true) {
                SampleStream[] cachedStreams = this.cachedSelection.streams;
                if (i < cachedStreams.length) {
                    SampleStream sampleStream = cachedStreams[i];
                    if (sampleStream != null) {
                        streams[i] = sampleStream;
                        mayRetainStreamFlags[i] = false;
                    }
                    i++;
                } else {
                    this.cachedSelection = null;
                    return this.wrappedPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
                }
            }
        } else {
            TrackSelectionSnapshot checkedSnapshot = Preconditions.checkNotNull(currentSnapshot);
            long resultPositionUs = checkedSnapshot.positionUs;
            SampleStream[] cachedStreams = checkedSnapshot.streams;
            ExoTrackSelection[] cachedSelections = checkedSnapshot.selections;
            boolean[] cachedRetainFlags = checkedSnapshot.mayRetainStreamFlags;
            boolean[] cachedResetFlags = checkedSnapshot.streamResetFlags;
            // This is the same array as cachedSelections, so each slot's old value is read before
            // the loop overwrites that slot.
            ExoTrackSelection[] previousSelections = Preconditions.checkNotNull(checkedSnapshot).selections;
            boolean changed = false;
            // Indexes previousSelections by the caller's length, so the snapshot must hold at
            // least as many slots.
            for (int i = 0; i < selections.length; i++) {
                ExoTrackSelection newSelection = selections[i];
                ExoTrackSelection oldSelection = previousSelections[i];
                // Slots empty in both are left alone and keep whatever retain flag the snapshot
                // already had.
                if (newSelection != null || oldSelection != null) {
                    cachedRetainFlags[i] = false;
                    if (newSelection == null) {
                        cachedSelections[i] = null;
                    } else if (oldSelection == null) {
                        cachedSelections[i] = newSelection;
                    } else {
                        // A slot keeps its stream only when both selections use the same track
                        // group with identical track indices in the same order. For example, [0,
                        // 2] against [0, 2] matches, while [0, 2] against [2, 0] or [0, 1] falls
                        // through and replaces the selection.
                        if (Objects.equals(newSelection.getTrackGroup(), oldSelection.getTrackGroup()) && newSelection.length() == oldSelection.length()) {
                            int trackIndex = 0;
                            while (trackIndex < newSelection.length() && newSelection.getIndexInTrackGroup(trackIndex) == oldSelection.getIndexInTrackGroup(trackIndex)) {
                                trackIndex++;
                            }
                            if (trackIndex >= newSelection.length()) {
                                // Same tracks: keep the stream unless a non-video, non-audio selection picked another track
                                if (newSelection.getTrackGroup().type != 2 && newSelection.getTrackGroup().type != 1 && newSelection.getSelectedIndexInTrackGroup() != oldSelection.getSelectedIndexInTrackGroup()) {
                                    cachedSelections[i] = newSelection;
                                    changed = true;
                                } else {
                                    // Unchanged slot: its existing stream is marked retainable.
                                    cachedRetainFlags[i] = true;
                                }
                                continue;
                            }
                        }
                        cachedSelections[i] = newSelection;
                    }
                    changed = true;
                }
            }
            if (changed) {
                // Fresh reset flags mean only the wrapped period's answers count; the selection
                // runs at the snapshot's position, which equals positionUs on this path.
                cachedResetFlags = new boolean[cachedResetFlags.length];
                resultPositionUs = this.wrappedPeriod.selectTracks(cachedSelections, cachedRetainFlags, cachedStreams, cachedResetFlags, checkedSnapshot.positionUs);
                for (int i = 0; i < cachedRetainFlags.length; i++) {
                    // Every retained slot is also reported as reset.
                    if (cachedRetainFlags[i]) {
                        cachedResetFlags[i] = true;
                    }
                }
            }
            // Hands the snapshot's streams and reset flags back through the caller's arrays. When
            // nothing changed, the snapshot's position is returned and the wrapped period is never
            // asked.
            System.arraycopy(cachedStreams, 0, streams, 0, cachedStreams.length);
            System.arraycopy(cachedResetFlags, 0, streamResetFlags, 0, cachedResetFlags.length);
            // Each snapshot serves a single selectTracks call.
            this.cachedSelection = null;
            return resultPositionUs;
        }
    }
}
