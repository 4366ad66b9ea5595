/*
 * Routes each ValueAnimator tick to one effect on the holder's host, chosen by the kind byte fixed
 * at construction. Kind 0 sets the fading view's alpha, kind 1 passes the fraction to
 * applyProgress, and any other kind applies the value as a layout width.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class AnimatorValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final ViewAnimationHolder holder;

    public AnimatorValueUpdater(ViewAnimationHolder animationHolder, byte b) {
        this.kind = b;
        this.holder = animationHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ViewAnimationHolder animationHolder = this.holder;
                // The cast requires a Float value, so an animator built for this kind must produce
                // floats, or the tick throws ClassCastException.
                animationHolder.host.fadingView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                ViewAnimationHolder animationHolder2 = this.holder;
                animationHolder2.host.applyProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                View view = this.holder.host.resizingView;
                // Every kind other than 0 and 1 lands here and needs Integer values; for example,
                // a tick value of 240 sets the width to 240 pixels.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = intValue;
                // Passing the params back through setLayoutParams is what asks for a new layout;
                // changing width on its own would not.
                view.setLayoutParams(layoutParams);
                return;
        }
    }
}
