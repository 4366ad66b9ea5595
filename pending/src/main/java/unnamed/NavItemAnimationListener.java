/*
 * Forwards each animation frame's value to a navigation bar item view, together with a fixed float
 * captured when the listener is created.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class NavItemAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final NavigationBarItemView navigationItemView;
    public final float progress;

    public NavItemAnimationListener(NavigationBarItemView navigationBarItemView, float f) {
        this.navigationItemView = navigationBarItemView;
        this.progress = f;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, because any other animated value type makes this
        // cast throw ClassCastException.
        this.navigationItemView.c(((Float) valueAnimator.getAnimatedValue()).floatValue(), this.progress);
    }
}
