/*
 * Applies each animation frame to a view in one of four ways, chosen by mode: slide-in offset,
 * ConstraintLayout vertical bias, zero alpha, or height.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewAnimationUpdater(
    val view: View,
    val mode: Byte,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0.toByte() -> {
                // The offset starts at -30 and shrinks to 0. For example, a fraction of 0.5 gives
                // -15.
                view.translationX =
                    (-30.0f) * (1 - animation.animatedFraction)
            }

            1.toByte() -> {
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = animation.animatedValue as Float
                // The params are assigned back because changing the field alone does not relayout
                // the view.
                view.layoutParams = params
            }

            2.toByte() -> {
                // Alpha is held at zero on every frame, whatever the animator's value.
                view.alpha = 0.0f
            }

            else -> {//HEIGHT_ANIMATION
                // The animator must produce Int values here, and Float values in mode 1, or the
                // cast throws.
                val height = animation.animatedValue as Int
                val params = view.layoutParams
                params.height = height
                view.layoutParams = params
            }
        }
    }

}
