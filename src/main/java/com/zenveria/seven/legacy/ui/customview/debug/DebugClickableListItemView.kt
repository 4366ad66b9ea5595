/*
 * Inflates a fixed layout into a frame and offers one call that sets the title text and sends
 * clicks on the inner layout to a callback supplied by the caller.
 */
package com.zenveria.seven.legacy.ui.customview.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.zenveria.seven.R

class DebugClickableListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val clickableLayout: View
    private val titleView: TextView

    init {
        inflate(context, R.layout.debug_clickable_list_item, this)

        clickableLayout = findViewById(R.id.layout)
        titleView = findViewById(R.id.title_text)
    }

    /**
     * Each call replaces the earlier click listener, so only the latest callback fires.
     */
    fun setupView(text: String, onClick: () -> Unit) {
        clickableLayout.setOnClickListener { onClick() }
        titleView.text = text
    }
}
