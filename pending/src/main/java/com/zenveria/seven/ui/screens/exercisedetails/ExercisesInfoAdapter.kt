/*
 * Shows exercises as rows with a thumbnail and a name, and reports row taps by position to an
 * OnExerciseClickListener. Its method signature matches
 * ExerciseDetailsViewModel.onExerciseClicked. exercises and instructorModel are public vars that
 * the adapter never reacts to itself. After replacing them, the caller must invoke a notify method
 * for rows to redraw.
 */
package com.zenveria.seven.ui.screens.exercisedetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.ListItemExerciseInfoBinding
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.util.ImageType
import com.zenveria.seven.util.AssetsManager
import com.squareup.picasso.Picasso

class ExercisesInfoAdapter(
    var exercises: List<RealmExercise>,
    var instructorModel: ROInstructorModel?,
    val onExerciseClickListener: OnExerciseClickListener,
) : RecyclerView.Adapter<ExercisesInfoAdapter.ViewHolder>() {

    interface OnExerciseClickListener {
        fun onExerciseClicked(position: Int)
    }

    override fun getItemCount(): Int = exercises.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(exercises[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemExerciseInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ListItemExerciseInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(exercise: RealmExercise, position: Int) {
            // With a null instructorModel no image request is made, so a recycled row keeps
            // whatever image its view last held. The `!!` relies on the var not changing between
            // the check and the call.
            if (instructorModel != null) {
                val uri = AssetsManager.getExerciseThumbnailUri(binding.root.context, exercise.id, instructorModel!!)
                Picasso.get().load(ImageType.Uri(uri).uri).into(binding.exerciseIcon)
            }
            binding.exerciseName.text = exercise.name
            // The listener receives the position captured when this row was last bound, not a
            // value looked up at tap time.
            binding.root.setOnClickListener { view: View ->
                onExerciseClickListener.onExerciseClicked(position)
            }
        }
    }

}
