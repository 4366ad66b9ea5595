/*
 * Shows a list of exercises, each row with a thumbnail, a name and add/remove controls that
 * reflect how many times the exercise appears in the current selection. The adapter only displays
 * state. A tap on the row goes to OnExerciseClickListener, while taps on plus, count or minus play
 * a tap sound and go to OnExerciseQuantityUpdatedListener with isAdded true or false. Counts are
 * read from selectedExercises during bind, so the callback handler has to replace
 * selectedExercises and notify the adapter before the rows change.
 */
package com.zenveria.seven.ui.screens.addexercises

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ItemExerciseCheckboxBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso

class ExercisesItemsAdapter(
    var exercises: List<RealmExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener,
    val onExerciseQuantityUpdatedListener: OnExerciseQuantityUpdatedListener,
    var selectedExercises: List<RealmExercise>
) :
    RecyclerView.Adapter<ExercisesItemsAdapter.ExerciseItemViewHolder>() {


    /**
     * Stable ids let RecyclerView match rows across data changes; they come from getItemId.
     */
    init {
        this.setHasStableIds(true)
    }

    override fun getItemCount() = exercises.size

    /**
     * The id is the exercise's hashCode widened to Long, so equal exercises get the same id.
     */
    override fun getItemId(position: Int): Long {
        return exercises[position].hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ExerciseItemViewHolder, position: Int) {
        holder.bind(exercises[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExerciseItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExerciseCheckboxBinding.inflate(
            inflater,
            parent,
            false
        )

        return ExerciseItemViewHolder(binding)
    }


    fun interface OnExerciseQuantityUpdatedListener {
        fun onExerciseQuantityUpdated(exercise: RealmExercise, isAdded: Boolean)
    }

    fun interface OnExerciseClickListener {
        fun onExerciseClick(exercise: RealmExercise)
    }


    inner class ExerciseItemViewHolder(val binding: ItemExerciseCheckboxBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onAddClick(adapter: ExercisesItemsAdapter, exercise: RealmExercise, view: View) {
            SoundManager.getInstance().playTapSound()
            adapter.onExerciseQuantityUpdatedListener.onExerciseQuantityUpdated(exercise, true)
        }
        private fun onRemoveClick(adapter: ExercisesItemsAdapter, exercise: RealmExercise, view: View) {
            SoundManager.getInstance().playTapSound()
            adapter.onExerciseQuantityUpdatedListener.onExerciseQuantityUpdated(exercise, false)
        }

        private fun onItemClick(
            adapter: ExercisesItemsAdapter,
            exercise: RealmExercise,
            view: View
        ) {
            adapter.onExerciseClickListener.onExerciseClick(exercise)
        }

        /**
         * Every listener is set again on each bind so that a reused holder acts on its current
         * exercise. The thumbnail is only requested when an instructor model is set, because the
         * asset URI depends on it.
         */
        fun bind(exercise: RealmExercise) {
            instructorModel?.let {
                Picasso.get().load(
                    ImageType.Uri(
                        AssetsManager.getExerciseThumbnailUri(
                            binding.root.context,
                            exercise.id,
                            it
                        )
                    ).uri
                )
                    .into(binding.exerciseIcon)
            }

            binding.exerciseName.text = exercise.name

            // Counted by equality, so repeats count separately: with selectedExercises [A, B, A],
            // A shows 2 with minus visible and a filled plus, while an unselected C shows no
            // count, no minus and an outlined plus.
            val numberOfTimesSelected = selectedExercises.count { it == exercise }



            // Tapping the count acts the same as tapping plus.
            listOf(binding.exerciseCount, binding.plus).forEach { v ->
                v.setOnClickListener { view ->
                    onAddClick(this@ExercisesItemsAdapter, exercise, view)
                }
            }

            binding.minus.setOnClickListener { view ->
                onRemoveClick(this@ExercisesItemsAdapter, exercise, view)
            }

            binding.minus.visibility = if (numberOfTimesSelected > 0) View.VISIBLE else View.GONE
            binding.exerciseCount.text = numberOfTimesSelected.toString()
            binding.exerciseCount.visibility =
                if (numberOfTimesSelected > 0) View.VISIBLE else View.GONE

            val plusDrawable = if (numberOfTimesSelected > 0)
                R.drawable.icon_add_circle_filled
            else
                R.drawable.icon_add_circle_outlined

            binding.plus.setImageResource(plusDrawable)

            binding.root.setOnClickListener { view ->
                onItemClick(this@ExercisesItemsAdapter, exercise, view)
            }


        }
    }

}
