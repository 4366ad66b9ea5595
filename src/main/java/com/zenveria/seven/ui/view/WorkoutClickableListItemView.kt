/*
 * Inflates a row made of an icon and a text and makes the whole row clickable. setupView fills
 * both views and wires the row's click to play the tap sound and then call the given listener.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class WorkoutClickableListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Must run before the field lookups below, which depend on the inflated layout.
     */
    init {
        inflate(context, R.layout.view_clickable_icon_and_text, this)
    }

    fun interface ItemClickListener {
        fun onItemClick()
    }

    private val layout = findViewById<ViewGroup>(R.id.layout)
    private val iconView = findViewById<ImageView>(R.id.icon)
    private val textView = findViewById<TextView>(R.id.text)

    private fun handleItemClick(itemClickListener: ItemClickListener, ignored: View?) {
        SoundManager.getInstance().playTapSound()
        itemClickListener.onItemClick()
    }

    fun setupView(
        text: String,
        @DrawableRes iconResId: Int,
        itemClickListener: ItemClickListener
    ) {
        // Replaces any earlier click listener, so calling setupView again rebinds the row.
        layout.setOnClickListener { btn -> handleItemClick(itemClickListener, btn) }
        iconView.setImageResource(iconResId)
        textView.text = text
    }
}
