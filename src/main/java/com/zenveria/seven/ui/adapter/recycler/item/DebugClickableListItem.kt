/*
 * Shows one debug row, creating the view fresh from the parent's context and passing the label
 * text and click callback to it on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.debug.DebugClickableListItemView

class DebugClickableListItem (
    private val itemText : String,
    private val onClick : () -> Unit,
) : AdapterItem<DebugClickableListItemView>() {

    override fun getNewView(parent: ViewGroup): DebugClickableListItemView {
        with (parent.context) {
            return DebugClickableListItemView(this)
        }
    }

    override fun onViewBound(view: DebugClickableListItemView) {
        view.setupView(itemText, onClick)
    }
}
