/*
 * Renders a workout-complete screen with a row of five streak flames around the current streak
 * day, two lines of streak text, and a sticky footer button. onCreate reads the last-step flag,
 * gives the view model its controllers, and starts the data fetch and analytics. onCreateView
 * builds the layout and the footer, whose label depends on that flag, so onCreate must run first.
 * onViewCreated observes the streak, and updateStreaks calls setupFlame once per slot to draw each
 * flame.
 */
package com.zenveria.seven.ui.screens.workoutcompletestreaks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutCompleteStreaksBinding
import com.zenveria.seven.databinding.WorkoutSummaryFooterBinding
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.util.ext.setPaddings
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteStreaksFragment : BrowsableBaseFragment() {

    val viewModel: WorkoutCompleteStreaksViewModel by viewModel()

    lateinit var binding: FragmentWorkoutCompleteStreaksBinding
    /**
     * Read from the arguments in onCreate and used only to choose the footer button label.
     */
    private var isLastStep: Boolean = false
    lateinit var footerBinding: WorkoutSummaryFooterBinding
    /**
     * Holds the footer root once onCreateView has run; it is null before that.
     */
    var footerView: View? = null

    companion object {
        const val STEAKS_ARG_IS_LAST_STEP = "STEAKS_ARG_IS_LAST_STEP"

        @JvmStatic
        fun newInstance(isLastStep: Boolean) = WorkoutCompleteStreaksFragment().apply {
            // Stored in the arguments bundle so the flag comes back when the fragment is
            // recreated.
            arguments = bundleOf(STEAKS_ARG_IS_LAST_STEP to isLastStep)
        }
    }

    /**
     * Chooses the colour by tier: below 7 is orange, 7 to 29 is blue, and 30 and up is magenta or
     * purple. Days at or below currentStreak get the "current" icon and later days get "passive".
     * The Lottie animation replaces the static icon only when flameNumber equals currentStreak,
     * the tier is 7 or more, and an animated view was passed in. In the orange tier, the current
     * day looks the same as past days.
     */
    fun setupFlame(flameTextView: TextView, flameImageView: ImageView, flameImageAnimatedView: LottieAnimationView?, flameNumber: Int, currentStreak: Int) {
        if (flameNumber < 7) {
            if (flameNumber == currentStreak)
                flameImageView.setImageResource(R.drawable.icon_flame_current_orange)
            else {
                if (flameNumber < currentStreak)
                    flameImageView.setImageResource(R.drawable.icon_flame_current_orange)
                else
                    flameImageView.setImageResource(R.drawable.icon_flame_passive_orange)
            }
        } else if (flameNumber in 7..29) {
            if (flameNumber == currentStreak) {
                flameImageAnimatedView?.setAnimation(R.raw.lottie_flameon_main_blue)
                flameImageAnimatedView?.isVisible = true
                flameImageAnimatedView?.playAnimation()
                // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not
                // shift under the animation.
                flameImageView.visibility = View.INVISIBLE
            } else {
                if (flameNumber < currentStreak)
                    flameImageView.setImageResource(R.drawable.icon_flame_current_blue)
                else
                    flameImageView.setImageResource(R.drawable.icon_flame_passive_blue)
            }
        } else {
            if (flameNumber == currentStreak) {
                flameImageAnimatedView?.setAnimation(R.raw.lottie_flameon_main_magenta)
                flameImageAnimatedView?.isVisible = true
                flameImageAnimatedView?.playAnimation()
                flameImageView.visibility = View.INVISIBLE
            } else {
                if (flameNumber < currentStreak)
                    flameImageView.setImageResource(R.drawable.icon_flame_current_purple)
                else
                    flameImageView.setImageResource(R.drawable.icon_flame_passive_purple)
            }
        }

        // The label starts fully transparent, and the block at the end either fades it in or shows
        // it at once.
        flameTextView.alpha = 0.0f
        // Set the day number text
        if (flameNumber <= currentStreak) {
            // Days from 1000 up are shortened, for example 1500 becomes "1.5" inside
            // numbers_thousands_short, formatted with the default locale.
            flameTextView.text =  if (flameNumber < 1000) {
                flameNumber.toString()
            } else {
                val num: Float = flameNumber / 1000.0f
                resources.getString(R.string.numbers_thousands_short, String.format("%.1f", num))
            }
        } else {
            // Days after the current streak show no number.
            flameTextView.text = ""
        }
        // Only the flame given an animated view fades its label in, over 500 ms after a 500 ms
        // delay. apply returns the non-null view, so run executes only when no animated view was
        // passed.
        flameImageAnimatedView?.apply {
            flameTextView.animate()
                .alpha(1.0f)
                .setStartDelay(500)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } ?: run {
            flameTextView.alpha = 1.0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle, and a missing key
        // yields false.
        isLastStep = requireArguments().getBoolean(STEAKS_ARG_IS_LAST_STEP, false)

        // Both controllers are assigned before fetchAllData and sendAnalytics are called. This
        // runs on every fragment creation, recreation included.
        viewModel.sevenMonthChallengeController = SevenMonthChallengeController.getInstance()
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.fetchAllData()
        viewModel.sendAnalytics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWorkoutCompleteStreaksBinding.inflate(layoutInflater)

        // Inflated with attachToRoot false because addStickyFooterView attaches it instead of the
        // layout root.
        footerBinding = WorkoutSummaryFooterBinding.inflate(LayoutInflater.from(activity), binding.root, false)
        // Pads the footer bottom by the navigation bar height and consumes the insets so no child
        // receives them again.
        ViewCompat.setOnApplyWindowInsetsListener(footerBinding.root) { v, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPaddings(bottom = navigationBarInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        footerBinding.continueButton.setOnClickListener {
            // The sound always plays, but navigation happens only when the host is a
            // WorkoutCompleteActivity.
            SoundManager.getInstance().playTapSound()
            (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
        }
        footerBinding.continueButton.text = getString(if (isLastStep) R.string.done else R.string.continue_title)
        addStickyFooterView(footerBinding.root)
        footerView = footerBinding.root

        return setupWithBaseView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which keeps
        // writes to the binding off a dead view.
        viewModel.streak.observe(viewLifecycleOwner) {
            updateStreaks(it)
        }
    }

    private fun updateStreaks(streakData: WorkoutCompleteProgressViewModel.StreakData) {
        // Puts the current day in the third slot once day is 3 or more. For example, day 10 shows
        // 8 to 12, while day 2 shows 1 to 5 with the current day in slot 2. Only slot 3 gets the
        // animated view.
        val startAt = if (streakData.day < 3) 1 else streakData.day - 2
        setupFlame(binding.streak1Day, binding.streak1Flame, null, startAt, streakData.day)
        setupFlame(binding.streak2Day, binding.streak2Flame, null, startAt + 1, streakData.day)
        setupFlame(binding.streak3Day, binding.streak3Flame, binding.streak3FlameAnimated, startAt + 2, streakData.day)
        setupFlame(binding.streak4Day, binding.streak4Flame, null, startAt + 3, streakData.day)
        setupFlame(binding.streak5Day, binding.streak5Flame, null, startAt + 4, streakData.day)

        // From 30 days on, the copy changes. Below that, the second line shows the days left to
        // 30, so day 12 gives 18.
        if (streakData.day >= 30) {
            binding.streakDescriptionFirstLine.text = getString(R.string.streak_desc_30_days_first_line, streakData.day)
            binding.streakDescriptionSecondLine.text = getString(R.string.streak_desc_30_days_second_line)
        } else {
            binding.streakDescriptionFirstLine.text = getString(R.string.streak_desc_7_days_first_line, streakData.day)
            binding.streakDescriptionSecondLine.text = getString(R.string.streak_desc_7_days_second_line, 30 - streakData.day)
        }
    }
}
