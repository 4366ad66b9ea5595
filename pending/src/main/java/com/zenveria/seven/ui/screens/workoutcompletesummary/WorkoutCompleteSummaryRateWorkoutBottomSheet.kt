/*
 * Shows a bottom sheet where the user rates a finished workout as too easy, good or too hard.
 * onCreate gives the view model a session manager built on the base fragment's realm and loads
 * data for the workout id passed to newInstance. The view model's rating LiveData then highlights
 * the stored choice. A tap highlights the choice and dismisses the sheet 200 ms later, and
 * whatever is selected is passed to saveWorkoutRating when the view is destroyed, so the save
 * happens on teardown rather than on the tap.
 */
package com.zenveria.seven.ui.screens.workoutcompletesummary

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.BottomSheetRateYourWorkoutBinding
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutViewModel
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteSummaryRateWorkoutBottomSheet : BrowsableBaseFragment() {
    private val viewModel: WorkoutCompleteRateWorkoutViewModel by viewModel()

    private lateinit var binding: BottomSheetRateYourWorkoutBinding
    /**
     * The last choice, whether tapped or restored from the view model, or null if there is none.
     * onDestroyView saves this value.
     */
    private var selectedDifficulty: RODifficultyFeedback? = null

    companion object {
        @JvmStatic
        fun newInstance(sevenWorkoutId: Int?): WorkoutCompleteSummaryRateWorkoutBottomSheet {
            return WorkoutCompleteSummaryRateWorkoutBottomSheet().apply {
                arguments = bundleOf(
                    "ARG_SEVEN_WORKOUT_ID" to sevenWorkoutId
                )
            }
        }
    }

    /**
     * Selects at most one of the three views and clears the others, so null clears all three.
     * userInput separates a tap, which also closes the sheet, from a restore by the observer,
     * which must not.
     */
    fun selectDifficulty(
        selectedDifficultyFeedback: RODifficultyFeedback?,
        userInput: Boolean
    ) {
        selectedDifficulty = selectedDifficultyFeedback
        binding.apply {
            choiceTooEasy.setSelected(selectedDifficultyFeedback == RODifficultyFeedback.TOO_EASY)
            choiceGood.setSelected(selectedDifficultyFeedback == RODifficultyFeedback.GOOD)
            choiceTooHard.setSelected(selectedDifficultyFeedback == RODifficultyFeedback.TOO_HARD)
        }

        // Close the sheet shortly after the user picks a rating
        if (userInput) {
            // Posted on the main looper, so the new selected state can be drawn before the sheet
            // is dismissed.
            Handler(Looper.getMainLooper()).postDelayed({
                baseActivity.dismissBottomSheet()
            }, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is assigned before fetchAllData is called below.
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(
                realm
            )

        // This gives -1 when the argument is absent or was stored as null.
        viewModel.fetchAllData(requireArguments().getInt("ARG_SEVEN_WORKOUT_ID", -1))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetRateYourWorkoutBinding.inflate(layoutInflater)
        return setupWithBaseView(binding.root)
    }

    override fun onDestroyView() {
        // Saves the current selection each time the view goes away. If nothing was picked, that
        // value is null.
        viewModel.saveWorkoutRating(selectedDifficulty)
        super.onDestroyView()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each choice gets its icon, its label and a tap handler that passes userInput as true.
        binding.choiceTooEasy.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.difficulty_assessment_tooeasy
                )
            )
            setText(getString(R.string.feedback_too_easy))
            setOnClickListener {
                selectDifficulty(RODifficultyFeedback.TOO_EASY, true)
            }
        }

        binding.choiceGood.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.difficulty_assessment_good
                )
            )
            setText(getString(R.string.feedback_good))
            setOnClickListener {
                selectDifficulty(RODifficultyFeedback.GOOD, true)
            }
        }

        binding.choiceTooHard.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.difficulty_assessment_toohard
                )
            )
            setText(getString(R.string.feedback_too_hard))
            setOnClickListener {
                selectDifficulty(RODifficultyFeedback.TOO_HARD, true)
            }
        }

        // Observed with userInput false, so showing a stored rating does not dismiss the sheet.
        // Because the observer is bound to viewLifecycleOwner, it stops along with the view.
        viewModel.rating.observe(viewLifecycleOwner) { feedback ->
            selectDifficulty(feedback, false)
        }
    }
}
