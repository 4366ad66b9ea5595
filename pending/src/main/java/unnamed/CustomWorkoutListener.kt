/*
 * Takes callbacks from the custom workout view model, the confirmation dialog, swipe-to-refresh,
 * the exercise list adapter and fragment results, and routes them to the held fragment. Most
 * callbacks forward to the fragment's view model. The rest act on the fragment's UI directly: back
 * navigation, the report-reason dialog and an error toast. The only shared state is the fragment
 * reference, so every callback depends on that fragment still being attached and having its
 * binding and view model.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.customworkout.ExercisesItemsAdapter

class CustomWorkoutListener(val fragment: CustomWorkoutFragment) : FragmentResultListener,
    CustomWorkoutViewModel.OnCloseFragmentListener,
    CustomWorkoutViewModel.OnShowReportDialogListener,
    CustomWorkoutViewModel.OnShowToastNotEnoughExercisesListener,
    ConfirmationDialog.DialogButtonListener,
    SwipeRefreshLayout.OnRefreshListener,
    ExercisesItemsAdapter.OnExerciseClickListener,
    ExercisesItemsAdapter.OnExerciseDeleteClicked {

    override fun closeFragment() {
        // Closing goes through the activity's back press, so it follows the same path as the user
        // pressing back.
        fragment.requireActivity().onBackPressed()
    }

    override fun onDeleteClicked(position: Int) {
        // The view model gets the ids of the exercises that remain, not the deleted one; for ids
        // [4, 7, 9] and position 1 it receives [4, 9].
        val t = (fragment.binding.listExercises.adapter as ExercisesItemsAdapter).exercises.filterIndexed { i, _ -> i != position }
        fragment.viewModel().onExercisesDeleted(t.map { it.id })
    }

    override fun onDialogButtonPressed(tag: String?, buttonType: ConfirmationDialog.ButtonType) {
        // Only the positive button triggers deletion, and the tag is ignored, so any other button
        // simply dismisses without action.
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            fragment.viewModel().onOptionsMenuDeleteClicked()
        }
    }

    override fun onExerciseClick(position: Int) {
        fragment.viewModel().onExerciseClicked(fragment.baseActivity, position)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val ids = result.getIntegerArrayList("RESULT_ADDED_IDS")
        // A bundle without the key yields null, and nothing is added.
        ids?.let { fragment.viewModel().onExercisesAdded(it) }
        // The listener registered under this same key is cleared even when no ids arrived, so it
        // handles one result per registration.
        fragment.parentFragmentManager.clearFragmentResultListener("RESULT_ADDED_IDS")
    }

    override fun onRefresh() {
        fragment.viewModel().refreshData()
    }

    override fun showReportDialog(reportedId: Long) {
        val reportType = ROReportType.CUSTOM_WORKOUT;

        // Returns before building the dialog when the fragment is not valid.
        if (!fragment.isValid) return

        val reportReasons = arrayListOf(
            fragment.getString(R.string.reason_offensive),
            fragment.getString(R.string.reason_spam_scam),
        )

        // The title embeds the report type's display name, and the reason items appear in list
        // order, offensive first and then spam or scam.
        val dialog: RecyclerSimpleDialog =
            RecyclerSimpleDialog.newInstance(
                fragment.getString(
                    R.string.why_are_you_reporting,
                    reportType.getReportName(fragment.baseActivity)
                ), reportReasons
            )
        dialog.setOnItemClickedListener(ReportReasonListener(fragment, reportType, reportedId, 2))
        dialog.show(fragment.parentFragmentManager, "report_reason")
    }

    override fun showToastNotEnoughExercises() {
        // The value 3 is passed as the format argument of the minimum-exercises message.
        SevenToast.newInstance(fragment.requireContext())
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(fragment.resources.getString(R.string.add_at_least_three_exercises_to_save, 3))
            .show()
    }
}
