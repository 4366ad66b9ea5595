/*
 * Sets a view's alpha on each frame of a ValueAnimator. The animated Float progress is passed with
 * from, to, 0 and pivot to AlphaInterpolator when mode is 0, or to AlphaInterpolatorAlt for any
 * other mode, and the result goes to setAlpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float from;
    public final byte mode;
    public final float to;
    public final float pivot;
    public final View view;

    public AlphaUpdateListener(View currentAnimationView, float animatorInFrom, float animatorOutTo, float pivot, byte mode) {
        this.mode = mode;
        this.view = currentAnimationView;
        this.from = animatorInFrom;
        this.to = animatorOutTo;
        this.pivot = pivot;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                // The cast assumes the animator produces Float values; any other animated value
                // type throws ClassCastException here.
                float progress = (Float) animator.getAnimatedValue();
                view.setAlpha(AlphaInterpolator.interpolate(from, to, 0.0F, pivot, progress, false));
                break;
            }
            default: {
                float progress = (Float) animator.getAnimatedValue();
                view.setAlpha(AlphaInterpolatorAlt.interpolate(from, to, 0.0F, pivot, progress, false));
                break;
            }
        }
    }
}
