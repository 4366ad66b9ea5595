/*
 * Animator update listener that, on every frame, passes the animator's current interpolated
 * fraction and the two stored views to ViewTransition.applyProgress. This keeps the transition's
 * visual state in step with the animator for the animation's whole duration.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class TransitionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewTransition transition;
    public final View transitionView;
    public final View view;

    public TransitionAnimatorUpdateListener(ViewTransition viewTransition, View view, View view2) {
        this.transition = viewTransition;
        this.transitionView = view;
        this.view = view2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.view;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        this.transition.applyProgress(this.transitionView, view, animatedFraction);
    }
}
