/*
 * Renders one 'next steps' card whose texts and image are picked from a NextStepsState, and
 * reports taps back to a NextStepsItem.NextStepsClickListener. The layout is inflated once at
 * construction into binding, and setupView then fills it and rebinds both click targets. Each tap
 * plays the tap sound through the shared SoundManager before calling the listener. The primary
 * button and the skip text differ only in the boolean they pass.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewNextStepBinding
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem.NextStepsState

class NextStepsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, so it is ready before any call to setupView.
     */
    lateinit var binding: ViewNextStepBinding

    init {
        binding = ViewNextStepBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupView(state: NextStepsState, listener: NextStepsItem.NextStepsClickListener) {
        // Only PROFILE and SCHEDULE_WORKOUTS set content. Any other state leaves the texts and
        // image the view already shows, yet the click listeners below are still replaced.
        when(state) {
            NextStepsState.PROFILE -> {
                binding.title.text = context.getString(R.string.create_profile)
                binding.subtitle.text = context.getString(R.string.create_profile_desc)
                binding.button.text = context.getString(R.string.sign_up)
                binding.actionText.text = context.getString(R.string.skip)
                binding.image.setImageResource(R.drawable.icon_nextsteps_profile)
            }
            NextStepsState.SCHEDULE_WORKOUTS -> {
                binding.title.text = context.getString(R.string.schedule_workouts)
                binding.subtitle.text = context.getString(R.string.schedule_workouts_desc)
                binding.button.text = context.getString(R.string.schedule)
                binding.actionText.text = context.getString(R.string.skip)
                binding.image.setImageResource(R.drawable.icon_nextsteps_reminders)
            }
            else -> {}
        }

        // Listeners are bound after the content on every call, so a reused view reports the state
        // from its latest setupView, not an earlier one.
        binding.button.setOnClickListener { onPrimaryButtonClick(listener, state, it) }
        binding.actionText.setOnClickListener { onSkipClick(listener, state, it) }
    }


    companion object {
        private fun onPrimaryButtonClick(listener: NextStepsItem.NextStepsClickListener, state: NextStepsState, view: View) {
            SoundManager.getInstance().playTapSound()
            // false marks the primary action; onSkipClick sends true for the same state.
            listener.onNextStepItemClick(state, false)
        }
        private fun onSkipClick(listener: NextStepsItem.NextStepsClickListener, state: NextStepsState, view: View) {
            SoundManager.getInstance().playTapSound()
            listener.onNextStepItemClick(state, true)
        }
    }
}
