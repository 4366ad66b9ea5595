/*
 * Inflates a plain divider line that needs no binding. Every instance equals every other and all
 * share the class's hash, so any two dividers are interchangeable.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class LineDividerItem : AdapterItem<View>() {
    override fun getNewView(parent: ViewGroup): View =
        View.inflate(
            parent.context,
            R.layout.line_divider_view,
            null
        )

    /**
     * Nothing to bind, because the divider has no data.
     */
    override fun onViewBound(view: View) { }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
