/*
 * Shows a workout card with a title, a subtitle and one of two image views, and reports a tap
 * anywhere on the card to one optional listener. The layout is inflated into the card at
 * construction. setListener can be called before or after setupView, and setupView decides which
 * image view is visible from whichever image argument is non-null.
 */
package com.zenveria.seven.legacy.ui.customview.workoutsummary

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.WorkoutSummaryCardBinding
import com.zenveria.seven.util.PhotoHandler

class WorkoutSummaryCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val binding: WorkoutSummaryCardBinding
    
    private var listener: OnWorkoutSummaryCardClickListener? = null
    
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = WorkoutSummaryCardBinding.inflate(layoutInflater, this, true)
        
        // The listener is read at tap time, so a tap does nothing while none is set, and a later
        // setListener call takes effect without re-registering.
        setOnClickListener { listener?.onShareClicked() }
    }
    
    fun setListener(listener: OnWorkoutSummaryCardClickListener?) {
        this.listener = listener
    }
    
    /**
     * When both image arguments are non-null, the drawable block runs last and its image view
     * wins. When both are null, both image views keep their earlier visibility.
     */
    fun setupView(title: String,
                  subtitle: String,
                  customWorkoutImageDrawable: String?,
                  workoutImageDrawable: Drawable?) {
        binding.workoutTitle.text = title
        binding.workoutSubtitle.text = subtitle
        customWorkoutImageDrawable?.let {
            binding.workoutImage.visibility = View.GONE
            binding.workoutImageCustom.visibility = View.VISIBLE
            binding.workoutImageCustom.updateCustomWorkoutPicture(
                it,
                R.drawable.icon_custom_workout,
                PhotoHandler.BitmapSize.SMALL
            )
            binding.workoutImageCustom.setBackgroundResource(R.drawable.ripple_round)
        }
        workoutImageDrawable?.let {
            binding.workoutImage.visibility = View.VISIBLE
            binding.workoutImageCustom.visibility = View.GONE
            binding.workoutImage.setImageDrawable(it)
        }
    }
    
    interface OnWorkoutSummaryCardClickListener {
        fun onShareClicked()
    }
}
