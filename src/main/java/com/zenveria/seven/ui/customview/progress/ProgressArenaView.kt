/*
 * Runs a one-shot arena progress animation: setupView puts the icon, day text, bar and shine into
 * their start state from the public fields, and animateView moves each toward its end state. The
 * bar is tweened by ArenaProgressAnimation, the shine widens while fading in then out, and the day
 * text changes after a 500 ms timer. Set the fields, call setupView, then call animateView once
 * layout has given the bar a width.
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
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressArenaBinding

@StabilityInferred(parameters = 0)
class ProgressArenaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = ViewWorkoutCompleteProgressArenaBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var timeBeforeNextFade: Double = 500.toDouble()
    var arenaDayProgressFrom: String = ""
    var arenaDayProgressTo: String = ""
    var arenaProgressFrom: Int = 0
    var arenaProgressTo: Int = 0

    /**
     * All animations start at once; only the shine fade-out and the text change wait on end
     * actions.
     */
    fun animateView() {
        binding.arenaIcon.animate()
            .alpha(1f)
            .setDuration(100)
            .start()

        binding.arenaProgress.startAnimation(ArenaProgressAnimation(binding.arenaProgress, arenaProgressTo.toFloat()))
        // The end width treats progress as a count out of 1000: a 600 px bar with arenaProgressTo
        // 250 gives 600*250/1000 = 150 px, with integer division truncating.
        val progressShineAnimator = ValueAnimator.ofInt(binding.progressShine.measuredHeight, ((binding.arenaProgress.width * arenaProgressTo)/1000))
        progressShineAnimator.addUpdateListener {
            updateShineWidth(this, it)
        }
        progressShineAnimator.duration = 400L
        progressShineAnimator.start()
        binding.progressShine.animate()
            .alpha(.5f)
            .setDuration(400L)
            .withEndAction{ fadeOutShine(this) }
            .start()

        // No property is animated, so this acts only as a 500 ms delay before the text is
        // replaced.
        binding.arenaDayProgress.animate()
            .setDuration(500L)
            .withEndAction{ updateDayProgressText(this) }
            .start()
    }

    fun setupView() {
        binding.arenaIcon.alpha = 0f
        binding.arenaDayProgress.text = arenaDayProgressFrom
        binding.arenaProgress.progress = arenaProgressFrom
        binding.progressShine.alpha = 0f
        // Reassigning layoutParams after changing the width makes the view request a new layout.
        binding.progressShine.layoutParams = binding.progressShine.layoutParams.apply {
            this.width = 0
        }
    }

    companion object {
        private fun updateShineWidth(context: ProgressArenaView, valueAnimator: ValueAnimator) {
            val value = valueAnimator.animatedValue as Int
            context.binding.progressShine.layoutParams =
                context.binding.progressShine.layoutParams.apply {
                    this.width = value
                }
        }

        private fun fadeOutShine(context: ProgressArenaView) {
            context.binding.progressShine.animate()
                .alpha(0f)
                .setDuration(200L)
                .start()
        }

        private fun updateDayProgressText(context: ProgressArenaView) {
            context.binding.arenaDayProgress.text = context.arenaDayProgressTo
        }
    }

    class ArenaProgressAnimation(
        private val progressBar: ProgressBar,
        private val targetProgress: Float
    ) : Animation() {
        /**
         * Read when the animation object is built, so setupView must already have set the bar to
         * arenaProgressFrom for the tween to start there.
         */
        private val startProgress: Int = progressBar.progress

        init {
            duration = 400
            interpolator = PathInterpolator(0.16f, 0f, 0f, 1f)
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // Linear blend by the interpolated fraction: start 200, target 600 at 0.5 gives 400,
            // and toInt truncates.
            val progress = startProgress + (targetProgress - startProgress) * interpolatedTime
            progressBar.progress = progress.toInt()
        }
    }
}
