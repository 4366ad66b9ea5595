/*
 * Inflates the google_fit_header_icons layout into this FrameLayout when constructed; it adds no
 * behaviour of its own, so all of its content comes from that layout.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.R

@StabilityInferred(parameters = 0)
class GoogleFitHeaderIconsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.google_fit_header_icons, this)
    }
}
