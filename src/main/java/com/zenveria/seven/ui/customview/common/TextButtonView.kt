/*
 * Hosts a text button layout, inflated through view binding and attached to this FrameLayout; the
 * setters change its icon, its title text and whether its progress spinner shows.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.zenveria.seven.databinding.TextButtonBinding

import kotlin.jvm.JvmOverloads

class TextButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TextButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setIcon(@DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setProgressSpinner(visible: Boolean) {
        // GONE takes the spinner out of the layout entirely, so it leaves no empty space when
        // hidden.
        binding.progressSpinner.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setText(text: String) {
        binding.title.text = text
    }
}
