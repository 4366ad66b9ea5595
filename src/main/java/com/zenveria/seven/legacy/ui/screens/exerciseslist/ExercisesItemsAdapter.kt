/*
 * Shows a workout's exercises as RecyclerView rows. onCreateViewHolder inflates an item binding,
 * and onBindViewHolder passes each exercise and its position to ExerciseItemViewHolder.bind. bind
 * reads the adapter's mutable fields (instructorModel, isLocked, showShuffleIcon) each time a row
 * is bound, and uses them to choose the icon, the label and whether the shuffle button shows. A
 * row tap reports the RealmExercise to onExerciseClickListener, while a shuffle tap reports only
 * the row position to the optional onShuffleClickListener.
 */
package com.zenveria.seven.legacy.ui.screens.exerciseslist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ItemExerciseBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager

class ExercisesItemsAdapter(
    var exercises: List<RealmExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener,
    var showShuffleIcon: Boolean,
    var isLocked: Boolean,
    val onShuffleClickListener: OnShuffleClickListener?
) :
    RecyclerView.Adapter<ExercisesItemsAdapter.ExerciseItemViewHolder>() {

    fun interface OnShuffleClickListener {
        fun onShuffleClick(exercisePosition: Int)
    }

    fun interface OnExerciseClickListener {
        fun onExerciseClick(exercise: RealmExercise)
    }

    @SuppressLint("RecyclerView")
    inner class ExerciseItemViewHolder(private val binding: ItemExerciseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(exercise: RealmExercise, position: Int) {
            // The property is copied into a local so the null check below can smart-cast it,
            // because a var property could change between the check and its use.
            val instructor = instructorModel
            // A thumbnail loads only when the list is unlocked and an instructor is known, and its
            // URI is built from both the exercise id and the instructor. If the list is unlocked
            // but the instructor is null, neither branch runs and the icon view keeps whatever
            // image it already holds.
            if (instructor != null && !isLocked) {
                val uri = ImageType.Uri(
                    AssetsManager.getExerciseThumbnailUri(
                        binding.root.context,
                        exercise.id,
                        instructor
                    )
                )
                val exerciseIcon = binding.exerciseIcon
                SingletonImageLoader.get(exerciseIcon.context).enqueue(
                    ImageRequest.Builder(exerciseIcon.context)
                        .data(uri.uri)
                        .target(exerciseIcon)
                        .build()
                )
            } else if (isLocked) {
                binding.exerciseIcon.setImageResource(R.drawable.icon_exercise_locked)
            }

            // Locked rows hide the real name and show the exercise string, then a space, then the
            // 1-based position. For example, position 2 shows that text followed by 3.
            binding.exerciseName.text =
                if (isLocked) {
                    "" + binding.root.resources.getString(R.string.exercise) + " " + (position + 1)
                } else {
                    exercise.name
                }
            if (showShuffleIcon) {
                binding.shuffleIcon.visibility = View.VISIBLE
                // The listener reports the position captured at bind time, not the position read
                // again when the button is tapped.
                binding.shuffleIcon.setOnClickListener {
                    onShuffleClickListener?.onShuffleClick(position)
                }
            } else {
                binding.shuffleIcon.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                onExerciseClickListener.onExerciseClick(exercise)
            }
        }
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: ExerciseItemViewHolder, position: Int) {
        holder.bind(exercises[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseItemViewHolder {
        LayoutInflater.from(parent.context)
            .apply {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                return ExerciseItemViewHolder(ItemExerciseBinding.inflate(this, parent, false))
            }
    }
}
