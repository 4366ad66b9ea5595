/*
 * A settings title row that binds its text and an optional start padding. A null padding is passed
 * to setupView unchanged.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.SettingsTitleItemView
import java.util.Objects

class SettingsTitleItem(
    private val text: String,
    private val startPadding: Int? = null
) : AdapterItem<SettingsTitleItemView>() {
    override fun getNewView(parent: ViewGroup): SettingsTitleItemView {
        return SettingsTitleItemView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SettingsTitleItem) return false
        // Only the text is compared, so items that differ only in startPadding count as equal.
        // hashCode hashes the text alone to match.
        return other.text == text
    }

    override fun hashCode(): Int = Objects.hash(text)

    override fun onViewBound(view: SettingsTitleItemView) {
        view.setupView(text, startPadding)
    }
}
