/*
 * Shows a challenge progress bar with a shine overlay, day and percentage texts and three hearts,
 * and animates them from an earlier state to a new one. The caller fills the From and To fields,
 * calls setupView to draw the From state, then calls animateView, which reads the To fields.
 * setupView has to run first: the bar animation starts from the progress the bar holds when
 * animateView builds it, and the shine must start at zero width and zero alpha.
 */
package com.zenveria.seven.ui.customview.progress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressSevenMonthChallengeBinding

class ProgressSevenMonthChallengeView: FrameLayout {

    private val binding: ViewWorkoutCompleteProgressSevenMonthChallengeBinding =
        ViewWorkoutCompleteProgressSevenMonthChallengeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    var timeBeforeNextFade: Double = 500.0

    var heartsLeft: Int = 0

    /**
     * From values describe the state drawn by setupView, and To values the state that animateView
     * moves to.
     */
    var sevenMonthChallengeProgressFrom: Int = 0
    var sevenMonthChallengeProgressTo: Int = 0
    var sevenMonthChallengeDaysProgressFrom: String = ""
    var sevenMonthChallengeDaysProgressTo: String = ""
    var sevenMonthChallengePercentageFrom: String = ""
    var sevenMonthChallengePercentageTo: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Moves a ProgressBar's progress to targetProgress over 400 ms along a cubic curve that starts
     * fast and ends slowly.
     */
    class ProgressBarAnimation(private val progressBar: ProgressBar, private val targetProgress: Float) : Animation() {

        // Captured when the animation is constructed, so right after setupView it equals
        // sevenMonthChallengeProgressFrom.
        private var start = progressBar.progress

        init {
            duration = 400
            interpolator = PathInterpolator(0.16f, 0.0f, 0.0f, 1.0f)

        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Linear blend from start to target by the eased time, truncated to Int; start 200,
            // target 700 and interpolatedTime 0.5 give 450.
            val value = start + (targetProgress - start) * interpolatedTime
            progressBar.progress = value.toInt()
        }
    }

    fun animateView() {

        binding.sevenMonthChallengeProgress.startAnimation(
            ProgressBarAnimation(
                binding.sevenMonthChallengeProgress,
                sevenMonthChallengeProgressTo.toFloat()
            )
        )

        // The shine width grows to the bar's width scaled by progressTo over 1000, multiplying
        // before the integer division; a 600 px bar with progressTo 500 gives 300 px.
        val shineAnimator = ValueAnimator.ofInt(
            binding.progressShine.measuredHeight,
            (binding.sevenMonthChallengeProgress.width
                .times(sevenMonthChallengeProgressTo.toInt())
                .div(1000))
        )
        shineAnimator.addUpdateListener { valueAnimator ->

            val value = valueAnimator.animatedValue as Int

            val params: ViewGroup.LayoutParams = binding.progressShine.layoutParams
            params.width = value
            binding.progressShine.layoutParams = params
        }
        shineAnimator.duration = 400
        shineAnimator.start()

        // The shine rises to full alpha for targets below 50 and to half alpha otherwise, then
        // fades to 0 over 200 ms once the 400 ms rise ends.
        binding.progressShine.animate()
            .alpha(if (sevenMonthChallengeProgressTo < 50) 1.0f else 0.5f)
            .setDuration(400)
            .withEndAction {
                // fade out
                binding.progressShine.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .start()
            }
            .start()

        // No property is animated here, so this only delays for 500 ms before both texts switch to
        // the To values.
        binding.sevenMonthChallengeDaysText.animate()
            .setDuration(500)
            .withEndAction {
                binding.sevenMonthChallengeDaysText.text = sevenMonthChallengeDaysProgressTo
                binding.sevenMonthChallengePercentageText.text =
                    sevenMonthChallengePercentageTo
            }
            .start()
    }

    fun setupView() {

        with(binding) {

            // Each heart is full when heartsLeft reaches its index and dimmed to 0.2 otherwise;
            // heartsLeft 2 lights hearts 1 and 2, and 0 or less dims all three.
            heart1.alpha = if (heartsLeft >= 1) 1.0f else 0.2f
            heart2.alpha = if (heartsLeft >= 2) 1.0f else 0.2f
            heart3.alpha = if (heartsLeft >= 3) 1.0f else 0.2f

            // set text from previous values
            sevenMonthChallengeDaysText.text = sevenMonthChallengeDaysProgressFrom
            sevenMonthChallengePercentageText.text = sevenMonthChallengePercentageFrom

            // continue bar progress from same place
            sevenMonthChallengeProgress.progress = sevenMonthChallengeProgressFrom
            // A hidden, zero-width shine is the start point that animateView grows and fades in.
            progressShine.alpha = 0.0f
            val params: ViewGroup.LayoutParams = progressShine.layoutParams
            params.width = 0
            progressShine.layoutParams = params
        }
    }
}
