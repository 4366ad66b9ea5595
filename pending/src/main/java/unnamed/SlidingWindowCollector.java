/*
 * Keeps a window of item indices, start inclusive to end exclusive, around the current position as
 * (index, count) pairs arrive from a flow. It calls onLoad's function for indices entering the
 * window and onUnload's for indices leaving it. Each emission clamps the index and tests whether
 * it lies within prefetchDistance of either window edge. It then extends the window forward,
 * extends it backward, or rebuilds it around the index. The bounds live in two MutableIntState
 * objects, so each emission starts from the bounds the previous one left.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.media3.ui.compose.lifecycle.SlidingWindowEffectKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.flow.FlowCollector;

public final class SlidingWindowCollector implements FlowCollector {
    public final int prefetchDistance;
    public final int windowSize;
    public final int lookBehind;
    public final int lookAhead;
    public final MutableIntState windowStart;
    public final MutableIntState windowEnd;
    public final State onLoad;
    public final State onUnload;

    public SlidingWindowCollector(int prefetchDistance, int windowSize, int lookBehind, int lookAhead, MutableIntState windowStart, MutableIntState windowEnd, State onLoad, State onUnload) {
        this.prefetchDistance = prefetchDistance;
        this.windowSize = windowSize;
        this.lookBehind = lookBehind;
        this.lookAhead = lookAhead;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.onLoad = onLoad;
        this.onUnload = onUnload;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Pair pair = (Pair) obj;
        int index = ((Number) pair.component1()).intValue();
        int count = ((Number) pair.component2()).intValue();
        // Clamps into 0 to count - 1: index 12 with count 10 gives 9, and count 0 gives 0 because
        // the upper bound is held at 0.
        int clampedIndex = kotlin.ranges.c.coerceIn(index, 0, Math.max(0, count - 1));
        MutableIntState startState = this.windowStart;
        int start = SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState);
        MutableIntState endState = this.windowEnd;
        int last = SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState) - 1;
        // Near the end needs a non-empty window and an index no more than prefetchDistance below
        // last; with start 0, end 10 and prefetchDistance 2, indices 7 to 9 qualify.
        boolean nearEnd = SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState) != SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState) && count > 0 && last - clampedIndex >= 0 && last - clampedIndex <= this.prefetchDistance;
        // By the same test from the other edge, indices 0 to 2 count as near the start in that
        // example.
        boolean nearStart = SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState) != SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState) && count > 0 && clampedIndex - start >= 0 && clampedIndex - start <= this.prefetchDistance;
        int lookBehind = this.lookBehind;
        int windowSize = this.windowSize;
        State onUnload = this.onUnload;
        State onLoad = this.onLoad;
        if (nearEnd && !nearStart) {
            // Moving forward: extend the window at the end and trim the start.
            int end = SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState);
            // With end 10, windowSize 10 and count 50, newEnd is 20 and 10 until 20 are loaded;
            // once end equals count, nothing changes, start included.
            int newEnd = Math.min(count, windowSize + end);
            if (end < newEnd) {
                SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$0(onLoad).invoke(kotlin.ranges.c.until(end, newEnd));
                SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$9(endState, newEnd);
                // Index 8 with lookBehind 3 gives 5, so 0 until 5 are unloaded.
                int newStart = Math.max(0, clampedIndex - lookBehind);
                if (SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState) < newStart) {
                    SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$1(onUnload).invoke(kotlin.ranges.c.until(SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState), newStart));
                    SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$6(startState, newStart);
                }
            }
        } else {
            int lookAhead = this.lookAhead;
            if (nearStart && !nearEnd) {
                // Moving backward: extend the window at the start and trim the end.
                int currentStart = SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState);
                // Start 20 with windowSize 10 gives 10, which loads 10 until 20; a start of 0
                // leaves the window as it is.
                int newStart = Math.max(0, currentStart - windowSize);
                if (newStart < currentStart) {
                    SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$0(onLoad).invoke(kotlin.ranges.c.until(newStart, currentStart));
                    SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$6(startState, newStart);
                    // The + 1 keeps the bound exclusive: index 21 with lookAhead 3 gives 25.
                    int newEnd = Math.min(count, clampedIndex + lookAhead + 1);
                    if (SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState) > newEnd) {
                        SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$1(onUnload).invoke(kotlin.ranges.c.until(newEnd, SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState)));
                        SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$9(endState, newEnd);
                    }
                }
            } else {
                // Reached when the index is near both edges or near neither, as after a jump or
                // with an empty window. Index 40, lookBehind 3, lookAhead 3 and count 50 give 37
                // until 44, and count 0 gives an empty range.
                int newStart = Math.max(0, clampedIndex - lookBehind);
                int newEnd = Math.min(count, clampedIndex + lookAhead + 1);
                IntRange oldRange = kotlin.ranges.c.until(SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$5(startState), SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$8(endState));
                IntRange newRange = kotlin.ranges.c.until(newStart, newEnd);
                SlidingWindowEffectKt._access$reconcile(oldRange, newRange, SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$0(onLoad), SlidingWindowEffectKt._access$SlidingWindowEffect$lambda$1(onUnload));
                SlidingWindowEffectKt._access$SlidingWindowEffect$setWindowBoundsFromRange(startState, endState, newRange);
            }
        }
        return Unit.INSTANCE;
    }
}
