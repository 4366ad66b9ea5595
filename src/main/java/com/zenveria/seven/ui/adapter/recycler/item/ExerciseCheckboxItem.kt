/*
 * Draws one checkable exercise row from an inflated layout with a thumbnail, a name and a
 * checkbox, and reports check changes through onSelectedChange with the exercise ID. Binding first
 * sets the checkbox to isSelected with its listener removed. It then wires the row and the
 * checkbox so that a tap anywhere ends in a checkbox toggle. The companion helpers carry out the
 * click, sound and callback steps and receive the item explicitly.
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
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso
import java.util.Objects

/**
 * To be used in recycler views where the user needs to check/uncheck exercises.
 *
 * @param exerciseID - exercise ID to be shown
 * @param onSelectedChange - behavior when check value of the row is changed
 */
class ExerciseCheckboxItem(
    private val exerciseID : Int,
    private val exerciseName : String,
    private val instructorModel : ROInstructorModel,
    private val isSelected : Boolean,
    private val onSelectedChange: (Int, Boolean) -> Unit
    )  : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        // With a null root, the layout parameters declared on the layout's root are not applied at
        // inflate time.
        return View.inflate(parent.context, R.layout.view_workout_checkable, null)

    }

    override fun onViewBound(view: View) {
        Picasso.get().load(AssetsManager.getExerciseThumbnailUri(view.context, exerciseID, instructorModel))
            .into(view.findViewById<ImageView>(R.id.imageView))
        view.findViewById<TextView>(R.id.textView).text = exerciseName
        with (view.findViewById<MaterialCheckBox>(R.id.checkBox)) {
            // The old listener is removed first, so setting isChecked on a recycled view does not
            // fire the previous item's onSelectedChange.
            setOnCheckedChangeListener(null)
            isChecked = isSelected
        }

        // A tap on the row clicks the checkbox, which toggles it. For example, tapping an
        // unchecked row checks the box, calls onSelectedChange(exerciseID, true) and then plays
        // the tap sound from the checkbox's click listener. isSelected itself is not changed here.
        view.setOnClickListener {
            performCheckboxClick(view, it)
        }

        with (view.findViewById<MaterialCheckBox>(R.id.checkBox)) {
            setOnCheckedChangeListener { button, state ->
                notifySelectedChange(this@ExerciseCheckboxItem, button, state)
            }
            setOnClickListener {
                onCheckboxClicked(it)
            }
        }
    }

    /**
     * Equality ignores instructorModel and the callback, so a change of instructor alone does not
     * make two items differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && other is ExerciseCheckboxItem &&
                other.exerciseID == exerciseID &&
                other.exerciseName == exerciseName &&
                other.isSelected == isSelected
    }

    override fun hashCode(): Int {
        return Objects.hash(exerciseID, exerciseName, isSelected)
    }

    companion object {
        private fun performCheckboxClick(view: View, it: View) {
            with(view.findViewById(R.id.checkBox) as MaterialCheckBox) {
                performClick()
            }
        }

        private fun onCheckboxClicked(it: View?) {
            SoundManager.getInstance().playTapSound()
        }

        private fun notifySelectedChange(
            exerciseCheckboxItem: ExerciseCheckboxItem,
            button: CompoundButton?,
            state: Boolean
        ) {
            exerciseCheckboxItem.onSelectedChange(exerciseCheckboxItem.exerciseID, state)
        }
    }


}
