/*
 * Holds a view binding for the button layout; the setters change the icon, the title text and
 * whether the progress spinner shows.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.zenveria.seven.databinding.TextButtonBinding

/** This view is used to show a simple text and icon button. */
class TextButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent and attachToRoot true adds the layout as a child; the binding
     * keeps the child references for the setters.
     */
    private val binding: TextButtonBinding = TextButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(@DrawableRes icon: Int) {
        this.binding.icon.setImageResource(icon)
    }

    fun setProgressSpinner(isVisible: Boolean) {
        // With core-ktx isVisible, false sets the spinner to GONE, so it frees its space rather
        // than leaving a blank gap.
        this.binding.progressSpinner.isVisible = isVisible
    }

    fun setText(text: String) {
        this.binding.title.text = text
    }
}
