/*
 * Wraps a text input in a FrameLayout, exposing its hint and its text as plain string properties
 * and turning taps on the input into clicks. Both properties read live from the views, so their
 * backing fields are written but never read.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutdetails

import android.annotation.SuppressLint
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

    private val binding = ViewExternalWorkoutDetailsItemBinding
        .inflate(LayoutInflater.from(getContext()), this, true)

    var hint: String = ""
        get() = binding.inputLayout.hint.toString()
        set(value) {
            field = value
            binding.inputLayout.hint = value
        }

    var value: String = ""
        get() = binding.inputText.text.toString()
        set(value) {
            field = value
            binding.inputText.setText(value)
        }

    // The input field consumes all touches; a click is reported on touch-up.
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.inputText.setOnTouchListener { _, event -> handleTouchClick(listener, this, event) }
    }

    companion object {
        private fun handleTouchClick(
            listener: OnClickListener?,
            vw: View,
            event: MotionEvent
        ): Boolean {
            // ACTION_DOWN and ACTION_MOVE return true without a call. Only ACTION_UP calls the
            // listener, and it passes the whole item view, since this names the outer view. With a
            // null listener, touches are still consumed.
            if (event.action == MotionEvent.ACTION_UP) {
                listener?.onClick(vw)
            }
            return true
        }
    }
}
