/*
 * Moves a floating avatar a small random step by animating its constraint layout biases over two
 * seconds. The picture's position is saved on the holder first, then a horizontal and a vertical
 * animator start together, each passing values to its own update listener.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarAdapter
import kotlin.random.Random

internal fun animateFloatingAvatar(
    viewHolder: LiveSessionFloatingAvatarAdapter.FloatingAvatarViewHolder,
    view: View,
) {
    // The coordinates are saved before either animator starts, so they describe the position
    // before this move.
    viewHolder.startX = viewHolder.binding.profilePicture.x
    viewHolder.startY = viewHolder.binding.profilePicture.y

    var params = view.layoutParams as ConstraintLayout.LayoutParams
    // The offset lies in [-0.125, 0.125): with bias 0.95 and nextFloat 0.9, the target is 0.95 +
    // 0.1 = 1.05, clamped to 1.
    val horizontalAnimator =
        ValueAnimator.ofFloat(
            params.horizontalBias,
            ((Random.Default.nextFloat() - 0.5f) / 4 + params.horizontalBias).coerceIn(0f, 1f),
        )
    horizontalAnimator.addUpdateListener(
        AvatarAnimatorUpdateListener(view, viewHolder, 3),
    )
    horizontalAnimator.interpolator = AccelerateDecelerateInterpolator()
    horizontalAnimator.duration = 2000L
    horizontalAnimator.start()

    params = view.layoutParams as ConstraintLayout.LayoutParams
    val verticalAnimator =
        ValueAnimator.ofFloat(
            params.verticalBias,
            ((Random.Default.nextFloat() - 0.5f) / 4 + params.verticalBias).coerceIn(0f, 1f),
        )
    verticalAnimator.addUpdateListener(
        ViewAnimationUpdater(view, 1),
    )
    verticalAnimator.interpolator = AccelerateDecelerateInterpolator()
    verticalAnimator.duration = 2000L
    verticalAnimator.start()
}
