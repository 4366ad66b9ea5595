/*
 * Shows a tappable workout summary card with a title, a subtitle and either a built-in workout
 * image or a custom workout picture. A tap anywhere on the card plays the tap sound and calls
 * onShareClicked, but only once setListener has supplied a listener; with none set, taps do
 * nothing. setupView picks which image view is visible from whichever image arguments are
 * non-null.
 */
package com.zenveria.seven.ui.customview.workoutsummary

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.WorkoutSummaryCardBinding
import com.zenveria.seven.util.PhotoHandler

class WorkoutSummaryCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0) : FrameLayout(context, attrs, defStyleAttrs) {

    private var binding: WorkoutSummaryCardBinding = WorkoutSummaryCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: OnWorkoutSummaryCardClickListener? = null

    init {
        // Registered once in init, but the listener is read at click time, so setListener can
        // change or clear it later.
        setOnClickListener {
            clickListener?.let {
                SoundManager.getInstance().playTapSound()
                it.onShareClicked()
            }
        }
    }

    fun setListener(listener: OnWorkoutSummaryCardClickListener?) {
        clickListener = listener
    }

    fun setupView(title: String, subtitle: String, customWorkoutImageDrawable: String?, workoutImageDrawable: Drawable?) {
        binding.workoutTitle.text = title
        binding.workoutSubtitle.text = subtitle

        customWorkoutImageDrawable?.let {
            binding.workoutImage.visibility = View.GONE
            binding.workoutImageCustom.visibility = View.VISIBLE
            binding.workoutImageCustom.updateCustomWorkoutPicture(it, R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.SMALL)
            binding.workoutImageCustom.setBackgroundResource(R.drawable.ripple_round)
        }

        // Runs after the custom branch, so when both images are given the built-in drawable wins.
        // When both are null, visibility stays as the previous call left it.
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
