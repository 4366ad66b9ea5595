/*
 * List row for debug screens that inflates a title layout and sends taps on its inner layout view
 * to the callback given in setupView.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class DebugClickableListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val layout: View
    private val titleText: TextView

    init {
        View.inflate(context, R.layout.debug_clickable_list_item, this)

        layout = findViewById(R.id.layout)
        titleText = findViewById(R.id.title_text)
    }

    fun setupView(text: String, onClick: () -> Unit) {

        // Each call replaces the previous click callback.
        layout.setOnClickListener { onClick() }

        titleText.text = text
    }
}
