/*
 * Shows a single title line in the plan edit list, and setupView sets its text.
 */
package com.zenveria.seven.legacy.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.zenveria.seven.R

class PlanEditTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val titleText: TextView

    init {
       inflate(context, R.layout.plan_edit_item_title, this)
        titleText = findViewById(R.id.title_text)
    }

    /**
     * Each call replaces the shown title.
     */
    fun setupView(text: String) {
        titleText.text = text
    }
}
