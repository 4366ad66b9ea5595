/*
 * Passes the stored click callback to a ButtonShareItemView on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.ButtonShareItemView

class ButtonShareItem(val onClick: () -> Unit) : AdapterItem<ButtonShareItemView>() {

    override fun getNewView(parent: ViewGroup): ButtonShareItemView {
        return ButtonShareItemView(parent.context)
    }

    override fun onViewBound(view: ButtonShareItemView) {
        view.setupView(onClick)
    }

    /**
     * Any two ButtonShareItem instances count as equal, whichever callbacks they hold.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other != null && other is ButtonShareItem
    }

    override fun hashCode(): Int {
        return onClick.hashCode()
    }
}
