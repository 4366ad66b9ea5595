/*
 * A settings row showing one small title. The text alone decides equality and hash, and each bind
 * passes it to setupView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.SettingsSmallTitleItemView
import java.util.Objects

class SettingsSmallTitleItem(
    private val text: String
) : AdapterItem<SettingsSmallTitleItemView>() {
    override fun getNewView(parent: ViewGroup): SettingsSmallTitleItemView {
        return SettingsSmallTitleItemView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SettingsSmallTitleItem) return false
        // Two items with the same text are equal whatever view they were bound to.
        return other.text == text
    }

    override fun hashCode(): Int = Objects.hash(text)

    override fun onViewBound(view: SettingsSmallTitleItemView) {
        view.setupView(text)
    }
}
