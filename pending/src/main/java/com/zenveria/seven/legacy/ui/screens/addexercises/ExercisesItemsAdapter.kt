/*
 * Shows a list of exercises as rows with a thumbnail, a name and a quantity control, where an
 * exercise's quantity is how many times it appears in selectedExercises. The inner view holder
 * binds each row and gives its count, plus, minus and row views click listeners built from this
 * adapter, the exercise and a byte tag; those listeners, not this class, turn taps into calls on
 * the two listener interfaces declared at the bottom. Because bind reads the adapter's current
 * exercises, selectedExercises and instructorModel, changing those fields changes what the next
 * bind shows.
 */
package com.zenveria.seven.legacy.ui.screens.addexercises

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ItemExerciseCheckboxBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager
import unnamed.ExerciseActionClickListener

class ExercisesItemsAdapter constructor(
    var exercises: List<RealmExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener,
    val onExerciseQuantityUpdatedListener: OnExerciseQuantityUpdatedListener,
    var selectedExercises: List<RealmExercise>
) : RecyclerView.Adapter<ExercisesItemsAdapter.ExerciseItemViewHolder>() {

    init {
        // Stable ids let RecyclerView keep views matched to items across data changes; getItemId
        // below supplies them.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = exercises.size

    /**
     * The id is the exercise's hashCode widened to Long.
     */
    override fun getItemId(position: Int): Long = exercises[position].hashCode().toLong()

    override fun onBindViewHolder(holder: ExerciseItemViewHolder, position: Int) {
        holder.bind(exercises[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseItemViewHolder {
        return ExerciseItemViewHolder(
            requireNotNull(
                ItemExerciseCheckboxBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        )
    }

    /**
     * Declared inner so bind can read the adapter's instructorModel and selectedExercises and pass
     * the adapter itself to the click listeners.
     */
    inner class ExerciseItemViewHolder(val binding: ItemExerciseCheckboxBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(exercise: RealmExercise) {
            // The thumbnail is requested only when an instructor model is set; its URI depends on
            // both the exercise id and that model, and Coil loads it into the icon asynchronously.
            instructorModel?.let {
                AssetsManager.getExerciseThumbnailUri(binding.root.context,
                    exercise.id,
                    instructorModel
                )
                    .let {
                        ImageType.Uri(it).uri
                    }
                    .let {
                        with(binding.exerciseIcon) {
                            SingletonImageLoader.get(context).enqueue(
                                ImageRequest.Builder(context)
                                    .data(it)
                                    .target(this)
                                    .build()
                            )
                        }
                    }
            }

            binding.exerciseName.text = exercise.name

            // Quantity counts equal entries, so a selected list holding this exercise twice gives
            // 2: minus and the count show, the count reads 2 and plus takes the filled icon; with
            // 0 both are hidden and plus is outlined.
            val currentExerciseCount = selectedExercises.count { it == exercise }

            with(binding) {
                // The count label and plus get the same listener kind and tag, so tapping the
                // number acts like tapping plus.
                listOf(exerciseCount, plus).forEach {
                    it.setOnClickListener(ExerciseActionClickListener(
                        this@ExercisesItemsAdapter,
                        exercise,
                        0.toByte())
                    )
                }

                minus.setOnClickListener(ExerciseActionClickListener(
                    this@ExercisesItemsAdapter,
                    exercise,
                    1.toByte())
                )
                minus.visibility = if (currentExerciseCount > 0) View.VISIBLE else View.GONE

                exerciseCount.text = currentExerciseCount.toString()
                exerciseCount.visibility = if (currentExerciseCount > 0) View.VISIBLE else View.GONE

                plus.setImageResource(
                    if (currentExerciseCount > 0) {
                        R.drawable.icon_add_circle_filled
                    } else {
                        R.drawable.icon_add_circle_outlined
                    }
                )

                root.setOnClickListener(ExerciseActionClickListener(
                    this@ExercisesItemsAdapter,
                    exercise,
                    2.toByte()
                ))
            }
        }
    }

    fun interface OnExerciseQuantityUpdatedListener {
        fun onExerciseQuantityUpdated(exercise: RealmExercise, isAdded: Boolean)
    }

    fun interface OnExerciseClickListener {
        fun onExerciseClick(exercise: RealmExercise)
    }
}
