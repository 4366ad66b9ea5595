/*
 * Shows a plan's week, subtitle, icon and progress bar, and animates from a reset state to the new
 * progress. setupView sets the bar to 0, hides the icon and shows the before subtitle; animateView
 * then fades the icon in, moves the bar to planProgress and shows the after subtitle when a 525 ms
 * animation ends.
 */
package com.zenveria.seven.ui.customview.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.zenveria.seven.databinding.ViewWorkoutCompleteProgressPlanBinding

class ProgressPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewWorkoutCompleteProgressPlanBinding =
        ViewWorkoutCompleteProgressPlanBinding.inflate(LayoutInflater.from(context), this, true)

    var timeBeforeNextFade = 525.0
    var planWeek = ""
    var planSubtitleBefore = ""
    var planSubtitleAfter = ""
    var planProgress = 0f
    var planProgressMaxValue = 0f

    @DrawableRes
    var planIcon = 0

    /**
     * animateView passes this, so the call sets this view's own subtitle.
     */
    private fun applySubtitleAfter(todayPlanView: ProgressPlanView) {
        todayPlanView.binding.planSubtitle.text = todayPlanView.planSubtitleAfter
    }

    fun animateView() {
        binding.planIcon.animate()
            .alpha(1f)
            .setDuration(100L)
            .start()

        binding.planProgress.valueInterpolator = AccelerateDecelerateInterpolator()
        binding.planProgress.setValueAnimated(planProgress, 300)
        // This animation changes no property; it works only as a 525 ms delay before the end
        // action swaps the subtitle.
        binding.planSubtitle.animate()
            .setDuration(525L)
            .withEndAction {
                applySubtitleAfter(this)
            }.start()
    }

    fun setupView() {
        binding.planProgress.maxValue = planProgressMaxValue

        binding.planProgress.value = 0f

        binding.planSubtitle.text = planSubtitleBefore
        binding.planWeek.text = planWeek

        binding.planIcon.alpha = 0f
        binding.planIcon.setImageResource(planIcon)
    }

}
