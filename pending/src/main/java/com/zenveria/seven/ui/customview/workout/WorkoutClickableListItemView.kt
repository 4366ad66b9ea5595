/*
 * Inflates a clickable row holding an icon and a text, and setupView binds both along with a tap
 * handler that plays the tap sound before calling the caller's listener.
 */
package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class WorkoutClickableListItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById fields below or they would find nothing.
     */
    init {
        inflate(context, R.layout.view_clickable_icon_and_text, this)
    }

    private val layout = findViewById<ViewGroup>(R.id.layout)
    private val iconView = findViewById<ImageView>(R.id.icon)
    private val textView = findViewById<TextView>(R.id.text)

    fun interface ItemClickListener{
        fun onItemClick()
    }

    fun setupView(text: String, @DrawableRes iconResId: Int, itemClickListener: ItemClickListener) {
        layout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            itemClickListener.onItemClick()
        }
        iconView.setImageResource(iconResId)
        textView.text = text
    }
}
