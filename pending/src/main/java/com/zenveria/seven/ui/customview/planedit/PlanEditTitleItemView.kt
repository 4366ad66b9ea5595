/*
 * Shows one line of plan-edit title text: the layout is inflated into this frame, and setupView
 * copies the given string into its TextView.
 */
package com.zenveria.seven.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R
import kotlin.jvm.JvmOverloads

class PlanEditTitleItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Inflation must come before the titleText initializer below, which looks its view up by id.
    init {
        View.inflate(context, R.layout.plan_edit_item_title, this)
    }

    private val titleText: TextView = findViewById(R.id.title_text)

    fun setupView(text: String) {
        titleText.text = text
    }
}
