/*
 * Shows one ImageView per ROReactionType, either as a single packed horizontal chain or as a row
 * of three over a row of two, and lets the user pick one by touch. Touch moves add up a horizontal
 * drag distance and call hitTest, which stores the reaction under the finger in selectedReaction,
 * animates that view up and scales the others down. On release, performClick runs
 * notifyListenerAsync, which waits one animation duration and then reports the reaction and
 * whether the drag passed the threshold. Changing singleLine or useLiveSessionStyle rebuilds every
 * reaction view.
 */
package com.zenveria.seven.legacy.ui.customview.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewReactionPickerBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils.getDpFromPx
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReactionsPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewReactionPickerBinding.inflate(LayoutInflater.from(context), this, true)

    fun interface OnReactionSelectedListener {
        fun onReactionSelected(reaction: ROReactionType, hasMoved: Boolean)
    }

    var onReactionSelectedListener: OnReactionSelectedListener? = null

    /**
     * The enum order fixes the view order, so hitTest and selectReaction can map a child index
     * straight to a reaction.
     */
    private val reactionTypes = ROReactionType.values()

    var selectedReaction: ROReactionType? = null
        private set

    /**
     * Used as the height of each reaction view; useLiveSessionStyle switches it between the values
     * for 48 and 32.
     */
    private var reactionSize: Int = getDpFromPx(context, 48)

    var singleLine = true
        set(value) {
            field = value
            rebuildReactionViews()
        }

    /**
     * No backing field; the style is read back from which card is visible.
     */
    var useLiveSessionStyle: Boolean
        get() = binding.cardBlack.isVisible
        set(value) {
            binding.cardBlack.isVisible = value
            binding.cardWhite.isVisible = !value
            binding.spacer.isVisible = !value

            // Set before rebuildReactionViews because the rebuild reads reactionSize.
            reactionSize = getDpFromPx(context, if (value) 32 else 48)
            rebuildReactionViews()
        }

    companion object {
        const val REACTION_ANIMATION_DURATION = 135L
    }

    init {
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // 0f counts as "not yet set", so the first move fixes the reference x.
                    if (downX == 0f) downX = event.x

                    // Adds the distance from downX on every move, not the step since the last
                    // event; moves at 10, 20 and 30 px from downX add 60.
                    dragDistance += abs(downX - event.x)

                    // Coordinates from the listener are relative to this view, hence false.
                    hitTest(event.x, event.y, false)
                }
                MotionEvent.ACTION_UP -> {
                    hitTest(event.x, event.y, false)
                    // Runs the click listener below, which delivers the selection.
                    this.performClick()
                }
            }
            true
        }
        this.setOnClickListener { v ->
            notifyListenerAsync(v)
        }
        rebuildReactionViews()
    }

    private fun notifyListenerAsync(clickedView: View) {
        // The delay runs on IO and the callback resumes on Main, so the listener fires after the
        // scale-up animation has had its 135 ms; selectedReaction is read only then, and null
        // sends nothing.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(REACTION_ANIMATION_DURATION)
            }

            selectedReaction?.let {
                onReactionSelectedListener?.onReactionSelected(
                    it, dragDistance > dragThreshold
                )
            }
        }
    }

    // Views currently scaled up / currently animating back down
    private val hoverStates = mutableMapOf<View, Boolean>()
    private val animatingStates = mutableMapOf<View, Boolean>()

    private fun scaleDown(view: View) {
        // Skips views that are already shrinking or have scaleX 0f, so repeated moves do not
        // restart the same animation.
        if (animatingStates[view] != true && view.scaleX != 0f) {
            hoverStates[view] = false
            animatingStates[view] = true
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(REACTION_ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    // Cleared at the end so a later scaleDown on this view can run again.
                    animatingStates[view] = false
                }
                .start()
        }
    }

    private fun scaleUp(view: View) {
        // Skips a view that is already hovered or already at 1.35; clearing the animating flag
        // lets the next scaleDown interrupt this animation.
        if (hoverStates[view] != true && view.scaleX != 1.35f) {
            hoverStates[view] = true
            animatingStates[view] = false

            AndroidUtils.vibrateSlightly(context, 25L)
            view.animate()
                .scaleX(1.35f)
                .scaleY(1.35f)
                .translationY(getDpFromPx(context, 16) * -1f)
                .setDuration(REACTION_ANIMATION_DURATION)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    // Reset at the end, so afterwards only the 1.35 scale check keeps a second
                    // scaleUp from running.
                    hoverStates[view] = false

                }
                .start()
        }
    }

    private fun layoutChain(reactionViews: List<View>, parent: ConstraintLayout) {
        parent.removeAllViews()
        val constraintSet = ConstraintSet()
        reactionViews.forEach {
            parent.addView(it)
        }
        // Cloned after the views are added, so the set holds their generated ids when the chain is
        // built from them.
        constraintSet.clone(parent)
        constraintSet.createHorizontalChain(
            parent.id, ConstraintSet.LEFT,
            parent.id, ConstraintSet.RIGHT,
            reactionViews.map { it.id }.toIntArray(),
            null,
            ConstraintSet.CHAIN_PACKED
        )
        constraintSet.applyTo(parent)
    }

    private var dragDistance = 0f
    private var lastTouchX = 0f
    internal var downX = 0f
    /**
     * Pixels of accumulated horizontal movement that count as a drag.
     */
    private val dragThreshold = 200

    // Selects the reaction under the given point and scales the others down
    private fun hitTest(x: Float, y: Float, areCoordinatesFromFullScreen: Boolean) {
        val location = IntArray(2)
        binding.reactionsHolder.getLocationOnScreen(location)

        val locationBottom = IntArray(2)
        binding.reactionsHolderBelow.getLocationOnScreen(locationBottom)

        // Points more than 500 px above or below the rows clear the selection. For example, in
        // local coordinates with reactionsHolder.y = 40, y = 600 is past 540 and resets everything
        // through selectReaction(null).
        if (areCoordinatesFromFullScreen && (y < location[1] - 500 || y > locationBottom[1] + 500) || !areCoordinatesFromFullScreen && (y < binding.reactionsHolder.y - 500 || y > binding.reactionsHolder.y + 500)) {
            selectReaction(null)
            return
        }

        binding.reactionsHolder.children.forEachIndexed { index, view ->
            if (binding.reactionsHolderBelow.isVisible && y - (if (areCoordinatesFromFullScreen) location[1] else 0) >= binding.reactionsHolderBelow.y) {
                scaleDown(view)
            } else if (x > view.x && x < view.x + view.width) {
                // getOrNull leaves the selection null if there are more views than reaction types.
                selectedReaction = reactionTypes.getOrNull(index)

                scaleUp(view)
            } else if (index == 0 && x < binding.reactionsHolder.children.first().x) {
                selectedReaction = reactionTypes.getOrNull(index)

                scaleUp(view)
            } else if (index == binding.reactionsHolder.childCount - 1 && x > binding.reactionsHolder.children.last().x) {
                selectedReaction = reactionTypes.getOrNull(index)

                scaleUp(view)
            } else {
                scaleDown(view)
            }
        }
        binding.reactionsHolderBelow.children.forEachIndexed { index, view ->
            if (y - (if (areCoordinatesFromFullScreen) location[1] else 0) < binding.reactionsHolderBelow.y) {
                scaleDown(view)
            } else if (x > view.x && x < view.x + view.width) {
                // Lower-row indexes follow the upper row; with three views on top, index 1 here
                // gives reactionTypes[4].
                selectedReaction = reactionTypes[index + binding.reactionsHolder.childCount]

                scaleUp(view)
            } else if (index == 0 && x < binding.reactionsHolderBelow.children.first().x) {
                selectedReaction = reactionTypes[index + binding.reactionsHolder.childCount]

                scaleUp(view)
            } else if (index == binding.reactionsHolderBelow.childCount - 1 && x > binding.reactionsHolderBelow.children.last().x) {
                selectedReaction = reactionTypes[index + binding.reactionsHolder.childCount]

                scaleUp(view)
            } else {
                scaleDown(view)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is still consumed.
        event ?: return true
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (lastTouchX == 0f) lastTouchX = event.x

                dragDistance += abs(lastTouchX - event.x)

                // Hit testing waits until the drag passes 200 px, and it uses full-screen
                // coordinates.
                if (dragDistance > dragThreshold) {
                    hitTest(event.x, event.y, true)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragDistance > dragThreshold) {
                    hitTest(event.x, event.y, true)
                    this.performClick()
                }

            }

        }
        return true
    }

    private fun rebuildReactionViews() {
        // The when has no else branch, so each new enum constant needs a drawable mapping here.
        val reactionViews = reactionTypes.map {
            ImageView(context).apply {
                id = View.generateViewId()
                setImageResource(
                    when (it) {
                        ROReactionType.LIKE -> R.drawable.reaction_like
                        ROReactionType.FLEXED_BICEP -> R.drawable.reaction_flexed
                        ROReactionType.FIRE -> R.drawable.reaction_fire
                        ROReactionType.ASTONISHED_FACE -> R.drawable.reaction_astonished
                        ROReactionType.HOT_FACE -> R.drawable.reaction_hot
                    }
                )

                // Width 0 leaves the width to the chain constraints; the height is reactionSize.
                layoutParams =
                    LayoutParams(0, reactionSize)
            }
        }
        if (singleLine) {
            // The lower row is emptied as well as hidden, so its old views do not remain as
            // children.
            binding.reactionsHolderBelow.isVisible = false
            binding.reactionsHolderBelow.removeAllViews()
            layoutChain(reactionViews, binding.reactionsHolder)
        } else {
            binding.reactionsHolderBelow.isVisible = true
            // take(3) and takeLast(2) split the five views with no overlap.
            layoutChain(reactionViews.take(3), binding.reactionsHolder)
            layoutChain(reactionViews.takeLast(2), binding.reactionsHolderBelow)
        }
    }

    fun selectReaction(reactionType: ROReactionType?) {
        selectedReaction = reactionType

        (binding.reactionsHolder.children + binding.reactionsHolderBelow.children).forEachIndexed { index, view ->
            if (reactionTypes.getOrNull(index) == reactionType) {
                view.scaleX = 1.35f
                view.scaleY = 1.35f
                view.translationY = getDpFromPx(context, 16) * -1f
            } else {
                view.scaleX = 1f
                view.scaleY = 1f
                view.translationY = 0f
            }
        }
    }

}
