/*
 * Shows one "next step" card after a workout, filling its title, subtitle, button label, secondary
 * action text and image from a NextStepsState. setupView must run before the card responds to
 * taps, because it installs both click listeners. Calling it again replaces those listeners with
 * ones bound to the new state and listener. Both taps play the shared tap sound and then call the
 * same listener method, told apart only by the boolean they pass.
 */
package com.zenveria.seven.ui.customview.workoutcomplete

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewNextStepBinding
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem.NextStepsClickListener
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem.NextStepsState

class NextStepsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Inflated and attached to this FrameLayout at construction, so the child views exist before
     * setupView is called.
     */
    private var nextStepBinding: ViewNextStepBinding = ViewNextStepBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupView(
        state: NextStepsState,
        listener: NextStepsClickListener
    ) {
        // Both states use the same skip text for the secondary action; only the title, subtitle,
        // button label and image differ.
        when (state) {
            NextStepsState.PROFILE -> {
                nextStepBinding.title.text = context.getString(R.string.create_profile)
                nextStepBinding.subtitle.text = context.getString(R.string.create_profile_desc)
                nextStepBinding.button.text = context.getString(R.string.sign_up)
                nextStepBinding.actionText.text = context.getString(R.string.skip)
                nextStepBinding.image.setImageResource(R.drawable.icon_nextsteps_profile)
            }
            NextStepsState.SCHEDULE_WORKOUTS -> {
                nextStepBinding.title.text = context.getString(R.string.schedule_workouts)
                nextStepBinding.subtitle.text = context.getString(R.string.schedule_workouts_desc)
                nextStepBinding.button.text = context.getString(R.string.schedule)
                nextStepBinding.actionText.text = context.getString(R.string.skip)
                nextStepBinding.image.setImageResource(R.drawable.icon_nextsteps_reminders)
            }
        }
        nextStepBinding.button.setOnClickListener { notifyButtonClicked(listener, state, it) }
        nextStepBinding.actionText.setOnClickListener { notifyActionTextClicked(listener, state, it) }
    }

    companion object {
        /**
         * The main button reports the state with false as the second argument, after the tap sound
         * plays.
         */
        private fun notifyButtonClicked(
            listener: NextStepsClickListener,
            state: NextStepsState,
            it: View
        ) {
            SoundManager.getInstance().playTapSound()
            listener.onNextStepItemClick(state, false)
        }

        /**
         * The secondary action text reports the same state with true, so the listener can tell it
         * apart from the main button.
         */
        private fun notifyActionTextClicked(
            listener: NextStepsClickListener,
            state: NextStepsState,
            it: View
        ) {
            SoundManager.getInstance().playTapSound()
            listener.onNextStepItemClick(state, true)
        }
    }
}
