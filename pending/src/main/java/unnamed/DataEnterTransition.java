/*
 * Wraps an already built transition description as an enter transition, so the animation library
 * reads back exactly the data given at construction.
 */
package unnamed;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.TransitionData;

public final class DataEnterTransition extends EnterTransition {
    public final TransitionData data;

    public DataEnterTransition(TransitionData transitionData) {
        super(null);
        this.data = transitionData;
    }

    @Override // androidx.compose.animation.EnterTransition
    public final TransitionData getData$animation() {
        return this.data;
    }
}
