/*
 * Shows a workout-complete screen where the user rates a finished workout as too easy, good or too
 * hard, and saves that rating when the view is torn down. The fragment reads a session id and a
 * last-step flag from its arguments, hands managers to a Koin view model and asks it to load the
 * session. The view model's rating LiveData then sets which card is selected. Taps only change
 * local selection state. Saving and analytics run in onDestroyView, for example after the continue
 * button pops the back stack.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentMandatoryFeedbackBinding
import com.zenveria.seven.databinding.WorkoutSummaryFooterBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteRateWorkoutFragment : BrowsableBaseFragment() {

    private lateinit var binding: FragmentMandatoryFeedbackBinding
    private lateinit var footerBinding: WorkoutSummaryFooterBinding

    /**
     * Latest pick, from a tap or from the view model; null means nothing is chosen. onDestroyView
     * saves this value.
     */
    private var selectedFeedback: RODifficultyFeedback? = null
    private var isLastStep: Boolean = false

    /**
     * The Koin view model is tied to this fragment, so it and its loaded session outlive view
     * recreation; its lateinit managers are set in onCreate.
     */
    private val viewModel by viewModel<WorkoutCompleteRateWorkoutViewModel>()

    /**
     * Records a rating and syncs the cards: only the matching card is selected, and null clears
     * all three. Both card taps and the rating observer call it.
     */
    internal fun showFeedbackSelection(rating: RODifficultyFeedback?) {
        selectedFeedback = rating
        binding.choiceTooEasy.isSelected = rating == RODifficultyFeedback.TOO_EASY
        binding.choiceGood.isSelected = rating == RODifficultyFeedback.GOOD
        binding.choiceTooHard.isSelected = rating == RODifficultyFeedback.TOO_HARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These must be assigned before fetchAllData(id) below, or reading the view model's
        // lateinit fields would throw.
        viewModel.workoutSessionSevenManager =
            WorkoutSessionSevenManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(requireContext())
        // Read here, before onCreateView, because the footer button's label depends on it.
        isLastStep = requireArguments().getBoolean(RATE_ARG_IS_LAST_STEP, false)
        // bundleOf stores a null id from newInstance as null, so getInt falls back to -1 here.
        val workoutSevenId = requireArguments().getInt(ARG_SEVEN_WORKOUT_ID, -1)
        viewModel.fetchAllData(workoutSevenId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMandatoryFeedbackBinding.inflate(layoutInflater)

        val templateInflater = LayoutInflater.from(activity)
        // Inflated against binding.root so it gets layout params, but not attached;
        // addStickyFooterView places it.
        footerBinding = WorkoutSummaryFooterBinding.inflate(templateInflater, binding.root, false)

        // Pads the footer by the system-bar bottom inset so the button clears the navigation bar.
        // It returns the insets unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(footerBinding.root) { footerView, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            footerView.updatePadding(bottom = systemBarInsets.bottom)
            insets
        }
        footerBinding.continueButton.setOnClickListener {
            // Popping removes this view, which triggers onDestroyView and with it the save and the
            // analytics.
            parentFragmentManager.popBackStack()
        }

        // Shows Done when this is the final step and Continue otherwise.
        footerBinding.continueButton.text = getString(if (isLastStep) R.string.done else R.string.continue_title)

        addStickyFooterView(footerBinding.root)
        return setupWithBaseView(binding.root)
    }

    override fun onDestroyView() {
        // Saves whatever is selected at teardown, including null if the user picked nothing.
        viewModel.saveWorkoutRating(selectedFeedback)
        // Re-emits the saved rating, so a recreated view is given the user's pick, not the rating
        // loaded at creation.
        viewModel.fetchAllData()
        // Sent after the save. The event takes its rating from the cached session, not from
        // selectedFeedback.
        viewModel.sendAnalytics()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.choiceTooEasy.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.difficulty_assessment_tooeasy)
        )
        binding.choiceTooEasy.setText(getString(R.string.feedback_too_easy))
        binding.choiceTooEasy.setOnClickListener {
            showFeedbackSelection(RODifficultyFeedback.TOO_EASY)
        }
        binding.choiceGood.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.difficulty_assessment_good)
        )
        binding.choiceGood.setText(getString(R.string.feedback_good))
        binding.choiceGood.setOnClickListener { showFeedbackSelection(RODifficultyFeedback.GOOD) }
        binding.choiceTooHard.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.difficulty_assessment_toohard)
        )
        binding.choiceTooHard.setText(getString(R.string.feedback_too_hard))
        binding.choiceTooHard.setOnClickListener {
            showFeedbackSelection(RODifficultyFeedback.TOO_HARD)
        }

        // If any label wraps, force all cards to two lines so they stay aligned
        val choices = listOf(binding.choiceTooEasy, binding.choiceGood, binding.choiceTooHard)
        if (!choices.all { it.isTextOneLine() }) {
            choices.forEach { it.forceTwoLines() }
        }

        // Delivers the loaded rating, or the re-emitted one on a recreated view, and overrides the
        // local selection.
        viewModel.rating.observe(viewLifecycleOwner) {
            showFeedbackSelection(it)
        }
    }

    companion object {
        private const val ARG_SEVEN_WORKOUT_ID = "ARG_SEVEN_WORKOUT_ID"
        private const val RATE_ARG_IS_LAST_STEP = "RATE_ARG_IS_LAST_STEP"

        /**
         * Lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(
            sevenWorkoutId: Int?,
            isLastStep: Boolean
        ): WorkoutCompleteRateWorkoutFragment {
            return WorkoutCompleteRateWorkoutFragment().apply {
                arguments = bundleOf(
                    ARG_SEVEN_WORKOUT_ID to sevenWorkoutId,
                    RATE_ARG_IS_LAST_STEP to isLastStep
                )
            }
        }
    }
}
