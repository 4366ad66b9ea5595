/*
 * Keeps an exponentially smoothed rate of change of a value against time, clamped to the range 0
 * to an upper bound. update feeds in samples, reset starts over at the upper bound, and
 * updateRange sets the bound to 1/f and then resets.
 */
package unnamed;

import android.util.Range;

import com.google.common.base.Preconditions;

public final class FrameRateEstimator {
    public Range range;
    public double estimate;
    public long lastTime;
    public long lastValue;

    public FrameRateEstimator() {
        Preconditions.checkArgument(true);
        Range range = new Range(Double.valueOf(0.0d), Double.valueOf(1.0d));
        this.range = range;
        this.estimate = ((Double) range.getUpper()).doubleValue();
        // -9223372036854775807 marks that there is no previous sample yet; update rejects it as
        // input.
        this.lastTime = -9223372036854775807L;
        this.lastValue = -9223372036854775807L;
    }

    // Smooths the clamped ratio of value change to time change; falls back to the upper bound without a previous sample.
    public final void update(long time, long value) {
        double d;
        Preconditions.checkArgument(time != -9223372036854775807L);
        Preconditions.checkArgument(value != -9223372036854775807L);
        long previousTime = this.lastTime;
        long previousValue = this.lastValue;
        // Equal times would divide by zero, so the upper bound is used in that case as well.
        if (previousTime != -9223372036854775807L && previousValue != -9223372036854775807L && time != previousTime) {
            d = (double) (value - previousValue) / (time - previousTime);
        } else {
            d = ((Double) this.range.getUpper()).doubleValue();
        }
        // The new estimate is 20% of the clamped ratio plus 80% of the old estimate; estimate 1.0
        // and ratio 0.5 give 0.9.
        this.estimate = (((Double) this.range.clamp(d)).doubleValue() * 0.20000000298023224d) + (this.estimate * 0.800000011920929d);
        this.lastTime = time;
        this.lastValue = value;
    }

    public final void reset() {
        this.estimate = ((Double) this.range.getUpper()).doubleValue();
        this.lastTime = -9223372036854775807L;
        this.lastValue = -9223372036854775807L;
    }

    public final void updateRange(float f) {
        // f must be positive; f of 4 gives the range 0 to 0.25 and resets the estimate to 0.25.
        Preconditions.checkArgument(f > 0.0f);
        this.range = new Range(Double.valueOf(0.0d), Double.valueOf(1.0d / f));
        reset();
    }
}
