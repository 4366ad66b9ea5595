/*
 * Shows a challenge's progress after a workout. Callers set the public fields, call setupView to
 * put the views in their starting state, then call animateView to play the change. animateView
 * fades in the icon, moves the bar from its current value to challengeProgressTo with
 * ChallengeProgressAnimation, grows and fades a shine overlay over the bar, and swaps the day
 * label to its final text after 500 ms. The fields are read only when those two methods run, so
 * later changes take effect on the next call.
 */
package com.zenveria.seven.ui.screens.workoutcompleteprogress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressChallengeBinding

class ProgressChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkoutCompleteProgressChallengeBinding =
        ViewWorkoutCompleteProgressChallengeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /*
     * Challenge Title
     */
    var challengeTitle: String = ""

    /*
     * Challenge icon drawable resource
     */
    var challengeIcon: Int = 0

    /*
     * Challenge main text label
     */
    var challengeDayProgressFrom: String = ""

    /**
     * Label text shown once the 500 ms day-label delay in animateView ends; setupView shows
     * challengeDayProgressFrom instead.
     */
    var challengeDayProgressTo: String = ""

    /**
     * Starting bar value applied by setupView; ChallengeProgressAnimation then reads the bar's
     * current value as its start, not this field.
     */
    var challengeProgressFrom: Int = 0

    /**
     * Final bar value, which also sets the shine's target width as a share of the bar width out of
     * 1000.
     */
    var challengeProgressTo: Int = 0

    /**
     * Drawable resource id that setupView loads through ResourcesCompat as the bar's tiled
     * progress drawable.
     */
    var challengeProgressDrawableRes: Int = 0

    var timeBeforeNextFade = 500.0

    fun setupView() {
        binding.challengeTitle.text = challengeTitle
        binding.challengeIcon.alpha = 0f
        binding.challengeIcon.setImageResource(challengeIcon)
        binding.challengeDayProgress.text = challengeDayProgressFrom
        binding.challengeProgress.progressDrawableTiled = ResourcesCompat.getDrawable(
            resources,
            challengeProgressDrawableRes,
            null
        )
        binding.challengeProgress.progress = challengeProgressFrom

        // Hides the shine and collapses it to zero width so animateView can grow it from nothing.
        binding.progressShine.alpha = 0f
        val layoutParams = binding.progressShine.layoutParams
        layoutParams.width = 0
        binding.progressShine.layoutParams = layoutParams


    }

    fun animateView() {

        //Show icon
        binding.challengeIcon.animate().alpha(1f).setDuration(100).start()

        //Lets animate the progress
        binding.challengeProgress.startAnimation(
            ChallengeProgressAnimation(
                binding.challengeProgress,
                challengeProgressTo.toFloat()
            )
        )

        //Lets add the shine
        val valueAnimator = ValueAnimator.ofInt(
            binding.progressShine.measuredHeight,
            binding.challengeProgress.width * challengeProgressTo / 1000
        )
        // Writes each animated width back through layoutParams so the shine is laid out again
        // every frame; e.g. a 600 px bar with challengeProgressTo 250 targets 600*250/1000 = 150
        // px, multiplied before dividing so integer truncation happens once.
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = binding.progressShine.layoutParams
            layoutParams.width = value
            binding.progressShine.layoutParams = layoutParams
        }

        //Lets fade it in
        valueAnimator.duration = 400
        valueAnimator.start()
        // The shine reaches half opacity over the same 400 ms as the width animator, then fades
        // out over 200 ms.
        binding.progressShine.animate()
            .alpha(.5f)
            .setDuration(400)
            .withEndAction {
                //Lets fade it out
                binding.progressShine.animate().alpha(0f).setDuration(200).start()


            }.start()

        //Lets increase the challenge counts after the fade outs completes
        binding.challengeDayProgress.animate()
            .setDuration(500).withEndAction {
                //Animation end
                binding.challengeDayProgress.text = challengeDayProgressTo

            }.start()
    }

    /**
     * Moves the bar's progress value frame by frame rather than transforming the view.
     * startProgress is captured when the object is built, so it must be created after setupView
     * has set the start value.
     */
    private class ChallengeProgressAnimation(
        private val progressBar: ProgressBar,
        private val targetProgress: Float
    ) :
        Animation() {
        private val startProgress: Int = progressBar.progress

        init {
            duration = 400
            // With these control points, progress reaches about half the change by roughly a fifth
            // of the 400 ms, then slows toward the end.
            interpolator = PathInterpolator(.16f, 0f, 0f, 1f)
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Linear blend at the eased time, e.g. start 200, target 600, eased time 0.5 gives
            // 400, truncated to Int before it is set.
            val progress = startProgress + (targetProgress - startProgress) * interpolatedTime
            progressBar.progress = progress.toInt()
        }
    }

}
