package unnamed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

import androidx.core.view.DragStartHelper

import com.google.android.material.search.SearchView
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.legacy.ui.customview.workout.HorizontalWorkoutCardsScrollView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment

import kotlin.math.abs

/**
 * Routes a touch to one of several targets picked by kind; target must have the matching type or
 * the cast throws.
 */
class TouchDispatcher(
    private val target: Any,
    private val kind: Byte,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        0 -> (target as CommentReactionDialog).onTouch(view, event)
        1 -> (target as DragStartHelper).onTouch(view, event)
        2 -> {
            val c = target as DropdownMenuController
            if (event.action == MotionEvent.ACTION_UP) {
                val now = SystemClock.uptimeMillis()
                val dt = now - c.lastTapTime
                // Gaps outside 0..300 ms clear tapArmed before resetTap runs.
                if (dt < 0L || dt > 300L) c.tapArmed = false
                c.resetTap()
                c.tapArmed = true
                c.lastTapTime = SystemClock.uptimeMillis()
            }
            // Returning false leaves the event unconsumed, so the view still handles it.
            false
        }
        3 -> {
            val v = target as HorizontalWorkoutCardsScrollView
            var handled = true
            v.pendingScrollX = v.scrollX
            if (!v.gestureDetector.onTouchEvent(event)) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val width = view.measuredWidth
                    // Snaps to the nearest card. With width 900 and 3 cards, slot is 300, and
                    // scrollX 460 gives (460 + 150) / 300 = 2.
                    val slot = width / v.numOfCards
                    val target = (v.pendingScrollX + slot / 2) / slot
                    v.scrollOffset = target
                    // Card index 0 always scrolls back to x 0.
                    val x = if (target > 0) v.scrollOffset * (v.cardWidth / v.numOfCards + v.cardSpacing) else 0
                    v.animateScrollX(x, 900.0f)
                } else {
                    handled = false
                }
            }
            handled
        }
        4 -> {
            val v = target as ReactionsPickerView
            val action = event.action
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    var startX = v.downX
                    // A zero downX counts as no recorded start, so the first move becomes the
                    // start point.
                    if (startX == 0.0f) {
                        startX = event.x
                        v.downX = startX
                    }
                    // Adds up distance in both directions, so back-and-forth motion still grows
                    // the total.
                    v.totalDelta = v.totalDelta + abs(startX - event.x)
                    v.dispatchTouch(event.x, event.y, false)
                }
            } else {
                v.dispatchTouch(event.x, event.y, false)
                v.performClick()
            }
            true
        }
        5 -> {
            val v = target as SearchView
            if (v.a()) v.q.clearFocus()
            false
        }
        6 -> {
            val f = target as SettingsAccountEditFragment
            val text = f.binding.emailInput.text
            if (text != null && text.isNotEmpty() && event.action == MotionEvent.ACTION_UP) {
                SoundManager.getInstance().playTapSound()
                f.setHomePressHook(true)
                f.viewModel().startEmailAuthFragment(f.baseActivity)
            }
            // The touch is always consumed, even when the field is empty or the action is not UP.
            true
        }
        else -> {
            val v = target as WSMainView
            // Without a click listener the touch is not consumed. With one it is consumed for any
            // view or action.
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
