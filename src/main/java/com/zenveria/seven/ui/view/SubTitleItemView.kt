/*
 * Shows a single subtitle line inflated from its own layout.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class SubTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): FrameLayout(context, attrs) {

    private val subtitleView: TextView

    init {
        View.inflate(context, R.layout.view_subtitle_item, this)
        subtitleView = findViewById(R.id.subtitle_text)
    }

    /**
     * The parameter is named titleText, but its value goes to the subtitle view.
     */
    fun setupView(titleText: String) {
        subtitleView.text = titleText
    }

}
