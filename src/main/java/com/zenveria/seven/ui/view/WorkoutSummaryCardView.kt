/*
 * Shows a workout card with a title, a subtitle and either a custom picture or a stock drawable,
 * and turns taps anywhere on the card into a share callback. The binding is inflated in init, so
 * setupView can be called as soon as the view exists. Taps do nothing, not even the sound, until
 * listener is assigned.
 */
package com.zenveria.seven.ui.view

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

class WorkoutSummaryCardView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WorkoutSummaryCardBinding

    var listener: OnWorkoutSummaryCardClickListener? = null

    // Click event listener interface
    interface OnWorkoutSummaryCardClickListener {
        fun onShareClicked()
    }

    init {
        binding = WorkoutSummaryCardBinding.inflate(LayoutInflater.from(context), this, true)

        // The handler sits on the card itself, so the whole card is the share target.
        setOnClickListener(this::handleShareClick)
    }

    // On card clicked, plays the tap sound and notifies the share listener
    private fun handleShareClick(view : View) {

        // Copying to a local lets the null check hold even if listener changes before the callback
        // runs.
        val listener = listener ?: return
        SoundManager.getInstance().playTapSound()

        listener.onShareClicked()
    }

    fun setupView(title : String, subtitle: String, customWorkoutImageDrawable : String?, workoutImageDrawable: Drawable?) {

        binding.workoutTitle.text = title
        binding.workoutSubtitle.text = subtitle

        // A custom picture path hides the stock image view and loads the small bitmap with a
        // fallback icon.
        if(customWorkoutImageDrawable != null) {
            binding.workoutImage.visibility = View.GONE
            binding.workoutImageCustom.visibility = View.VISIBLE
            binding.workoutImageCustom.updateCustomWorkoutPicture(customWorkoutImageDrawable, R.drawable.icon_custom_workout, PhotoHandler.BitmapSize.SMALL)
            binding.workoutImageCustom.setBackgroundResource(R.drawable.ripple_round)
        }

        // This runs after the custom block, so when both arguments are given the stock drawable
        // wins; when both are null, visibility is left as it was.
        if(workoutImageDrawable != null) {
            binding.workoutImage.visibility = View.VISIBLE
            binding.workoutImageCustom.visibility = View.GONE
            binding.workoutImage.setImageDrawable(workoutImageDrawable)
        }
    }
}
