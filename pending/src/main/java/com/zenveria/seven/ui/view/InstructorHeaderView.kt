/*
 * Header view for an instructor, built from a view binding, that shows an image over a vertical
 * two-color gradient and has a sound button. Clicks on the sound button go to an optional listener
 * as onDemoClicked. Callers style the header with setMainImageDrawable and update the button's
 * label and enabled state with setSoundIsPlaying when playback starts or stops.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewInstructorHeaderBinding
import com.zenveria.seven.util.CommonUtils

class InstructorHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    interface OnInstructorHeaderClickListener {
        fun onDemoClicked()
        fun onInstructorActionClicked()
    }

    /**
     * Optional; while it is null, sound button clicks do nothing.
     */
    var listener: OnInstructorHeaderClickListener? = null
    var binding: ViewInstructorHeaderBinding

    init {
        binding = ViewInstructorHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        // Adds 8 dp of bottom padding under the inflated content.
        this.setPadding(0, 0, 0, CommonUtils.getPxFromDp(context, 8f))

        binding.soundButton.setOnClickListener {
            onSoundButtonClicked(it)
        }
    }

    private fun onSoundButtonClicked(view: View) {
        listener?.onDemoClicked()
    }


    /**
     * startColor and endColor are color resource ids, resolved through ContextCompat. endColor is
     * used for both the bottom of the gradient and the button's text and icon tint.
     */
    fun setMainImageDrawable(
        @DrawableRes mainImageDrawable: Int,
        startColor: Int,
        endColor: Int,
        translationX: Float = 0F
    ) {

        binding.imageMain.setImageResource(mainImageDrawable)

        val gd = GradientDrawable()
        gd.setColors(
            intArrayOf(
                ContextCompat.getColor(context, startColor),
                ContextCompat.getColor(context, endColor)
            )
        )
        gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.shape = GradientDrawable.RECTANGLE

        // Shifts the image sideways without changing the layout; the default of 0 leaves it in
        // place.
        binding.imageMain.translationX = translationX

        binding.mainLayout.background = gd
        binding.soundButton.setTextColor(ContextCompat.getColor(context, endColor))
        binding.soundButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, endColor))
    }

    fun setSoundIsPlaying(state: Boolean) {
        if (state) {
            binding.soundButton.text = context.getString(R.string.instructor_playing)
        } else {
            binding.soundButton.text = context.getString(R.string.instructor_listen)
        }
        // The button stays disabled while playing, so only a later call with false re-enables it.
        binding.soundButton.isEnabled = !state
    }
}
