/*
 * A FrameLayout holding one text view from its binding, whose text and style are set together in a
 * single call.
 */
package com.zenveria.seven.legacy.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

import com.zenveria.seven.databinding.ViewStyleableTextItemBinding

class StyleableTextItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewStyleableTextItemBinding =
        ViewStyleableTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The appearance is applied after the text, and each call replaces both. Attributes the
     * appearance sets override those from the layout.
     */
    fun setupView(text: String, @StyleRes textAppearanceResId: Int) {
        binding.textView.text = text
        TextViewCompat.setTextAppearance(binding.textView, textAppearanceResId)
    }
}
