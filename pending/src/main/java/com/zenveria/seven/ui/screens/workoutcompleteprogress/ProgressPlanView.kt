/*
 * Shows one plan's week, icon and progress bar, then animates them. setupView loads the values
 * with the icon transparent and the bar at zero. animateView then fades the icon in, fills the bar
 * to planProgress, and swaps the subtitle text when a timed animation ends. setupView has to run
 * first, because animateView only animates from the state it leaves.
 */
package com.zenveria.seven.ui.screens.workoutcompleteprogress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressPlanBinding

class ProgressPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkoutCompleteProgressPlanBinding =
        ViewWorkoutCompleteProgressPlanBinding.inflate(LayoutInflater.from(context), this, true)

    var timeBeforeNextFade: Double = 525.0

    var planIcon: Int = 0
    var planWeek: String = ""

    var planProgressMaxValue: Float = 0f
    var planProgress: Float = 0f


    var planSubtitleBefore: String = ""
    var planSubtitleAfter: String = ""

    /**
     * Takes the view as an argument; animateView passes itself, captured as view.
     */
    private fun showPlanSubtitleAfter(view: ProgressPlanView) {
        view.binding.planSubtitle.text = view.planSubtitleAfter
    }

    fun animateView() {
        binding.planIcon.animate()
            .alpha(1f)
            .setDuration(100)
            .start()

        binding.planProgress.setValueInterpolator(AccelerateDecelerateInterpolator())
        // Animates from the 0 set by setupView up to planProgress over 300 ms.
        binding.planProgress.setValueAnimated(planProgress, 300L)

        val view = this

        // This animation changes no property, so it only waits 525 ms before its end action
        // replaces the subtitle with planSubtitleAfter.
        binding.planSubtitle
            .animate()
            .setDuration(525)
            .withEndAction { showPlanSubtitleAfter(view) }
            .start()
    }

    fun setupView() {
        binding.planProgress.setMaxValue(planProgressMaxValue)
        // start from 0 so that animateView can animate the progress
        binding.planProgress.setValue(0f)

        binding.planSubtitle.text = planSubtitleBefore
        binding.planWeek.text = planWeek
        // Hidden here so that animateView's 100 ms fade to alpha 1 can be seen.
        binding.planIcon.alpha = 0f
        binding.planIcon.setImageResource(planIcon)
    }
}
