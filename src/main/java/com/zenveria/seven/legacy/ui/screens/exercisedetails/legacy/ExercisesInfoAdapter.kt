package com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.zenveria.seven.databinding.ListItemExerciseInfoBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager

/**
 * Lists the exercises with a thumbnail and a name. The fragment replaces exercises and
 * instructorModel directly and then calls notifyDataSetChanged. Each row reports its bound
 * position to OnExerciseClickListener.
 */
class ExercisesInfoAdapter(
    var exercises: List<RealmExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener
) : RecyclerView.Adapter<ExercisesInfoAdapter.ViewHolder>() {

    /**
     * The holder is inner so that bind reads the adapter's current instructorModel.
     */
    inner class ViewHolder(private val binding: ListItemExerciseInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(exercise: RealmExercise, position: Int) {
            // Thumbnails are loaded only when an instructor is known; with null the icon is left
            // as it is and only the name is set.
            instructorModel?.let { instructorModel ->
                val uri = ImageType.Uri(
                    AssetsManager.getExerciseThumbnailUri(
                        binding.root.context, exercise.id, instructorModel
                    )
                )
                val exerciseIcon = binding.exerciseIcon
                // Coil's shared loader fetches the image in the background and puts it into the
                // ImageView.
                SingletonImageLoader.get(exerciseIcon.context).enqueue(
                    ImageRequest.Builder(exerciseIcon.context)
                        .data(uri.uri)
                        .target(exerciseIcon)
                        .build()
                )
            }
            binding.exerciseName.text = exercise.name
            // The position is captured at bind time and passed as is to the listener.
            binding.root.setOnClickListener {
                onExerciseClickListener.onExerciseClicked(position)
            }
        }
    }

    override fun getItemCount() = exercises.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This indexes directly and relies on getItemCount returning exercises.size.
        val exercise = exercises[position]
        holder.bind(exercise, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemExerciseInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Declaring a fun interface lets the fragment pass a lambda as the listener.
     */
    fun interface OnExerciseClickListener {
        fun onExerciseClicked(position: Int)
    }
}
