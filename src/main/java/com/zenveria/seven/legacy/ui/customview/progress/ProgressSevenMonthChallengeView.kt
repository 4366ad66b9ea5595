/*
 * Shows the seven-month challenge state: hearts remaining, a days label, a percentage label, and a
 * progress bar with a shine overlay. setupView draws the starting values and collapses the shine.
 * animateView then moves the bar to its target, widens and fades in the shine, and swaps both
 * labels to their target texts when the timed animations end. animateView reads the bar's measured
 * width, so it needs a laid-out view and a prior setupView.
 */
package com.zenveria.seven.legacy.ui.customview.progress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams

import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressSevenMonthChallengeBinding

import unnamed.LoadingAnimation

class ProgressSevenMonthChallengeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewWorkoutCompleteProgressSevenMonthChallengeBinding = ViewWorkoutCompleteProgressSevenMonthChallengeBinding.inflate(LayoutInflater.from(context), this, true)

    var timeBeforeNextFade: Double = 500.0

    var heartsLeft: Int = 0

    var sevenMonthChallengeDaysProgressFrom: String = ""
    var sevenMonthChallengeDaysProgressTo: String = ""
    var sevenMonthChallengeProgressFrom: Int = 0
    var sevenMonthChallengeProgressTo: Int = 0
    var sevenMonthChallengePercentageFrom: String = ""
    var sevenMonthChallengePercentageTo: String = ""

    /**
     * Animate all present views
     */
    fun animateView() {
        //animate progress bars and move to next screen after a while
        binding.sevenMonthChallengeProgress.startAnimation(LoadingAnimation(binding.sevenMonthChallengeProgress, sevenMonthChallengeProgressTo.toFloat()))

        // The shine's end width is the bar width scaled by sevenMonthChallengeProgressTo out of
        // 1000, in integer math with the multiplication first; e.g. a 600 px bar and a value of
        // 250 give 150 px. Before layout the width is 0, so the shine stays collapsed.
        val animator: ValueAnimator = ValueAnimator.ofInt(binding.progressShine.measuredHeight, binding.sevenMonthChallengeProgress.width * sevenMonthChallengeProgressTo / 1000)
        animator.addUpdateListener { valueAnimator ->
            binding.progressShine.layoutParams.width = valueAnimator.animatedValue as Int
            // Changing layoutParams alone does not trigger a new layout; requestLayout applies
            // each new width.
            binding.progressShine.requestLayout()
        }
        animator.duration = 400
        animator.start()

        // Values under 50 get a fully opaque shine and others half opacity; the percentage text
        // changes once this 400 ms fade ends.
        binding.progressShine.animate().alpha(if (sevenMonthChallengeProgressTo < 50) 1f else 0.5f).setDuration(400).withEndAction {
            binding.sevenMonthChallengePercentageText.text = sevenMonthChallengePercentageTo
        }.start()

        // Animates no property, serving as a 500 ms delay before the target days text is shown.
        binding.sevenMonthChallengeDaysText.animate().setDuration(500).withEndAction {
            binding.sevenMonthChallengeDaysText.text = sevenMonthChallengeDaysProgressTo
        }.start()
    }

    /**
     * Setup all present views
     */
    fun setupView() {
        // Each heart is opaque once heartsLeft reaches its number and is dimmed to 0.2 otherwise;
        // e.g. 2 lights the first two hearts, and values above 3 or below 1 behave like 3 or 0.
        binding.heart1.alpha = if(heartsLeft >= 1) 1f else 0.2f
        binding.heart2.alpha = if(heartsLeft >= 2) 1f else 0.2f
        binding.heart3.alpha = if(heartsLeft >= 3) 1f else 0.2f

        binding.sevenMonthChallengeDaysText.text = sevenMonthChallengeDaysProgressFrom
        binding.sevenMonthChallengePercentageText.text = sevenMonthChallengePercentageFrom
        binding.sevenMonthChallengeProgress.setProgress(sevenMonthChallengeProgressFrom)
        binding.progressShine.alpha = 0f
        // The shine starts with zero width so that animateView can grow it.
        binding.progressShine.updateLayoutParams {
            width = 0
        }
    }
}
