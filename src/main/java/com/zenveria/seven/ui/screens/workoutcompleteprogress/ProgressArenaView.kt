/*
 * Shows an arena's progress after a workout, like the challenge view but without a title, icon
 * resource or custom progress drawable. Callers set the public fields, call setupView for the
 * start state, then animateView to fade in the icon, run ArenaProgressAnimation to
 * arenaProgressTo, sweep a shine across the bar and switch the day label after 500 ms.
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
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressArenaBinding

class ProgressArenaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkoutCompleteProgressArenaBinding = ViewWorkoutCompleteProgressArenaBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )

    var arenaDayProgressFrom: String = ""

    /**
     * Text put on the day label only when the 500 ms delay in animateView ends.
     */
    var arenaDayProgressTo: String = ""

    var arenaProgressFrom: Int = 0

    /**
     * Target bar value; it also scales the shine width out of 1000 of the bar width.
     */
    var arenaProgressTo: Int = 0

    var timeBeforeNextFade = 500.0

    fun setupView() {

        // The icon starts invisible so animateView can fade it in over 100 ms.
        binding.arenaIcon.alpha = 0f
        binding.arenaDayProgress.text = arenaDayProgressFrom
        binding.arenaProgress.progress = arenaProgressFrom

        binding.progressShine.alpha = 0f
        val layoutParams = binding.progressShine.layoutParams
        layoutParams.width = 0
        binding.progressShine.layoutParams = layoutParams

    }

    fun animateView() {


        //Show icon
        binding.arenaIcon.animate().alpha(1f).setDuration(100).start()

        //Lets animate the progress
        binding.arenaProgress.startAnimation(
            ArenaProgressAnimation(
                binding.arenaProgress,
                arenaProgressTo.toFloat()
            )
        )

        //Lets add the shine
        val valueAnimator = ValueAnimator.ofInt(
            binding.progressShine.measuredHeight,
            binding.arenaProgress.width * arenaProgressTo / 1000
        )
        // Each frame resizes the shine through layoutParams; e.g. an 800 px bar with
        // arenaProgressTo 500 targets 800*500/1000 = 400 px.
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = binding.progressShine.layoutParams
            layoutParams.width = value
            binding.progressShine.layoutParams = layoutParams
        }

        //Lets fade it in
        valueAnimator.duration = 400
        valueAnimator.start()
        binding.progressShine.animate()
            .alpha(.5f)
            .setDuration(400)
            .withEndAction {
                //Lets fade it out
                binding.progressShine.animate().alpha(0f).setDuration(200).start()


            }.start()

        //Lets increase the arena counts after the fade outs completes
        binding.arenaDayProgress.animate()
            .setDuration(500).withEndAction {
                //Animation end
                binding.arenaDayProgress.text = arenaDayProgressTo

            }.start()
    }

    /**
     * Captures the bar's progress at construction as its start, so setupView has to run before
     * animateView builds it.
     */
    private class ArenaProgressAnimation(
        private val progressBar: ProgressBar,
        private val targetProgress: Float
    ) :
        Animation() {
        private val startProgress: Int = progressBar.progress

        init {
            duration = 400
            interpolator = PathInterpolator(.16f, 0f, 0f, 1f)
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // E.g. start 100, target 900, eased time 0.25 gives 300, cut to Int before it is set
            // on the bar.
            val progress = startProgress + (targetProgress - startProgress) * interpolatedTime
            progressBar.progress = progress.toInt()
        }
    }

}
