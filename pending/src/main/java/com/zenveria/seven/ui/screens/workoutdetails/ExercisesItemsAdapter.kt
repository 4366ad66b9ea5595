/*
 * Shows a list of exercises in a RecyclerView, one row per entry, with a thumbnail, a name and an
 * optional shuffle button. Each row's look comes from the adapter's mutable fields (exercises,
 * instructorModel, showShuffleIcon, isLocked), which are read at bind time, so a change takes
 * effect only when rows are bound again. A tap on the row plays the tap sound and hands the
 * exercise to the click listener. A tap on the shuffle button hands the row position to the
 * optional shuffle listener.
 */
package com.zenveria.seven.ui.screens.workoutdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ItemExerciseBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso

class ExercisesItemsAdapter (
    var exercises: List<RealmExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener,
    var showShuffleIcon: Boolean,
    var isLocked: Boolean,
    val onShuffleClickListener: OnShuffleClickListener?
): RecyclerView.Adapter<ExercisesItemsAdapter.ExerciseItemViewHolder>() {

    inner class ExerciseItemViewHolder(private val binding: ItemExerciseBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(exercise: RealmExercise, position: Int) {
            val model = instructorModel
            // The thumbnail URI depends on both the exercise id and the instructor model. When the
            // row is unlocked but no instructor model is set, neither branch runs and the image
            // view is left untouched.
            if (model != null && !isLocked) {
                val uri = ImageType.Uri(AssetsManager.getExerciseThumbnailUri(binding.root.context, exercise.id, model))
                Picasso.get()
                    .load(uri.uri)
                    .into(binding.exerciseIcon)
            } else if (isLocked) {
                binding.exerciseIcon.setImageResource(R.drawable.icon_exercise_locked)
            }
            binding.exerciseName.text = when (isLocked) {
                // Locked rows hide the real name and show a numbered label instead: position 0
                // gets the exercise string followed by " 1".
                true -> binding.root.resources.getString(R.string.exercise) + " ${position + 1}"
                false -> exercise.name
            }

            if (showShuffleIcon) {
                binding.shuffleIcon.visibility = View.VISIBLE
                // The position is captured when the row is bound, so the click reports that bound
                // index.
                binding.shuffleIcon.setOnClickListener { handleShuffleClick(this@ExercisesItemsAdapter, position, it) }
            }
            else {
                binding.shuffleIcon.visibility = View.GONE
            }
            // The listener is reset on every bind so that a recycled view reports the exercise it
            // currently shows.
            binding.root.setOnClickListener { handleExerciseClick(this@ExercisesItemsAdapter, exercise, it) }
        }

        private fun handleExerciseClick(
            adapter: ExercisesItemsAdapter,
            exercise: RealmExercise,
            view: View
        ) {
            SoundManager.getInstance().playTapSound()
            adapter.onExerciseClickListener.onExerciseClick(exercise)
        }

        private fun handleShuffleClick(
            adapter: ExercisesItemsAdapter,
            position: Int,
            view: View
        ) {
            // The shuffle listener may be null, in which case the tap does nothing.
            adapter.onShuffleClickListener?.onShuffleClick(position)
        }
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: ExerciseItemViewHolder, position: Int) {
        holder.bind(exercises[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemExerciseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ExerciseItemViewHolder(binding)
    }

    interface OnExerciseClickListener {
        fun onExerciseClick(exercise: RealmExercise)
    }

    interface OnShuffleClickListener {
        fun onShuffleClick(exercisePosition: Int)
    }
}
