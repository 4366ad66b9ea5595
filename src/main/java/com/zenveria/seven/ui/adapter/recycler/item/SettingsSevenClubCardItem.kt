/*
 * A settings card that passes its content text and click listener to its view on each bind.
 * Equality and hash rest on the listener alone, so two items with the same listener but different
 * text compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSevenClubCardItemView
import java.util.Objects

class SettingsSevenClubCardItem(
    val contentText: String,
    val onClick: SettingsSevenClubCardItemView.OnSevenClubCardClickListener
) : AdapterItem<SettingsSevenClubCardItemView>() {

    override fun getNewView(parent: ViewGroup): SettingsSevenClubCardItemView {
        return SettingsSevenClubCardItemView(parent.context)
    }

    override fun onViewBound(view: SettingsSevenClubCardItemView) {
        view.setupView(contentText, onClick)
    }

    override fun hashCode(): Int = Objects.hash(onClick)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SettingsSevenClubCardItem) return false
        // The listener's own equals decides; for a plain object or lambda this is identity.
        return other.onClick == onClick
    }
}
