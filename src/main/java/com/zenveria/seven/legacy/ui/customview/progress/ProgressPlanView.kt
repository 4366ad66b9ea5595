/*
 * Shows progress through a training plan. setupView resets the progress bar to zero, hides the
 * icon and shows the earlier subtitle; animateView then fades the icon in, fills the bar to
 * planProgress and swaps to the later subtitle. setupView must run first, since animateView only
 * animates from the state it sets.
 */
package com.zenveria.seven.legacy.ui.customview.progress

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

    val binding: ViewWorkoutCompleteProgressPlanBinding = ViewWorkoutCompleteProgressPlanBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Its default matches the 525 ms after which animateView swaps the subtitle.
     */
    var timeBeforeNextFade: Double = 525.0

    var planWeek: String = ""
    var planIcon: Int = 0

    var planSubtitleBefore: String = ""
    var planSubtitleAfter: String = ""

    var planProgressMaxValue: Float = 0f
    var planProgress: Float = 0f

    /**
     * Animate all present views
     */
    fun animateView() {
        binding.planIcon.animate().alpha(1f).setDuration(100).start()

        with (binding.planProgress) {
            setValueInterpolator(AccelerateDecelerateInterpolator())
            setValueAnimated(planProgress, 300)
        }

        // No property is animated, so this acts as a 525 ms timer whose end action swaps the
        // subtitle text.
        binding.planSubtitle.animate().setDuration(525).withEndAction(Runnable {
            binding.planSubtitle.text = planSubtitleAfter
        }).start()
    }

    /**
     * Setup all present views
     */
    fun setupView() {
        binding.planProgress.apply {
            setMaxValue(planProgressMaxValue)
            // Starting from zero gives animateView a full fill to animate.
            setValue(0f)
        }

        binding.planSubtitle.text = planSubtitleBefore
        binding.planWeek.text = planWeek

        binding.planIcon.alpha = 0f
        binding.planIcon.setImageResource(planIcon)
    }
}
