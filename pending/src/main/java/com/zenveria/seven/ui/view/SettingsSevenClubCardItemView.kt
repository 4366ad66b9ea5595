package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

/**
 * Card row showing one content text. A tap anywhere on the inflated layout notifies the listener.
 */
class SettingsSevenClubCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    interface OnSevenClubCardClickListener {
        fun onSevenClubClick()
    }

    private val layout: View
    private val textView: TextView

    init {
        inflate(context, R.layout.settings_item_seven_club_card, this)

        layout = findViewById(R.id.layout)
        textView = findViewById(R.id.text_view_content)
    }

    /**
     * Configures the views of the SettingsSevenClubCardItemView with the provided content text and click listener.
     *
     * @param contentText The text to be displayed in the view.
     * @param clickListener Listener that is notified when the card is clicked.
     */
    fun setupView(contentText: String, clickListener: OnSevenClubCardClickListener) {
        // Each setupView call replaces the previous listener. The tap sound plays before
        // onSevenClubClick.
        layout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            clickListener.onSevenClubClick()
        }

        textView.text = contentText
    }
}
