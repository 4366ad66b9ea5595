/*
 * Inflates the bottom-sheet drag-handle layout and binds no data, so no two instances differ.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

class BottomSheetDragHandleItem() : AdapterItem<View>() {

    override fun getNewView(parent: ViewGroup): View {
        return View.inflate(parent.context, R.layout.layout_bottom_sheet_drag_handle, null)
    }

    override fun onViewBound(view: View) {
        // no body required here
    }

    /**
     * Any two instances are equal, and hashCode uses the class hash so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (this.javaClass != other?.javaClass) false
        else true
    }

    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }
}
