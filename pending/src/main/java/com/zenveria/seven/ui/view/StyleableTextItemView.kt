/*
 * Shows one text line whose text and text appearance are both set at run time through setupView.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.zenveria.seven.R

class StyleableTextItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * View.inflate returns this view, so findViewById searches the freshly attached layout.
     */
    val textView: TextView = View.inflate(
        context, R.layout.view_styleable_text_item, this
    ).findViewById(R.id.text_view)

    /**
     * Looks up the same text_view that the textView field already holds. The appearance is applied
     * after the text.
     */
    fun setupView(text: String, @StyleRes style: Int) {
        findViewById<TextView>(R.id.text_view).text = text
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.text_view), style)
    }
}
