/*
 * Binds a list of STExercise rows, each with a thumbnail, a name, and remove and reorder icons.
 * The thumbnail is loaded with Picasso from the asset URI of the exercise for the current
 * instructorModel. A locked list shows a lock icon and numbered names instead of the real
 * exercise. isEditing shows the remove and reorder icons. Row taps and remove taps report the
 * row's position to the two listeners.
 */
package com.zenveria.seven.legacy.ui.screens.customworkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ItemExerciseBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso

/**
 * The fields are vars. After changing them the caller must notify the adapter, because rows
 * already bound keep their old look until they are rebound.
 */
class ExercisesItemsAdapter(
    var exercises: List<STExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener,
    val onExerciseDeleteClickListener: OnExerciseDeleteClicked,
    var isLocked: Boolean,
    var isEditing: Boolean
) : RecyclerView.Adapter<ExercisesItemsAdapter.ExerciseItemViewHolder>() {

    fun interface OnExerciseClickListener {
        fun onExerciseClick(exerciseIndex: Int)
    }

    fun interface OnExerciseDeleteClicked {
        fun onDeleteClicked(exercisePosition: Int)
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    inner class ExerciseItemViewHolder(val binding: ItemExerciseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(exercise: STExercise, position: Int){
            val model = instructorModel
            if (model != null && !isLocked) {
                val exerciseThumbnailImage =
                    ImageType.Uri(AssetsManager.getExerciseThumbnailUri(binding.root.context, exercise.id, model))

                Picasso
                    .get()
                    .load(exerciseThumbnailImage.uri)
                    .into(binding.exerciseIcon)
            } else if (isLocked) {
                binding.exerciseIcon.setImageResource(R.drawable.icon_exercise_locked)
            }
            // Locked rows hide the real name behind a 1-based label: position 2 shows the exercise
            // string followed by 3.
            binding.exerciseName.text = if (!isLocked) exercise.name else "${binding.root.resources.getString(R.string.exercise)} ${position + 1}"
            binding.removeIcon.visibility = if (isEditing) View.VISIBLE else View.GONE
            // Both listeners report the position captured at bind time, not the holder's current
            // position.
            binding.removeIcon.setOnClickListener {
                onRemoveIconClicked(position)
            }
            binding.reorderIcon.visibility = if (isEditing) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                onItemClicked(position)
            }
        }

        private fun onRemoveIconClicked(position: Int) {
            onExerciseDeleteClickListener.onDeleteClicked(position)
        }

        private fun onItemClicked(position: Int) {
            // Only row taps play the tap sound; remove taps do not.
            SoundManager.getInstance().playTapSound()
            onExerciseClickListener.onExerciseClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseItemViewHolder {
        val binding = ItemExerciseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExerciseItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExerciseItemViewHolder, position: Int) {
        val exercise = exercises[position]
        holder.bind(exercise, position)
    }
}
