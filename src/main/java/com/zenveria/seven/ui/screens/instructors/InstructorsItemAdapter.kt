/*
 * Adapts a list of instructors to RecyclerView rows. Each row shows the name and short
 * description, a check mark when its id matches selectedInstructor, and an embedded InstructorView
 * built from the icon and start and end colours. A tap or long press plays the tap sound and
 * passes the instructor to the shared listener, with longPress set to false or true. The
 * instructors and selectedInstructor properties are public vars that bind reads each time a row is
 * bound, so reassigning them only shows on rows bound afterwards.
 */
package com.zenveria.seven.ui.screens.instructors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.InstructorsListViewBinding
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorView

class InstructorsItemAdapter(
    var instructors: List<Instructor>,
    var selectedInstructor: Instructor?,
    onInstructorClickListener: OnInstructorClickListener
) : RecyclerView.Adapter<InstructorsItemAdapter.InstructorItemViewHolder>() {
    /**
     * Shared by every row; assigned once in init from the constructor parameter.
     */
    val onInstructorClickListener: OnInstructorClickListener

    init {
        this.onInstructorClickListener = onInstructorClickListener
    }

    override fun getItemCount(): Int {
        return instructors.size
    }

    override fun onBindViewHolder(holder: InstructorItemViewHolder, position: Int) {
        // The position comes from RecyclerView and stays below getItemCount, which is
        // instructors.size.
        val instructor: Instructor = instructors.get(position)
        holder.bind(instructor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = InstructorsListViewBinding.inflate(inflater, parent, false)
        return InstructorItemViewHolder(binding)
    }

    fun interface OnInstructorClickListener {
        fun onInstructorClick(instructor: Instructor, longPress: Boolean)
    }

    /**
     * Declared inner so bind reads the adapter's current selectedInstructor and listener.
     */
    inner class InstructorItemViewHolder(private val binding: InstructorsListViewBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(instructor: Instructor) {
            binding.title.setText(instructor.name)
            binding.subtitle.setText(instructor.descriptionShort)
            // The check mark is only updated when a selection exists
            selectedInstructor?.let { selected ->
                if (selected.id == instructor.id) {
                    binding.check.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the check's space in the layout, unlike GONE.
                    binding.check.visibility = View.INVISIBLE
                }
            }
            // Listeners are set again on every bind, so a recycled row reports the instructor it
            // now shows.
            binding.getRoot().setOnClickListener(View.OnClickListener {
                SoundManager.getInstance().playTapSound()
                onInstructorClickListener.onInstructorClick(instructor, false)
            })

            binding.getRoot().setOnLongClickListener(View.OnLongClickListener {
                SoundManager.getInstance().playTapSound()
                onInstructorClickListener.onInstructorClick(instructor, true)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                true
            })

            // A recycled row still holds the previous InstructorView, and without clearing it the
            // new one would be added next to it.
            binding.instructorImage.removeAllViews()
            binding.instructorImage.addView(
                InstructorView(binding.root.context).apply {
                    setContent(instructor.iconResId, instructor.startColor, instructor.endColor)
                }
            )
        }
    }
}
