/*
 * Fills a next-step card with the texts and image for one next-steps state, and routes its two tap
 * targets back to a listener the caller passes in. setupView can be called again on the same view
 * to switch states, and each call replaces both click listeners.
 */
package com.zenveria.seven.legacy.ui.customview.workoutcomplete

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenveria.seven.databinding.ViewNextStepBinding
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem

class NextStepsView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attr, defStyleAttr) {

    /**
     * Inflated with this view as the attached parent, so the layout's views are children of this
     * FrameLayout from construction on.
     */
    private val binding = ViewNextStepBinding.inflate(LayoutInflater.from(this.context), this, true)

    fun setupView(
        nextStepsState: NextStepsItem.NextStepsState,
        nextStepsClickListener: NextStepsItem.NextStepsClickListener
    ) {
        with(binding) {

            // Only PROFILE and SCHEDULE_WORKOUTS set content; any other state keeps the texts and
            // image from an earlier call, or the layout's own content.
            when (nextStepsState) {
                NextStepsItem.NextStepsState.PROFILE -> {
                    title.text = context.getString(com.zenveria.seven.R.string.create_profile)
                    subtitle.text = context.getString(com.zenveria.seven.R.string.create_profile_desc)
                    button.text = context.getString(com.zenveria.seven.R.string.sign_up)
                    actionText.text = context.getString(com.zenveria.seven.R.string.skip)
                    image.setImageResource(com.zenveria.seven.R.drawable.icon_nextsteps_profile)
                }
                NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS -> {
                    title.text = context.getString(com.zenveria.seven.R.string.schedule_workouts)
                    subtitle.text = context.getString(com.zenveria.seven.R.string.schedule_workouts_desc)
                    button.text = context.getString(com.zenveria.seven.R.string.schedule)
                    actionText.text = context.getString(com.zenveria.seven.R.string.skip)
                    image.setImageResource(com.zenveria.seven.R.drawable.icon_nextsteps_reminders)
                }
                else -> {}
            }

            // Both targets report the same state. The flag is false for the main button and true
            // for the skip-style action text, so the listener tells them apart by it.
            button.setOnClickListener {
                nextStepsClickListener.onNextStepItemClick(nextStepsState, false)
            }
            actionText.setOnClickListener {
                nextStepsClickListener.onNextStepItemClick(nextStepsState, true)
            }

        }

    }

}
