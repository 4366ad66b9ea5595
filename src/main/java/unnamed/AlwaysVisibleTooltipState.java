/*
 * Supplies a tooltip state that always reports itself as visible and persistent. Its show, dismiss
 * and dispose calls do nothing, so nothing ever changes that answer.
 */
package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.MutatePriority;
import androidx.compose.material3.TooltipState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AlwaysVisibleTooltipState implements TooltipState {
    public final MutableTransitionState getTransition() {
        return this.transition;
    }

    public final boolean isPersistent() {
        return true;
    }

    public final boolean isVisible() {
        return true;
    }

    /**
     * Dismissal is ignored, so isVisible keeps returning true.
     */
    public final void dismiss() {
    }

    public final void onDispose() {
    }

    @Override
    public final Object show(MutatePriority mutatePriority, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * The transition starts at true, matching isVisible.
     */
    public final MutableTransitionState transition = new MutableTransitionState(Boolean.TRUE);
}
