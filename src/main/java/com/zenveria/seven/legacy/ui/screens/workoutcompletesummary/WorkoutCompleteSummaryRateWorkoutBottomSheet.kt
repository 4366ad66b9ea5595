/*
 * A bottom sheet that lets the user rate a finished workout as too easy, good or too hard.
 * onCreate gives the view model a Realm-backed session manager and asks it to load data for the
 * workout id from the arguments. The view model's rating LiveData then highlights the stored
 * choice without closing the sheet. A tap records the choice, highlights it and dismisses the
 * sheet after 200 ms. The choice held in difficultyFeedback is saved when the view is destroyed.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletesummary

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.BottomSheetRateYourWorkoutBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteSummaryRateWorkoutBottomSheet : BrowsableBaseFragment() {

    private lateinit var binding: BottomSheetRateYourWorkoutBinding

    /**
     * Holds the latest selection, whether it came from a tap or from the loaded rating; it stays
     * null until either arrives, and null is passed on as is when saving.
     */
    private var difficultyFeedback: RODifficultyFeedback? = null

    private val viewModel: WorkoutCompleteRateWorkoutViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(sevenWorkoutId: Int?): WorkoutCompleteSummaryRateWorkoutBottomSheet = WorkoutCompleteSummaryRateWorkoutBottomSheet().apply {
            arguments = bundleOf(
                "ARG_SEVEN_WORKOUT_ID" to sevenWorkoutId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before fetchAllData so the manager is already in place when loading starts.
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)

        val sevenWorkoutId = requireArguments().getInt("ARG_SEVEN_WORKOUT_ID", -1)

        viewModel.fetchAllData(sevenWorkoutId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetRateYourWorkoutBinding.inflate(layoutInflater)
        return setupWithBaseView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            choiceTooEasy.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.difficulty_assessment_tooeasy
                )
            )
            choiceTooEasy.setText(getString(R.string.feedback_too_easy))
            choiceTooEasy.setOnClickListener {
                updateSelection(RODifficultyFeedback.TOO_EASY, true)
            }

            choiceGood.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.difficulty_assessment_good
                )
            )
            choiceGood.setText(getString(R.string.feedback_good))
            choiceGood.setOnClickListener {
                updateSelection(RODifficultyFeedback.GOOD, true)
            }

            choiceTooHard.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.difficulty_assessment_toohard
                )
            )
            choiceTooHard.setText(getString(R.string.feedback_too_hard))
            choiceTooHard.setOnClickListener {
                updateSelection(RODifficultyFeedback.TOO_HARD, true)
            }

            // Passing false highlights a loaded or restored rating without starting the delayed
            // dismissal.
            viewModel.rating.observe(viewLifecycleOwner) { rating ->
                updateSelection(rating, false)
            }
        }
    }

    override fun onDestroyView() {
        // Saving here writes the rating on every teardown of the view, including the one caused by
        // the dismissal a tap schedules.
        viewModel.saveWorkoutRating(difficultyFeedback)
        super.onDestroyView()
    }

    /**
     * Sets at most one of the three selected flags; a null feedback clears all three.
     */
    fun updateSelection(feedback: RODifficultyFeedback?, animate: Boolean) {
        this.difficultyFeedback = feedback
        with(binding) {
            choiceTooEasy.isSelected = feedback == RODifficultyFeedback.TOO_EASY
            choiceGood.isSelected = feedback == RODifficultyFeedback.GOOD
            choiceTooHard.isSelected = feedback == RODifficultyFeedback.TOO_HARD

            if (animate) {
                // The new highlight stays visible for 200 ms before baseActivity closes the sheet.
                Handler(Looper.getMainLooper()).postDelayed({
                    baseActivity.dismissBottomSheet()
                }, 200)
            }
        }
    }
}
