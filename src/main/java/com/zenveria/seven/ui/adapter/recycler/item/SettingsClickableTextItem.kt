/*
 * A settings row with an icon, a title and text at its end. On each bind it hands these and a
 * click listener to its view's setupView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.settings.SettingsClickableTextItemView
import java.util.Objects

class SettingsClickableTextItem(
    private val titleText: String,
    @DrawableRes private val iconResId: Int,
    private val endText: String,
    private val onClick: SettingsClickableTextItemView.ItemClickListener
) : AdapterItem<SettingsClickableTextItemView>() {
    override fun getNewView(parent: ViewGroup): SettingsClickableTextItemView {
        return SettingsClickableTextItemView(parent.context)
    }

    /**
     * The title, the icon resource id and the end text decide equality, and the listener is left
     * out. hashCode hashes the same three fields, so equal items share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SettingsClickableTextItem) return false
        return other.titleText == titleText && other.iconResId == iconResId && other.endText == endText
    }

    override fun hashCode(): Int = Objects.hash(titleText, iconResId, endText)

    override fun onViewBound(view: SettingsClickableTextItemView) {
        // setupView takes the icon before the title, unlike the constructor, so the arguments
        // follow this order.
        view.setupView(iconResId, titleText, endText, onClick)
    }
}
