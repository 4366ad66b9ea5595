/*
 * Passes an animator's end event on to a shared AnimatedVectorState: the state is told the
 * animation finished, and then its Animatable2Compat callback, if one is set, receives the state's
 * drawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class AnimatedVectorEndListener extends AnimatorListenerAdapter {
    public final AnimatedVectorState mSharedInfo;

    public AnimatedVectorEndListener(AnimatedVectorState animatedVectorState) {
        this.mSharedInfo = animatedVectorState;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedVectorState animatedVectorState = this.mSharedInfo;
        // Runs before the callback, so the state is already updated when the callback sees the
        // end.
        animatedVectorState.onAnimationFinished();
        Animatable2Compat.AnimationCallback animationCallback = animatedVectorState.animationCallback;
        // With no callback set, only the state is updated.
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(animatedVectorState.drawable);
        }
    }
}
