/*
 * Renders a settings row with an optional icon, a title and a text at its end, inflated from
 * settings_item_with_end_text. setupView fills these views and makes a row click play the tap
 * sound and then call onSettingsTextItemClick.
 */
package com.zenveria.seven.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.util.ext.setGone

class SettingsClickableTextItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val rootLayout: View
    private val iconView: ImageView
    private val titleView: TextView
    private val endTextView: TextView

    init {
        inflate(context, R.layout.settings_item_with_end_text, this)
        rootLayout = findViewById(R.id.layout)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title_text)
        endTextView = findViewById(R.id.end_text)
    }

    fun setupView(
        @DrawableRes iconResId: Int,
        titleText: String,
        endText: String,
        itemClickListener: ItemClickListener
    ) {
        rootLayout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            itemClickListener.onSettingsTextItemClick()
        }

        iconView.setImageResource(iconResId)
        // An id of 0 means no icon, so setGone gets true only then: 0 gives true, while any real
        // drawable id gives false.
        iconView.setGone(iconResId == 0)

        titleView.text = titleText
        // The end text is set as given; this code never changes the view's visibility, so an empty
        // string leaves the slot blank rather than hidden.
        endTextView.text = endText
    }

    interface ItemClickListener {
        fun onSettingsTextItemClick()
    }
}
