/*
 * Inflates a title row and lets the caller set its text.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class PlanEditTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleText: TextView

    init {
        View.inflate(context, R.layout.plan_edit_item_title, this)
        titleText = findViewById(R.id.title_text)
    }

    /**
     * Each call replaces the whole title text.
     */
    fun setupView(text: String) {
        titleText.text = text
    }
}
