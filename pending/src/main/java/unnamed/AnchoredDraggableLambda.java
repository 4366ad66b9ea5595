/*
 * Computes values derived from an AnchoredDraggableState each time it is invoked, with the label
 * byte choosing which one: 0 gives the target value, 1 the progress from the settled anchor toward
 * the target anchor, 2 the anchor set, and any other label a Pair of the anchors and the target
 * value. Nothing is cached, so every call reads the state's current offset and anchors.
 */
package unnamed;

import androidx.compose.foundation.ComposeFoundationFlags;
import androidx.compose.foundation.gestures.AnchoredDraggableState;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class AnchoredDraggableLambda implements Function0 {
    public final byte label;
    public final AnchoredDraggableState state;

    public AnchoredDraggableLambda(AnchoredDraggableState state, byte b) {
        this.label = b;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.label) {
            case 0: {
                // pending drag target, else the anchor nearest the current offset
                Object value = this.state.i.getValue();
                // The value is worked out from the offset only when the state's i field holds
                // null; a non-null value there is returned as it is.
                if (value == null) {
                    float offset = this.state.getOffset();
                    // With the flag on, an offset that sits exactly on the current value's anchor
                    // keeps the current value and skips the nearest-anchor search; offset 120 with
                    // the current anchor at 120 returns the current value.
                    if (ComposeFoundationFlags.isAnchoredDraggableTargetValueCalculationFixEnabled) {
                        if (!Float.isNaN(offset)) {
                            float currentPosition = this.state.getAnchors().positionOf(this.state.getCurrentValue());
                            if (!Float.isNaN(currentPosition) && offset != currentPosition) {
                                value = this.state.getAnchors().closestAnchor(offset);
                                // If closestAnchor finds nothing, the current value is used
                                // instead.
                                if (value == null) {
                                    value = this.state.getCurrentValue();
                                }
                            } else {
                                value = this.state.getCurrentValue();
                            }
                        } else {
                            value = this.state.getCurrentValue();
                        }
                    } else if (!Float.isNaN(offset)) {
                        value = this.state.getAnchors().closestAnchor(offset);
                        if (value == null) {
                            value = this.state.getCurrentValue();
                        }
                    } else {
                        value = this.state.getCurrentValue();
                    }
                }
                return value;
            }
            case 1: {
                // fraction of the way from the settled anchor to the target anchor, clamped to [0, 1]
                AnchoredDraggableState.Companion companion = AnchoredDraggableState.Companion;
                float settledPosition = this.state.getAnchors().positionOf(this.state.getSettledValue());
                float distance = this.state.getAnchors().positionOf(this.state.getTargetValue()) - settledPosition;
                float absDistance = Math.abs(distance);
                float progress = 1.0F;
                // A NaN distance, or one of 1e-06 or less (settled and target on the same anchor),
                // reports full progress 1 and avoids dividing by zero.
                if (!Float.isNaN(absDistance) && absDistance > 1e-06F) {
                    // Dividing by the signed distance keeps the fraction positive in either drag
                    // direction: settled 0, target -200 and offset -50 give 0.25.
                    float fraction = (this.state.requireOffset() - settledPosition) / distance;
                    // A fraction within 1e-06 of either end snaps to 0, or stays at 1, so
                    // 0.9999995 reports 1.
                    if (fraction < 1e-06F) {
                        progress = 0.0F;
                    } else if (!(fraction > 0.999999F)) {
                        progress = fraction;
                    }
                }
                return progress;
            }
            case 2:
                return this.state.getAnchors();
            // Every label other than 0, 1 and 2 lands here.
            default:
                return TuplesKt.to(this.state.getAnchors(), this.state.getTargetValue());
        }
    }
}
