/*
 * Routes chip-group, confirmation-dialog, exercise-click and reaction callbacks to target, casting
 * it to the kind each callback expects. A target of the wrong kind fails with ClassCastException.
 * Only onDialogButtonPressed reads type. With type 0, target is a SettingsSocialFragment. With any
 * other value, it is a deletion listener.
 */
package unnamed



import com.google.android.material.chip.ChipGroup
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.ui.customview.workout.WorkoutFeedbackItemView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSLiveSessionView
import com.zenveria.seven.legacy.ui.customview.workoutsession.WSMainView
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsFragment
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils




/**
 * Shared implementation of many callback interfaces. [target] is the object a callback acts on;
 * [type] selects the behaviour where one interface serves several kinds of target.
 */
class DelegatingCallback(private val target: Any, private val type: Byte) : ConfirmationDialog.DialogButtonListener, WSLiveSessionView.OnReactionSelectedListener, ExercisesItemsAdapter.OnExerciseClickListener, ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val itemView = target as WorkoutFeedbackItemView
        val motionLayout = itemView.motionLayout
        // ChipGroup reports -1 when no chip is checked. A checked chip expands the item by running
        // the layout to its end state, but only when it currently sits at start.
        if (checkedId != -1) {
            if (motionLayout.currentState == R.id.start) {
                motionLayout.transitionToEnd()
                return
            }
        } else {
            // With the selection cleared, the keyboard is hidden and the text field unfocused
            // first. The layout then collapses back to start, but only if it is at end.
            AndroidUtils.hideKeyboard(itemView.context, motionLayout)
            itemView.clearEditTextFocus()
            if (motionLayout.currentState == R.id.end) {
                motionLayout.transitionToStart()
            }
        }
    }

    override fun onDialogButtonPressed(tag: String?, buttonType: ConfirmationDialog.ButtonType?) {
        when (type.toInt()) {
            // Only a POSITIVE button acts. A negative or null button type does nothing for either
            // target kind.
            0 -> {
                val fragment = target as SettingsSocialFragment
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    val viewModel = fragment.viewModel
                    val baseActivity = fragment.baseActivity
                    viewModel.onDataRequested(baseActivity)
                }
            }
            else -> {
                // Any type other than 0 lands here, so target must implement DeletionListener.
                val listener = target as WorkoutSessionDeleteHandler.DeletionListener
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    listener.deleteAllWorkouts()
                }
            }
        }
    }

    /**
     * The clicked position goes unchanged, with the fragment's base activity, to its view model.
     */
    override fun onExerciseClick(position: Int) {
        val fragment = target as Workout30DayChallengesWorkoutDetailsFragment
        val viewModel = fragment.viewModel
        val baseActivity = fragment.baseActivity
        viewModel.onExerciseClicked(baseActivity, position)
    }

    override fun onReactionSelected(reactionType: ROReactionType) {
        val mainView = target as WSMainView
        // The reaction is forwarded to the main view's own listener. If that listener is null, the
        // reaction is silently dropped.
        mainView.reactionSelectedListener?.onReactionSelected(reactionType)
    }

}
