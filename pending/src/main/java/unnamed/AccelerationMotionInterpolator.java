/*
 * Models motion under constant acceleration for a MotionLayout. getInterpolation turns elapsed
 * input time into a position built from startPosition, startVelocity and acceleration, and writes
 * the current rate into the layout's field A, which getVelocity reads back. Time is clamped at the
 * moment the rate reaches zero, so the position holds there afterwards.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionInterpolator;
import androidx.constraintlayout.motion.widget.MotionLayout;

public final class AccelerationMotionInterpolator extends MotionInterpolator {
    public final MotionLayout layout;
    public float startPosition = 0.0f;
    public float startVelocity = 0.0f;
    public float acceleration;

    public AccelerationMotionInterpolator(MotionLayout motionLayout) {
        this.layout = motionLayout;
    }

    @Override // androidx.constraintlayout.motion.widget.MotionInterpolator, android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        float velocity = this.startVelocity;
        float accel = this.acceleration;
        MotionLayout motionLayout = this.layout;
        // A positive start velocity decelerates: position is v·t − a·t²/2, stopping at t = v/a.
        // With v 2 and a 4, input 1 clamps to 0.5 and yields startPosition + 0.5.
        if (velocity > 0.0f) {
            float stopTime = velocity / accel;
            if (stopTime < input) {
                input = stopTime;
            }
            motionLayout.A = velocity - (accel * input);
            float position = this.startPosition;
            return (velocity * input) - (((accel * input) * input) / 2.0f) + position;
        }
        // Zero or negative velocity uses the mirrored form a·t²/2 + v·t. With v 0 the stop time is
        // 0, so any positive input returns startPosition.
        float stopTime = (-velocity) / accel;
        if (stopTime < input) {
            input = stopTime;
        }
        motionLayout.A = (accel * input) + velocity;
        return (accel * input * input) / 2.0f + (velocity * input) + this.startPosition;
    }

    @Override // androidx.constraintlayout.motion.widget.MotionInterpolator
    public final float getVelocity() {
        return this.layout.A;
    }
}
