/*
 * Inflates the debug list item layout; setupView puts a title on the row and runs a callback when
 * the row is tapped.
 */
package com.zenveria.seven.ui.customview.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

/**
 * A clickable list item view in the debug list.
 */
class DebugClickableListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Must stay above the fields below: initializers run in order, and before inflation
     * findViewById finds nothing, so the non-null assignments would fail.
     */
    init {
        inflate(context, R.layout.debug_clickable_list_item, this)
    }

    private val layout: View = findViewById(R.id.layout)
    private val titleText: TextView = findViewById(R.id.title_text)

    fun setupView(text: String, onClick: () -> Unit) {
        layout.setOnClickListener { onClick() }
        titleText.text = text
    }

}
