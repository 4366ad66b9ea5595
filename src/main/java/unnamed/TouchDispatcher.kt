/*
 * Forwards a view's touch events to one handler, chosen by the kind byte, after casting the target
 * to that handler's type. Kind 3 snaps a horizontal card scroller to the nearest card when a touch
 * ends. The fallback branch only reacts when a click listener is set.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

import androidx.core.view.DragStartHelper

import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog


class TouchDispatcher(
    private val target: Any,
    private val kind: Byte,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind.toInt()) {
        0 -> (target as CommentReactionDialog).onTouch(view, event)
        1 -> (target as DragStartHelper).onTouch(view, event)
        3 -> {
            val v = target as HorizontalWorkoutCardsScrollView
            var handled = true
            // The scroll position is saved before the gesture detector sees the event, and the
            // snap below rounds from this value.
            v.pendingScrollX = v.scrollX
            if (!v.mGestureDetector.onTouchEvent(event)) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val width = view.measuredWidth
                    val slot = width / v.numOfCards
                    // Rounds to the nearest card slot: with width 900 and 3 cards the slot is 300,
                    // so a scroll of 450 gives (450 + 150) / 300 = 2.
                    val target = (v.pendingScrollX + slot / 2) / slot
                    v.scrollOffset = target
                    // Card 0 animates back to x = 0; any other card index is multiplied by the
                    // page step.
                    val x = if (target > 0) v.scrollOffset * v.getPageStep() else 0
                    v.animateScrollX(x, 900.0f)
                } else {
                    // Other actions the gesture detector did not consume are reported as
                    // unhandled.
                    handled = false
                }
            }
            handled
        }
        else -> {
            val v = target as WSMainView
            // The event counts as handled whenever a listener is set. Only an up event on the
            // overlay view plays the tap sound and calls the listener, and without a listener the
            // result is false.
            val wasTouched = v.clickListener?.let {
                if (view.id == v.overlayWithHole.id && event.action == MotionEvent.ACTION_UP) {
                    SoundManager.getInstance().playTapSound()
                    v.clickListener?.onMainViewClick()
                }
                true
            } ?: false
            wasTouched
        }
    }
}
