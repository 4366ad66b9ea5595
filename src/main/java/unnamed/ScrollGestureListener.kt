package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView

/**
 * Fling listener of HorizontalWorkoutCardsScrollView (`$kind` 1). A fling faster than 900 px/s
 * moves one card in its direction and animates there at the fling's speed; slower flings are left
 * to the release snap.
 */
public class ScrollGestureListener(
    public val view: HorizontalWorkoutCardsScrollView,
    public val `$kind`: Byte
) : GestureDetector.SimpleOnGestureListener() {
    public override fun onFling(
        motionEvent1: MotionEvent?,
        motionEvent2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        try {
            if (velocityX < 0 && Math.abs(velocityX) > 900) {
                // Right to left: the next card.
                view.scrollOffset = if (view.scrollOffset < view.cardCount - 1) view.scrollOffset + 1 else view.cardCount - 1
                if (view.cardCount > 1) {
                    val slot = view.measuredWidth / view.numOfCards
                    view.scrollOffset = (view.pendingScrollX + slot) / slot
                }
                val newX = if (view.scrollOffset <= 0) 0 else view.scrollOffset * view.getPageStep()
                view.animateScrollX(newX, Math.abs(velocityX))
                return true
            } else if (Math.abs(velocityX) > 900) {
                // Left to right: the previous card.
                view.scrollOffset = if (view.scrollOffset > 0) view.scrollOffset - 1 else 0
                if (view.cardCount > 1) {
                    val slot = view.measuredWidth / view.numOfCards
                    view.scrollOffset = view.pendingScrollX / slot
                }
                val newX = if (view.scrollOffset <= 0) 0 else view.scrollOffset * view.getPageStep()
                view.animateScrollX(newX, Math.abs(velocityX))
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }
}
