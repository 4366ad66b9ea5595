/*
 * Callback that receives a ValueAnimator together with a View.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public interface AnimatorViewListener {
    void onAnimatorChanged(ValueAnimator animator, View view);
}
