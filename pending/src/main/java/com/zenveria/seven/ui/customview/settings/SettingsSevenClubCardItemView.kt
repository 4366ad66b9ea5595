/*
 * Shows a single clickable card row from settings_item_seven_club_card that holds one text.
 * setupView sets that text and makes a tap on the card play the tap sound and then call
 * onSevenClubClick.
 */
package com.zenveria.seven.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SettingsSevenClubCardItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val rootLayout: View
    private val contentView: TextView

    init {
        inflate(context, R.layout.settings_item_seven_club_card, this)
        rootLayout = findViewById(R.id.layout)
        contentView = findViewById(R.id.text_view_content)
    }

    fun setupView(contentText: String, clickListener: OnSevenClubCardClickListener) {
        // Each setupView call replaces the previous click listener, so only the latest callback is
        // invoked.
        rootLayout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            clickListener.onSevenClubClick()
        }

        contentView.text = contentText
    }

    interface OnSevenClubCardClickListener {
        fun onSevenClubClick()
    }
}
