/*
 * Shows a plan name and a start button as a recycler item. getNewView inflates the layout, and
 * onViewBound binds it, sets the name and wraps the start listener so a tap sound plays first.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewJourneyInitialStartWorkoutBinding
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class JourneyInitialWorkoutItem(
    private val planNameText: String,
    private val startWorkoutClickListener: View.OnClickListener,
): AdapterItem<View>() {

    /**
     * Null until the first bind and replaced on every bind.
     */
    private var binding: ViewJourneyInitialStartWorkoutBinding? = null

    override fun getNewView(parent: ViewGroup): View {
        // Inflated without a parent, so no layout params come from the recycler.
        return View.inflate(parent.context, R.layout.view_journey_initial_start_workout, null)
    }

    override fun onViewBound(view: View) {
        binding = ViewJourneyInitialStartWorkoutBinding.bind(view)
        binding?.textPlanName?.setText(planNameText)
        binding?.startButton?.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            startWorkoutClickListener.onClick(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as JourneyInitialWorkoutItem

        if (planNameText != other.planNameText) return false
        // The listener takes part in equality, so passing a different listener object makes the
        // item differ even with the same name.
        if (startWorkoutClickListener != other.startWorkoutClickListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = planNameText.hashCode()
        result = 31 * result + startWorkoutClickListener.hashCode()
        return result
    }
}
