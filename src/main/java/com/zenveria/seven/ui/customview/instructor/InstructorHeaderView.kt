/*
 * Header view that inflates its layout in init and wires the sound button to the listener.
 * setMainImageDrawable sets the picture, a top-to-bottom gradient background and the sound
 * button's colours, all taken from the two colour resources passed in. setSoundIsPlaying swaps the
 * button label and disables the button while playing, so onDemoClicked can fire only while it is
 * idle. The listener is read at click time, so it may be set or replaced after construction.
 */
package com.zenveria.seven.ui.customview.instructor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.databinding.ViewInstructorHeaderBinding
import com.zenveria.seven.util.CommonUtils

class InstructorHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnInstructorHeaderClickListener {
        fun onDemoClicked()
        fun onInstructorActionClicked()
    }

    /**
     * Assigned in init during construction, so the public methods can rely on it being set.
     */
    var binding: ViewInstructorHeaderBinding
    var listener: OnInstructorHeaderClickListener? = null

    /**
     * startColor and endColor are colour resource ids, not ARGB values, because each goes through
     * ContextCompat.getColor. endColor also tints the sound button's text and icon. The default
     * translationX of 0 undoes any earlier horizontal shift of the image.
     */
    fun setMainImageDrawable(@DrawableRes mainImageDrawable: Int, startColor: Int, endColor: Int, translationX: Float = 0f) {
        binding.imageMain.setImageResource(mainImageDrawable)
        val gradientDrawable = GradientDrawable().apply {
            colors = intArrayOf(
                ContextCompat.getColor(context, startColor),
                ContextCompat.getColor(context, endColor))
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
        }

        binding.imageMain.translationX = translationX
        binding.mainLayout.background = gradientDrawable
        binding.soundButton.setTextColor(ContextCompat.getColor(context, endColor))
        binding.soundButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(context, endColor)))
    }

    fun setSoundIsPlaying(state: Boolean) {
        if(state) {
            binding.soundButton.text = context.getString(R.string.instructor_playing)
        } else {
            binding.soundButton.text = context.getString(R.string.instructor_listen)
        }
        // Stays disabled until setSoundIsPlaying(false) is called, which blocks repeated demo
        // clicks.
        binding.soundButton.isEnabled = !state
    }

    init {
        binding = ViewInstructorHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true)

        setPadding(0, 0, 0, CommonUtils.getPxFromDp(context, 8f))


        // With no listener set, the safe call makes clicks do nothing.
        binding.soundButton.setOnClickListener {
            listener?.onDemoClicked()
        }

    }
}
