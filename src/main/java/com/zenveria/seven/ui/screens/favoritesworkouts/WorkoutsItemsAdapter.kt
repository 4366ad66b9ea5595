/*
 * Shows workouts as RecyclerView rows, each with an icon, a name and a lock marker, and passes row
 * taps to the supplied listener. onCreateViewHolder inflates a row binding and onBindViewHolder
 * fills it from workouts by position. The inner holder reads the adapter's userIsMember flag and
 * click listener.
 */
package com.zenveria.seven.ui.screens.favoritesworkouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ItemWorkoutBinding
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType

class WorkoutsItemsAdapter(
    var workouts: List<RealmWorkout>,
    val userIsMember: Boolean,
    val onWorkoutClickListener: OnWorkoutClickListener
) : RecyclerView.Adapter<WorkoutsItemsAdapter.WorkoutItemViewHolder>() {

    fun interface OnWorkoutClickListener {
        fun onWorkoutClick(workout: RealmWorkout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutItemViewHolder {
        val binding = ItemWorkoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WorkoutItemViewHolder(binding)
    }

    /**
     * The count follows the current workouts list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = workouts.size

    override fun onBindViewHolder(holder: WorkoutItemViewHolder, position: Int) {
        holder.bind(workouts[position])
    }

    inner class WorkoutItemViewHolder(private val binding: ItemWorkoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(workout: RealmWorkout) {
            binding.apply {
                workoutIcon.setImageResource(workout.getIconResId(root.context, WorkoutIconType.ICON_SMALL))
                workoutName.text = workout.name
                // A non-member sees the lock on a Locked workout, while a member never sees it,
                // whatever the access type.
                lockIcon.visibility = if (!userIsMember && workout.accessType == ROAccessType.Locked) View.VISIBLE else View.GONE
                // The listener is set again on every bind, so a recycled row reports the workout
                // it currently shows.
                root.setOnClickListener { view ->
                    handleItemClick(workout, view)
                }
            }
        }

        private fun handleItemClick(workout: RealmWorkout, view: View) {
            // The tap sound plays before the callback runs.
            SoundManager.getInstance().playTapSound()
            onWorkoutClickListener.onWorkoutClick(workout)
        }
    }
}
