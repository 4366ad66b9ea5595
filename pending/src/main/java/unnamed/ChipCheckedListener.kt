/*
 * Routes chip check changes from three chip views to a typed callback chosen by the kind byte.
 * Kinds 0 and 1 look the chip up in the view's map and pass the mapped value only on check. Other
 * kinds report the chip's feedback value with its new state and record the selected chip.
 */
package unnamed

import android.widget.CompoundButton
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.ui.adapter.recycler.item.FeedbackChip
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditDifficultyChipsItemView
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditGoalChipsItemView
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFeedbackItemView

class ChipCheckedListener(
    private val layout: FrameLayout,
    private val chip: Chip,
    private val function: Function<*>,
    private val kind: Byte
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // A chip missing from levelChipMap yields null, so no callback runs.
            0.toByte() -> if (isChecked) (layout as PlanEditDifficultyChipsItemView).levelChipMap[chip]?.let { (function as (ROFitnessLevel) -> Unit).invoke(
                it
            ) }
            1.toByte() -> if (isChecked) (layout as PlanEditGoalChipsItemView).goalChipMap[chip]?.let { (function as (ROPlanType) -> Unit).invoke(
                it
            ) }
            else -> {
                val mWorkoutFragmentView = layout as WorkoutFeedbackItemView
                // An uncheck is reported only for the chip recorded as selected; unchecks of any
                // other chip are ignored.
                if (isChecked || (mWorkoutFragmentView.selectedChip === chip && !isChecked)) {
                    (function as (FeedbackChip, Boolean) -> Unit).invoke(
                        when {
                            // Matching is by identity; a chip equal to none of the three throws
                            // IllegalArgumentException before selectedChip is updated.
                            chip === mWorkoutFragmentView.easyChip -> FeedbackChip.Easy
                            chip === mWorkoutFragmentView.goodChip -> FeedbackChip.Good
                            chip === mWorkoutFragmentView.hardChip -> FeedbackChip.Hard
                            else -> throw IllegalArgumentException()
                        }, isChecked
                    )
                    (layout as WorkoutFeedbackItemView).selectedChip = if (isChecked) chip else null
                }
            }
        }
    }
}
