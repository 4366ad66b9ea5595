/*
 * Top app bar scroll behavior that reports itself pinned and returns null for both the fling and
 * snap animation specs. Its nested scroll connection is created once in the constructor, and the
 * same instance is returned on every request.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.material3.PinnedScrollBehavior$nestedScrollConnection$1;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function0;

public final class PinnedScrollBehavior implements TopAppBarScrollBehavior {
    public final TopAppBarState state;
    public final Function0 canScroll;
    public final PinnedScrollBehavior$nestedScrollConnection$1 nestedScrollConnection;

    public PinnedScrollBehavior(TopAppBarState state, Function0 canScroll) {
        this.state = state;
        this.canScroll = canScroll;
        // state and canScroll are assigned before this object is handed to the connection, so both
        // are already set when the connection is built.
        this.nestedScrollConnection = new PinnedScrollBehavior$nestedScrollConnection$1(this);
    }

    @Override
    public final DecayAnimationSpec getFlingAnimationSpec() {
        return null;
    }

    @Override
    public final NestedScrollConnection getNestedScrollConnection() {
        return this.nestedScrollConnection;
    }

    @Override
    public final AnimationSpec getSnapAnimationSpec() {
        return null;
    }

    @Override
    public final TopAppBarState getState() {
        return this.state;
    }

    @Override
    public final boolean isPinned() {
        return true;
    }
}
