/*
 * Keeps per-item animation state for a lazy layout: one animation slot per placeable, plus the
 * item's last offsets, constraints, lane and span. updateItem takes a freshly measured item and
 * first decides whether to accept new offsets. It then trims or grows the slot array to the
 * placeable count, and finally creates, updates or releases each slot from the specs in that
 * placeable's parent data.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimationSpecsNode;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimatorKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt;
import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.unit.Constraints;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

public final class LazyLayoutItemAnimationsHolder {
    public Constraints constraints;
    public int crossAxis;
    public int crossAxisOffset;
    public final LazyLayoutItemAnimator animator;
    /**
     * Starts as the static array from LazyLayoutItemAnimatorKt and is replaced by a copy whenever
     * its length differs from the placeable count.
     */
    public LazyLayoutItemAnimation[] animations = LazyLayoutItemAnimatorKt.a;
    public int lane;
    public int mainAxisOffset;
    public int span = 1;

    public LazyLayoutItemAnimationsHolder(LazyLayoutItemAnimator lazyLayoutItemAnimator) {
        this.animator = lazyLayoutItemAnimator;
    }

    public final void updateItem(LazyLayoutMeasuredItem lazyLayoutMeasuredItem, CoroutineScope coroutineScope, GraphicsContext graphicsContext, int mainAxisOffset, int crossAxisOffset, int crossAxis) {
        LazyLayoutItemAnimation[] currentAnimations = this.animations;
        int length = currentAnimations.length;
        // One animation running its moving-away animation freezes both offsets, so the item keeps
        // its old position. The new offsets are stored only when the loop finds no such animation.
        int index = 0;
        // offsets are only updated while no animation is moving the item away
        while (true) {
            if (index >= length) {
                this.mainAxisOffset = mainAxisOffset;
                this.crossAxisOffset = crossAxisOffset;
                break;
            }
            LazyLayoutItemAnimation lazyLayoutItemAnimation = currentAnimations[index];
            if (lazyLayoutItemAnimation != null && lazyLayoutItemAnimation.isRunningMovingAwayAnimation()) {
                break;
            }
            index++;
        }
        // release animations of placeables that no longer exist
        int placeableIndex = LazyLayoutMeasuredItemKt.getPlaceablesCount(lazyLayoutMeasuredItem);
        length = this.animations.length;
        while (placeableIndex < length) {
            LazyLayoutItemAnimation lazyLayoutItemAnimation = this.animations[placeableIndex];
            if (lazyLayoutItemAnimation != null) {
                lazyLayoutItemAnimation.release();
            }
            placeableIndex++;
        }
        if (this.animations.length != LazyLayoutMeasuredItemKt.getPlaceablesCount(lazyLayoutMeasuredItem)) {
            // Arrays.copyOf also grows the array with null slots, so 1 slot and 3 placeables leave
            // slots 1 and 2 empty for the loop below to fill.
            this.animations = Arrays.copyOf(this.animations, LazyLayoutMeasuredItemKt.getPlaceablesCount(lazyLayoutMeasuredItem));
        }
        this.constraints = Constraints.box_impl(lazyLayoutMeasuredItem.getConstraints_msEJaDk());
        this.crossAxis = crossAxis;
        this.lane = lazyLayoutMeasuredItem.getLane();
        this.span = lazyLayoutMeasuredItem.getSpan();
        int placeablesCount = LazyLayoutMeasuredItemKt.getPlaceablesCount(lazyLayoutMeasuredItem);
        for (int i = 0; i < placeablesCount; i++) {
            LazyLayoutAnimationSpecsNode specs = LazyLayoutItemAnimatorKt._access$getSpecs(LazyLayoutMeasuredItemKt.getParentData(lazyLayoutMeasuredItem, i));
            // A placeable without specs in its parent data gets no animation, and any existing one
            // is released before the slot is cleared.
            if (specs == null) {
                LazyLayoutItemAnimation lazyLayoutItemAnimation = this.animations[i];
                if (lazyLayoutItemAnimation != null) {
                    lazyLayoutItemAnimation.release();
                }
                this.animations[i] = null;
            } else {
                LazyLayoutItemAnimation lazyLayoutItemAnimation = this.animations[i];
                if (lazyLayoutItemAnimation == null) {
                    // Slots are created lazily and reused across updates, and only the three specs
                    // are refreshed on each call.
                    lazyLayoutItemAnimation = new LazyLayoutItemAnimation(coroutineScope, graphicsContext, new TaggedFunction0(this.animator, (byte) 23));
                    this.animations[i] = lazyLayoutItemAnimation;
                }
                lazyLayoutItemAnimation.setFadeInSpec(specs.getFadeInSpec());
                lazyLayoutItemAnimation.setPlacementSpec(specs.getPlacementSpec());
                lazyLayoutItemAnimation.setFadeOutSpec(specs.getFadeOutSpec());
            }
        }
    }
}
