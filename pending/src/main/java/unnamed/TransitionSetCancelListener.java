/*
 * On a child's cancel, drops that transition from the held set's V and, unless the set's j check
 * returns true, calls l on the set twice with different o constants.
 */
package unnamed;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

public final class TransitionSetCancelListener extends TransitionListenerAdapter {
    public final TransitionSet transitionSet;

    public TransitionSetCancelListener(TransitionSet transitionSet) {
        this.transitionSet = transitionSet;
    }

    @Override // androidx.transition.TransitionListenerAdapter, androidx.transition.Transition.TransitionListener
    public final void onTransitionCancel(Transition transition) {
        TransitionSet transitionSet = this.transitionSet;
        transitionSet.V.remove(transition);
        if (transitionSet.j()) {
            return;
        }
        transitionSet.l(transitionSet, androidx.transition.o.c, false);
        // H becomes true only between the two l calls, so the second call runs with it set.
        transitionSet.H = true;
        transitionSet.l(transitionSet, androidx.transition.o.b, false);
    }
}
