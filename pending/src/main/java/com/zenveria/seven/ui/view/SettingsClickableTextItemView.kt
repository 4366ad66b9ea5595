package com.zenveria.seven.ui.view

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

/**
 * Settings row with an optional icon, a title and an end text. The whole row is clickable.
 */
class SettingsClickableTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ItemClickListener {
        fun onSettingsTextItemClick()
    }

    private val layout: View
    private val icon: ImageView
    private val title: TextView
    private val text: TextView

    init {
        inflate(context, R.layout.settings_item_with_end_text, this)

        layout = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title_text)
        text = findViewById(R.id.end_text)
    }

    /**
     * Initializes the custom view using the provided configuration parameters.
     *
     * This method sets up the click listener, icon, title, and end text of the view. When the view is clicked,
     * it triggers the provided ItemClickListener callback.
     *
     * @param iconResId Resource ID of the icon to be displayed. If set to 0, the icon will not be visible.
     * @param titleText String to be displayed as the title.
     * @param endText String to be displayed as the end text.
     * @param itemClickListener ItemClickListener instance that is notified when the view is clicked.
     */
    fun setupView(@DrawableRes iconResId: Int, titleText: String, endText: String, itemClickListener: ItemClickListener) {
        // The listener sits on the inflated layout, not on this view, and each setupView call
        // replaces it. The tap sound plays before the callback.
        layout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            itemClickListener.onSettingsTextItemClick()
        }

        icon.setImageResource(iconResId)
        // 0 means no icon. setImageResource(0) clears any earlier image, and the view is then
        // gone.
        icon.setGone(iconResId == 0)

        title.text = titleText
        this.text.text = endText
    }
}
