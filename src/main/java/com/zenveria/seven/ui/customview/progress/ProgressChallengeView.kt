/*
 * Runs a one-shot challenge progress animation: setupView applies the title, icon image, tiled
 * progress drawable and start values from the public fields and hides the icon and shine.
 * animateView then fades the icon in, tweens the bar with ChallengeProgressAnimation, widens the
 * shine while it fades to half opacity and back out, and swaps the day text after 500 ms. Call
 * setupView before animateView, and call animateView after layout, because the tween starts from
 * the bar's current progress and the shine width comes from the bar's measured width.
 */
package com.zenveria.seven.ui.customview.progress

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressChallengeBinding

@StabilityInferred(parameters = 0)
class ProgressChallengeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated views are attached as children of this FrameLayout.
     */
    private val binding = ViewWorkoutCompleteProgressChallengeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var timeBeforeNextFade: Double = 500.toDouble()
    var challengeTitle: String = ""
    var challengeIcon: Int = 0
    var challengeProgressDrawableRes: Int = 0
    var challengeDayProgressFrom: String = ""
    var challengeDayProgressTo: String = ""
    var challengeProgressFrom: Int = 0
    var challengeProgressTo: Int = 0

    fun animateView() {
        binding.challengeIcon.animate()
            .alpha(1f)
            .setDuration(100)
            .start()

        binding.challengeProgress.startAnimation(ChallengeProgressAnimation(binding.challengeProgress, challengeProgressTo.toFloat()))
        // The target width scales the bar width by challengeProgressTo out of 1000: a 480 px bar
        // at 500 gives 240 px.
        val progressShineAnimator = ValueAnimator.ofInt(binding.progressShine.measuredHeight, (binding.challengeProgress.width * challengeProgressTo)/1000)
        progressShineAnimator.addUpdateListener {
            updateShineWidth(this, it)
        }
        progressShineAnimator.duration = 400L
        progressShineAnimator.start()

        // This 400 ms fade-in runs alongside the width animator, and the 200 ms fade-out starts
        // only when it ends.
        binding.progressShine.animate()
            .alpha(.5f)
            .setDuration(400L)
            .withEndAction{ fadeOutShine(this) }
            .start()

        // No property changes, so the 500 ms duration only delays the text replacement.
        binding.challengeDayProgress.animate()
            .setDuration(500L)
            .withEndAction{ updateDayProgressText(this) }
            .start()
    }

    fun setupView() {
        binding.challengeTitle.text = challengeTitle
        binding.challengeIcon.alpha = 0f
        // challengeIcon must already hold a drawable resource id when setupView runs.
        binding.challengeIcon.setImageResource(challengeIcon)
        binding.challengeDayProgress.text = challengeDayProgressFrom
        // The drawable is loaded with the view's resources and no theme, then set as a tiled
        // progress drawable.
        binding.challengeProgress.setProgressDrawableTiled(ResourcesCompat.getDrawable(this.resources, challengeProgressDrawableRes, null))
        binding.challengeProgress.progress = challengeProgressFrom
        binding.progressShine.alpha = 0f
        // The shine starts at zero width and is widened only by the animator in animateView.
        binding.progressShine.layoutParams = binding.progressShine.layoutParams.apply {
            this.width = 0
        }

    }



    companion object {
        /**
         * Called on every animator frame, so each frame reassigns layoutParams and triggers a
         * relayout of the shine.
         */
        private fun updateShineWidth(context: ProgressChallengeView, valueAnimator: ValueAnimator) {
            val value = valueAnimator.animatedValue as Int
            context.binding.progressShine.layoutParams =
                context.binding.progressShine.layoutParams.apply {
                    this.width = value
                }
        }

        private fun fadeOutShine(context: ProgressChallengeView) {
            context.binding.progressShine.animate()
                .alpha(0f)
                .setDuration(200L)
                .start()
        }

        private fun updateDayProgressText(context: ProgressChallengeView) {
            context.binding.challengeDayProgress.text = context.challengeDayProgressTo
        }
    }

    class ChallengeProgressAnimation(
        private val progressBar: ProgressBar,
        private val targetProgress: Float
    ) : Animation() {
        /**
         * Captured when the animation object is built, which is why setupView has to run first.
         */
        private val startProgress: Int = progressBar.progress

        init {
            duration = 400
            // Cubic Bézier curve with control points (0.16, 0) and (0, 1), applied to the 400 ms
            // timing.
            interpolator = PathInterpolator(0.16f, 0f, 0f, 1f)
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Interpolates from the captured start: start 100, target 900 at fraction 0.25 gives
            // 300.
            val progress = startProgress + (targetProgress - startProgress) * interpolatedTime
            progressBar.progress = progress.toInt()
        }
    }
}
