/*
 * Builds a fresh Compose Material3 RangeSliderState from the stored start, end, step count, finish
 * callback and value range on every invoke call, so separate calls never share a state.
 */
package unnamed;

import androidx.compose.material3.RangeSliderState;
import androidx.compose.material3.SliderKt;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RangeSliderStateFactory implements Function0 {
    public final float activeRangeStart;
    public final float activeRangeEnd;
    /**
     * Number of discrete stops between the range ends, 0 for a continuous slider; with range 0 to
     * 10 and steps 4 the allowed values are 0, 2, 4, 6, 8 and 10.
     */
    public final int steps;
    public final Function0 onValueChangeFinished;
    public final ClosedFloatingPointRange valueRange;

    public RangeSliderStateFactory(float activeRangeStart, float activeRangeEnd, int steps, Function0 onValueChangeFinished, ClosedFloatingPointRange valueRange) {
        this.activeRangeStart = activeRangeStart;
        this.activeRangeEnd = activeRangeEnd;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.valueRange = valueRange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float ignored = SliderKt.a;
        return new RangeSliderState(this.activeRangeStart, this.activeRangeEnd, this.steps, this.onValueChangeFinished, this.valueRange);
    }
}
