/*
 * Shows three difficulty choices after a workout, lets the user pick one and hands that pick to
 * the view model for saving when the view is torn down. onCreate gives the view model its managers
 * and asks it to fetch data for the workout id in the arguments. onCreateView builds the body and
 * a sticky footer with the continue button, and onViewCreated wires the choices and observes the
 * view model's rating. The current pick lives in selectedDifficulty, and onRatingChanged decides
 * whether an emitted rating replaces it. Continue only asks the host activity to move on.
 */
package com.zenveria.seven.ui.screens.workoutcompleterateworkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentMandatoryFeedbackBinding
import com.zenveria.seven.databinding.WorkoutSummaryFooterBinding
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback
import com.zenveria.seven.model.plans.PlanWeekDataManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteRateWorkoutFragment : BrowsableBaseFragment() {
    private lateinit var binding: FragmentMandatoryFeedbackBinding
    private lateinit var footerBinding: WorkoutSummaryFooterBinding
    private val viewModel: WorkoutCompleteRateWorkoutViewModel by viewModel()
    /**
     * The user's current pick, changed only through selectDifficulty and saved in onDestroyView;
     * null means nothing is chosen.
     */
    private var selectedDifficulty: RODifficultyFeedback? = null
    /**
     * Last rating received from the view model, so a replayed emission can be told apart from a
     * new one.
     */
    private var lastRating: RODifficultyFeedback? = null
    /**
     * Needed besides lastRating because a first emission of null would otherwise look like a
     * replay of the initial null.
     */
    private var hasRating: Boolean = false
    private var footerRoot: View? = null
    /**
     * Read in onCreate, which runs before onCreateView uses it for the footer button label.
     */
    private var isLastStep: Boolean = false

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment WorkoutCompleteRateWorkoutFragment.
         */
        @JvmStatic
        fun newInstance(sevenWorkoutId: Int?, isLastStep: Boolean): WorkoutCompleteRateWorkoutFragment {
            // These keys must match the ones read in onCreate.
            return WorkoutCompleteRateWorkoutFragment().apply {
                arguments = bundleOf(
                    "ARG_SEVEN_WORKOUT_ID" to sevenWorkoutId,
                    "RATE_ARG_IS_LAST_STEP" to isLastStep,
                )
            }
        }
    }

    /**
     * Marks exactly one of the three views as selected, or none when the value is null.
     */
    private fun selectDifficulty(selectedDifficultyFeedback: RODifficultyFeedback?) {
        selectedDifficulty = selectedDifficultyFeedback
        binding.choiceTooEasy.isSelected = selectedDifficultyFeedback == RODifficultyFeedback.TOO_EASY
        binding.choiceGood.isSelected = selectedDifficultyFeedback == RODifficultyFeedback.GOOD
        binding.choiceTooHard.isSelected = selectedDifficultyFeedback == RODifficultyFeedback.TOO_HARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three managers are assigned before fetchAllData is called below.
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.planWeekDataManager = PlanWeekDataManager.newInstance(requireContext())

        isLastStep = requireArguments().getBoolean("RATE_ARG_IS_LAST_STEP", false)
        // A missing id, or one passed as null to newInstance, is read back as -1.
        val workoutId = requireArguments().getInt("ARG_SEVEN_WORKOUT_ID", -1)
        viewModel.fetchAllData(workoutId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMandatoryFeedbackBinding.inflate(layoutInflater)
        // Inflated against binding.root for layout params but not attached; addStickyFooterView
        // attaches it.
        footerBinding = WorkoutSummaryFooterBinding.inflate(LayoutInflater.from(activity), binding.root, false).apply {

            // Pads the footer by the navigation bar height so the button stays above it, and
            // consumes the insets so they are not passed on.
            ViewCompat.setOnApplyWindowInsetsListener(this.root) { v, insets ->
                val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPaddings(bottom = navigationInsets.bottom)
                WindowInsetsCompat.CONSUMED
            }

            continueButton.setOnClickListener { onContinueClicked(it) }
            // The last step shows a done label instead of continue.
            continueButton.text = getString(if (isLastStep) R.string.done else R.string.continue_title)
            addStickyFooterView(root)
            this@WorkoutCompleteRateWorkoutFragment.footerRoot = root
        }
        return setupWithBaseView(binding.root)
    }

    override fun onDestroyView() {
        // Runs on every view teardown, so whatever is selected at that moment, null included, is
        // passed to the view model.
        viewModel.saveWorkoutRating(selectedDifficulty)
        viewModel.sendAnalytics()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.choiceTooEasy.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.difficulty_assessment_tooeasy))
        binding.choiceTooEasy.text = getString(R.string.feedback_too_easy)
        binding.choiceTooEasy.setOnClickListener { onTooEasyClicked(it) }

        binding.choiceGood.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.difficulty_assessment_good))
        binding.choiceGood.text = getString(R.string.feedback_good)
        binding.choiceGood.setOnClickListener { onGoodClicked(it) }

        binding.choiceTooHard.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.difficulty_assessment_toohard))
        binding.choiceTooHard.text = getString(R.string.feedback_too_hard)
        binding.choiceTooHard.setOnClickListener { onTooHardClicked(it) }

        val choices = listOf(binding.choiceTooEasy, binding.choiceGood, binding.choiceTooHard)
        // For example, if only the Good label wraps, all three are forced to two lines.
        val needsTwoLinesForLayout = !choices.all { choice -> choice.isTextOneLine }

        // If the text of any choice doesn't fit one line, force two lines in all of them.
        if (needsTwoLinesForLayout) {
            choices.forEach { view ->
                view.forceTwoLines()
            }
        }
        // A new rating emitted by the view model replaces the on-screen selection, while a replay
        // of the same rating when the view is recreated keeps the user's current choice.
        viewModel.rating.observe(viewLifecycleOwner, ::onRatingChanged)
    }

    private fun onContinueClicked(view: View) {
        // Outside a WorkoutCompleteActivity, only the tap sound plays.
        SoundManager.getInstance().playTapSound()
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
    }

    private fun onTooEasyClicked(view: View) {
        selectDifficulty(RODifficultyFeedback.TOO_EASY)
    }

    private fun onGoodClicked(view: View) {
        selectDifficulty(RODifficultyFeedback.GOOD)
    }

    private fun onTooHardClicked(view: View) {
        selectDifficulty(RODifficultyFeedback.TOO_HARD)
    }

    private fun onRatingChanged(rating: RODifficultyFeedback?) {
        // Example: the first emission GOOD is shown. The user then taps TOO_HARD. When the view is
        // recreated and GOOD is replayed, it matches lastRating, so TOO_HARD is kept. A later
        // TOO_EASY emission replaces it.
        if (hasRating && rating == lastRating) {
            // Applies the kept pick to the recreated views, which start with nothing selected.
            selectDifficulty(selectedDifficulty)
            return
        }
        hasRating = true
        lastRating = rating
        selectDifficulty(rating)
    }
}
