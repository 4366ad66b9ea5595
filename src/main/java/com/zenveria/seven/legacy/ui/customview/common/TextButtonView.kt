/*
 * A FrameLayout wrapping an inflated text-button layout. It exposes setters for its icon, title
 * and progress spinner, and leaves the binding public for direct access.
 */
package com.zenveria.seven.legacy.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.zenveria.seven.databinding.TextButtonBinding

class TextButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: TextButtonBinding =
        TextButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(@DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setProgressSpinner(visible: Boolean) {
        // GONE removes the spinner from layout, so the neighbouring views close the gap rather
        // than keep space for it.
        binding.progressSpinner.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setText(text: String) {
        binding.title.text = text
    }
}
