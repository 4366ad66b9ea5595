/*
 * Wraps one text view, inflated through view binding and attached to this FrameLayout; setupView
 * sets its text and its text appearance together.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

import com.zenveria.seven.databinding.ViewStyleableTextItemBinding

class StyleableTextItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = ViewStyleableTextItemBinding.inflate(LayoutInflater.from(context),
        this, true)

    fun setupView(text: String, @StyleRes textAppearanceResId: Int) {
        binding.textView.text = text
        // The appearance is applied to the text view itself, so each call replaces the style that
        // an earlier call set.
        TextViewCompat.setTextAppearance(binding.textView, textAppearanceResId)
    }
}
