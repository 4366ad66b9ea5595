/*
 * A settings row with an optional icon, a title and a button, inflated from a layout. setupView
 * fills in the row and connects both a tap on the row and a tap on the button to one tag listener.
 * That listener plays the tap sound and then reports the row's tag.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.util.ext.setGone

class SettingsButtonItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * These are assigned in init, right after inflation.
     */
    private val layout: View
    private val icon: ImageView
    private val titleView: TextView
    private val button: Button

    init {
        inflate(context, R.layout.settings_item_with_button, this)
        layout = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        titleView = findViewById(R.id.title_text)
        button = findViewById(R.id.button)
    }

    fun setupView(@DrawableRes iconResId: Int = 0,
                  titleText: String, buttonText: String,
                  tag: String, itemClickListener: ItemClickListener) {
        // A tap anywhere on the row is forwarded to the button, so both paths run the same
        // listener and play the sound once.
        layout.setOnClickListener { button.performClick() }

        icon.setImageResource(iconResId)
        // A zero id, which is the default, marks a row with no icon, and in that case setGone is
        // passed true.
        icon.setGone(iconResId == 0)

        titleView.text = titleText

        button.text = buttonText
        // Each call installs a new listener and replaces the one set before.
        button.setOnClickListener(TagClickListener(itemClickListener, tag))
    }

    interface ItemClickListener {
        fun onSettingsItemClick(tag: String)
    }

    /**
     * Stores the listener and tag so the callback can report which row was tapped. The sound plays
     * before the callback is called.
     */
    private class TagClickListener(
        private val mListener: ItemClickListener, private val mTag: String
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            SoundManager.getInstance().playTapSound()
            mListener.onSettingsItemClick(mTag)
        }
    }
}
