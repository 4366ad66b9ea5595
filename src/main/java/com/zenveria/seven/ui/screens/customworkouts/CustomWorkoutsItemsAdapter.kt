/*
 * Binds a list of STWorkout values into RecyclerView rows that show a small custom icon, the name
 * and an exercise count, and passes row taps to a listener. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder hands the workout at that position to the holder's bind. The list
 * is a public var, so a caller can replace it but must then notify the adapter itself.
 */
package com.zenveria.seven.ui.screens.customworkouts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ItemCustomWorkoutBinding
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.util.PhotoHandler

class CustomWorkoutsItemsAdapter(
    var workouts:List<STWorkout>,
    val onWorkoutClickListener: OnWorkoutClickListener) :
    RecyclerView.Adapter<CustomWorkoutsItemsAdapter.WorkoutItemViewHolder>() {

    interface OnWorkoutClickListener {
        fun onWorkoutClick(workout: STWorkout)
    }

    /**
     * Inner, so each holder can reach the adapter's onWorkoutClickListener.
     */
    inner class WorkoutItemViewHolder(private val binding: ItemCustomWorkoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(workout: STWorkout) {
            binding.workoutImage.updateCustomWorkoutPicture(workout.customIcon, PhotoHandler.BitmapSize.SMALL)
            binding.workoutName.text = workout.name
            binding.exercisesCount.text = binding.root.resources.getString(R.string.num_exercises, workout.exercises.size)
            // The click listener is set again on every bind, so a recycled row reports the workout
            // it shows now, not the one it first held.
            binding.root.setOnClickListener {
                onWorkoutClickListener.onWorkoutClick(workout)
            }
        }
    }

    override fun onBindViewHolder(holder: WorkoutItemViewHolder, position: Int) {
        holder.bind(workouts[position])
    }

    override fun getItemCount(): Int {
        return workouts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        return WorkoutItemViewHolder(ItemCustomWorkoutBinding.inflate(layoutInflater, parent, false))
    }
}
