/*
 * Binds one workout to an inflated row with an icon, a name and a checkbox, and reports selection
 * changes by the workout's localId. Tapping anywhere on the row forwards to the checkbox, so both
 * paths go through the same checked-change listener. Equality uses the workout and the selected
 * flag, so a change in either makes the item differ.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import java.util.Objects

class WorkoutCheckboxItem(
    private val workout: RealmWorkout,
    private val isSelected: Boolean,
    private val onSelectedChange: (workoutId: Int, isChecked: Boolean) -> Unit
) : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        return View.inflate(parent.context, R.layout.view_workout_checkable, null)
    }

    override fun onViewBound(view: View) {
        view.findViewById<ImageView>(R.id.imageView).setImageDrawable(
            workout.getIcon(view.context, WorkoutIconType.ICON_SMALL)
        )
        view.findViewById<TextView>(R.id.textView).text = workout.name
        // The old listener is removed before isChecked is set, so restoring the bound state does
        // not call onSelectedChange.
        view.findViewById<MaterialCheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
        view.findViewById<MaterialCheckBox>(R.id.checkBox).isChecked = isSelected

        // performClick toggles the checkbox, which fires the checked-change listener set below,
        // and then runs its click listener, which plays the tap sound.
        view.setOnClickListener { performCheckboxClick(it) }

        // Restore the listener after view rebinding
        view.findViewById<MaterialCheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, buttonView, isChecked)
        }

        view.findViewById<MaterialCheckBox>(R.id.checkBox).setOnClickListener {
            onCheckboxClick(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WorkoutCheckboxItem) return false
        // The callback is left out, so items with the same workout and state count as equal
        // whatever function they report to.
        return other.workout == this.workout && other.isSelected == this.isSelected
    }

    override fun hashCode(): Int {
        return Objects.hash(workout, isSelected)
    }

    companion object {
        private fun performCheckboxClick(view: View) {
            view.findViewById<MaterialCheckBox>(R.id.checkBox).performClick()
        }

        private fun onCheckedChanged(item: WorkoutCheckboxItem, buttonView: CompoundButton, isChecked: Boolean) {
            item.onSelectedChange(item.workout.localId, isChecked)
        }

        private fun onCheckboxClick(view: View) {
            SoundManager.getInstance().playTapSound()
        }
    }
}
