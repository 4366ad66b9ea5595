/*
 * Holds parsed WebVTT cues and answers time queries about them. The constructor copies the cue
 * list, records each cue's start and end in a flat array, and sorts a copy of those times to form
 * the event timeline. getCues scans every cue for the given time, and the event-time methods index
 * into or binary-search the sorted copy.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WebvttSubtitle implements Subtitle {
    public final List cues;
    /**
     * Kept in cue order: cue i starts at index 2i and ends at index 2i + 1.
     */
    public final long[] cueTimeBounds;
    /**
     * Every start and end time in ascending order, duplicates kept; a cue from 1000 to 2000 and
     * one from 1500 to 2000 give 1000, 1500, 2000, 2000.
     */
    public final long[] sortedEventTimes;

    public WebvttSubtitle(ArrayList cueInfos) {
        this.cues = Collections.unmodifiableList(new ArrayList(cueInfos));
        this.cueTimeBounds = new long[cueInfos.size() * 2];
        for (int i = 0; i < cueInfos.size(); i++) {
            WebvttCueInfo webvttCueInfo = (WebvttCueInfo) cueInfos.get(i);
            long[] bounds = this.cueTimeBounds;
            int boundIndex = i * 2;
            bounds[boundIndex] = webvttCueInfo.startTimeUs;
            bounds[boundIndex + 1] = webvttCueInfo.endTimeUs;
        }
        long[] bounds = this.cueTimeBounds;
        long[] sortedTimes = Arrays.copyOf(bounds, bounds.length);
        this.sortedEventTimes = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public final List getCues(long timeUs) {
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] bounds = this.cueTimeBounds;
            int boundIndex = i * 2;
            // A cue is active from its start inclusive to its end exclusive, so a cue from 1000 to
            // 2000 is absent at 2000.
            if (bounds[boundIndex] <= timeUs && timeUs < bounds[boundIndex + 1]) {
                WebvttCueInfo webvttCueInfo = (WebvttCueInfo) this.cues.get(i);
                Cue cue = webvttCueInfo.cue;
                // Cues without an explicit line are laid out after sorting.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(webvttCueInfo);
                } else {
                    result.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, new CueInfoComparator((byte) 1));
        for (int i = 0; i < unpositioned.size(); i++) {
            // Unpositioned cues get lines -1, -2 and so on, in sorted order with line type 1, and
            // come after the positioned cues in the result.
            result.add(((WebvttCueInfo) unpositioned.get(i)).cue.buildUpon().setLine(-1.0f - i, 1).build());
        }
        return result;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public final long getEventTime(int i) {
        boolean inRange = true;
        Preconditions.checkArgument(i >= 0);
        long[] times = this.sortedEventTimes;
        if (i >= times.length) {
            inRange = false;
        }
        Preconditions.checkArgument(inRange);
        return times[i];
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public final int getEventTimeCount() {
        return this.sortedEventTimes.length;
    }

    @Override // androidx.media3.extractor.text.Subtitle
    public final int getNextEventTimeIndex(long timeUs) {
        // The search returns the first index whose time is strictly greater than timeUs; with
        // times 1000, 1500, 2000, 2000 and timeUs 1500 that is 2, and when no time is greater the
        // result is -1.
        int i = Util.binarySearchCeil(this.sortedEventTimes, timeUs, false, false);
        if (i < this.sortedEventTimes.length) {
            return i;
        }
        return -1;
    }
}
