/*
 * Shows a clickable card with one content text. setupView sets the text and routes any tap on the
 * card root to a single callback.
 */
package com.zenveria.seven.legacy.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class SettingsSevenClubCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val layoutRoot: View
    private val contentText: TextView

    init {
        inflate(context, R.layout.settings_item_seven_club_card, this)
        layoutRoot = findViewById(R.id.layout)
        contentText = findViewById(R.id.text_view_content)
    }

    fun setupView(contentText: String, clickListener: OnSevenClubCardClickListener) {
        layoutRoot.setOnClickListener { clickListener.onSevenClubClick() }
        // The parameter shadows the field, so this. is needed to set the TextView rather than the
        // string.
        this.contentText.text = contentText
    }

    fun interface OnSevenClubCardClickListener {
        fun onSevenClubClick()
    }
}
