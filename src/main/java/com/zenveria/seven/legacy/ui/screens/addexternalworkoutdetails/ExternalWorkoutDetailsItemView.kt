/*
 * A FrameLayout that inflates an input layout with a text field, exposes the field's hint and text
 * as string properties, and turns touches on the text into clicks.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.zenveria.seven.databinding.ViewExternalWorkoutDetailsItemBinding

class ExternalWorkoutDetailsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewExternalWorkoutDetailsItemBinding =
        ViewExternalWorkoutDetailsItemBinding.inflate(LayoutInflater.from(context), this, true)

    var hint: String
        get() = binding.inputLayout.hint.toString()
        set(value) {
            binding.inputLayout.hint = value
        }

    var value: String
        get() = binding.inputText.text.toString()
        set(value) {
            binding.inputText.setText(value)
        }

    /**
     * Attaches the listener to the text field rather than this view and calls it on each
     * ACTION_UP, passing this item. Returning true consumes every touch, so the field never
     * handles touches itself.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        binding.inputText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                clickListener?.onClick(this)
            }
            true
        }
    }
}
