/*
 * A list row holding one save button whose look depends on whether the custom workout is already
 * saved. The constructor flag picks a state in calculateViewState, and onViewBound sets up the
 * button from that state. When not saved, the button is enabled and its click plays a tap sound,
 * then runs the supplied callback. When saved, it is disabled with its listener cleared. Equality
 * and hash use only the saved flag.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.SaveCustomWorkoutItemState.Initial
import com.zenveria.seven.ui.adapter.recycler.item.SaveCustomWorkoutItemState.WorkoutSaved
import com.zenveria.seven.legacy.ui.customview.common.SevenButton
import java.util.Objects

class SaveCustomWorkoutItem(
    private val customWorkoutSaved: Boolean,
    private val onSaveButtonClicked: () -> Unit
) : AdapterItem<View>() {

    companion object {
        /**
         * The tap sound plays first, then the item's callback runs.
         */
        private fun handleSaveButtonClick(item: SaveCustomWorkoutItem, view: View) {
            SoundManager.getInstance().playTapSound()
            item.onSaveButtonClicked.invoke()
        }
    }

    /**
     * Only the saved flag is compared, so two items built with different callbacks but the same
     * flag count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SaveCustomWorkoutItem && other.customWorkoutSaved == customWorkoutSaved
    }

    override fun hashCode(): Int = Objects.hash(customWorkoutSaved)

    override fun getNewView(parent: ViewGroup): View {
        return View.inflate(parent.context, R.layout.view_save_custom_workout, null)
    }

    override fun onViewBound(view: View) {
        when (calculateViewState()) {
            Initial -> {
                val button = view.findViewById<SevenButton>(R.id.save_workout_button)
                button.isEnabled = true
                button.text = view.context.getString(R.string.save_freestyle)
                button.setOnClickListener {
                    handleSaveButtonClick(this, it)
                }
            }

            WorkoutSaved -> {
                val button = view.findViewById<SevenButton>(R.id.save_workout_button)
                button.isEnabled = false
                button.text = view.context.getString(R.string.workout_saved)
                // Bound views can be reused, so clearing the listener stops a view first bound in
                // the Initial state from keeping its save handler.
                button.setOnClickListener(null)
            }
        }
    }

    /**
     * true maps to WorkoutSaved and false to Initial.
     */
    private fun calculateViewState(): SaveCustomWorkoutItemState {
        return if (customWorkoutSaved) {
            WorkoutSaved
        } else {
            Initial
        }
    }
}
