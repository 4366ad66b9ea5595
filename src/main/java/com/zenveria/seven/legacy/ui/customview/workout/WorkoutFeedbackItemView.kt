/*
 * Shows a workout feedback row: three chips (easy, good, hard) and a note field inside a
 * MotionLayout that moves to its end state when a chip is checked and back to its start state when
 * none is. The chip group's checked-change listener drives setExpanded, and a transition listener
 * blocks chip clicks while a transition runs. setupView applies a WorkoutFeedbackState to the
 * chips and note, then installs the listeners that report chip checks and note edits through its
 * two callbacks.
 */
package com.zenveria.seven.legacy.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.item.FeedbackChip
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutFeedbackState
import com.zenveria.seven.util.AndroidUtils

class WorkoutFeedbackItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById properties below, or their lookups would find no views.
     */
    init {
        inflate(context, R.layout.view_workout_feedback, this)
    }

    internal val motionLayout: MotionLayout = findViewById(R.id.motion_layout)
    private val chipGroup: ChipGroup = findViewById(R.id.chip_group)
    internal val easyChip: Chip = findViewById(R.id.chip_easy)
    internal val goodChip: Chip = findViewById(R.id.chip_good)
    internal val hardChip: Chip = findViewById(R.id.chip_hard)
    private val textLayout: FrameLayout = findViewById(R.id.text_layout)
    private val editText: EditText = findViewById(R.id.edit_text)

    private val chips = listOf(easyChip, goodChip, hardChip)

    /**
     * The chip last reported as checked through chipSelected, or null when none is; it separates a
     * real uncheck of that chip from unchecks of other chips.
     */
    private var checkedChip: Chip? = null

    init {
        // disable chip clicking while in transition
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?, startId: Int, endId: Int
            ) {
                chips.forEach { chip -> chip.isClickable = false }
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                chips.forEach { chip -> chip.isClickable = true }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float
            ) {
            }
        })

        // NO_ID means no chip in the group is checked, so the panel collapses; any checked chip
        // expands it.
        chipGroup.setOnCheckedChangeListener { _, checkedId ->
            setExpanded(checkedId != View.NO_ID)
        }
    }

    fun clearEditTextFocus() {
        editText.clearFocus()
    }

    /**
     * Each direction starts a transition only from the opposite resting state, so a call made
     * while already there, or while currentState is neither start nor end, leaves the animation
     * alone; collapsing still hides the keyboard and clears focus.
     */
    fun setExpanded(isExpanded: Boolean) {
        when {
            isExpanded -> {
                if (motionLayout.currentState == R.id.start)
                    motionLayout.transitionToEnd()
            }
            else -> {
                AndroidUtils.hideKeyboard(context, motionLayout)
                textLayout.clearFocus()
                if (motionLayout.currentState == R.id.end)
                    motionLayout.transitionToStart()
            }
        }
    }

    private fun Chip.selectChip() {
        isSelected = true
    }

    private fun Chip.unselectChip() {
        isSelected = false
    }

    /**
     * Sets only the view's selected flag, not its checked state, on the chip matching the given
     * feedback.
     */
    private fun WorkoutFeedbackItemView.selectChip(chipToSelect: FeedbackChip) {
        when (chipToSelect) {
            FeedbackChip.Easy -> easyChip
            FeedbackChip.Good -> goodChip
            FeedbackChip.Hard -> hardChip
        }.apply {
            selectChip()
        }
    }

    /**
     * Only called here with members of chips, so the else branch is not reached from this class.
     */
    private fun WorkoutFeedbackItemView.toFeedbackChip(chip: Chip): FeedbackChip = when (chip) {
        easyChip -> FeedbackChip.Easy
        goodChip -> FeedbackChip.Good
        hardChip -> FeedbackChip.Hard
        else -> throw IllegalArgumentException()
    }

    fun setupView(
        workoutFeedbackState: WorkoutFeedbackState,
        chipSelected: (FeedbackChip, Boolean) -> Unit,
        textInserted: (String) -> Unit
    ) {
        when (workoutFeedbackState) {
            WorkoutFeedbackState.Unselected -> {
                chips.forEach { chip -> chip.unselectChip() }
            }
            is WorkoutFeedbackState.Selected -> {
                selectChip(workoutFeedbackState.selectedChip)
                editText.setText(workoutFeedbackState.note)
            }
        }

        chips.forEach { chip ->
            chip.setOnClickListener {
                SoundManager.getInstance().playTapSound()
            }
            // Checks are always reported, but an uncheck only for checkedChip: unchecking Easy
            // while checkedChip is Easy calls chipSelected(Easy, false) and resets checkedChip to
            // null, while an uncheck of Good at that moment is ignored.
            chip.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked || (checkedChip == chip && !isChecked)) {
                    chipSelected(toFeedbackChip(chip), isChecked)
                    checkedChip = if (!isChecked) null else chip
                }
            }
        }

        editText.doAfterTextChanged { text -> text?.toString()?.let { textInserted(it) } }
    }
}
