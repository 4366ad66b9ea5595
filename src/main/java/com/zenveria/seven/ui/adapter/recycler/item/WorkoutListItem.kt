/*
 * Shows one RealmWorkout as a row inflated from workout_list_item. Binding fills in the small icon
 * and the name, shows or hides the end icon by unlock state, and passes row clicks to the given
 * callback along with the workout.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import java.util.Objects

class WorkoutListItem constructor(private val workout: RealmWorkout,
                                  private val isUnlocked: Boolean,
                                  private val isSelected: Boolean,
                                  private val onWorkoutClicked: (RealmWorkout) -> Unit): AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        // With a null root, the inflated layout is not attached to the parent here.
        return View.inflate(parent.context, R.layout.workout_list_item, null)
    }

    override fun onViewBound(view: View) {
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        imageView.setImageDrawable(workout.getIcon(view.context, WorkoutIconType.ICON_SMALL))
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.text = workout.name

        val endIcon = view.findViewById<ImageView>(R.id.endIcon)
        // Locked workouts show the end icon. INVISIBLE rather than GONE keeps the icon's space, so
        // the row layout stays the same either way.
        val visibility = if (isUnlocked) View.INVISIBLE else View.VISIBLE
        endIcon.visibility = visibility

        view.setOnClickListener(::dispatchClick)
    }

    /**
     * The View parameter only matches the click listener signature and is ignored.
     */
    private fun dispatchClick(view: View) {
        onWorkoutClicked(workout)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Two rows are equal when both the workout and the unlock flag match.
        return other is WorkoutListItem &&
                other.workout == workout &&
                other.isUnlocked == isUnlocked
    }

    override fun hashCode(): Int {
        return Objects.hash(workout, isUnlocked)
    }
}
