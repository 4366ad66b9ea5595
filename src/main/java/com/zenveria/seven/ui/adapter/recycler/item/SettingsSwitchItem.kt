/*
 * A settings row with an icon, a title and a switch. It is bound through setupView with a tag and
 * a change listener. Equality and hash cover the title and icon resource ids, the checked state
 * and the tag, but not the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.SettingsSwitchItemView
import java.util.Objects

class SettingsSwitchItem(
    @StringRes private val titleResId: Int,
    @DrawableRes private val iconResId: Int,
    private val isChecked: Boolean,
    private val tag: String,
    private val switchChangeListener: SettingsSwitchItemView.SwitchChangeListener
) : AdapterItem<SettingsSwitchItemView>() {
    override fun getNewView(parent: ViewGroup): SettingsSwitchItemView {
        return SettingsSwitchItemView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SettingsSwitchItem) return false
        // The checked state is part of equality, so an item rebuilt after the switch toggles
        // differs from the old one even if all else matches.
        return other.titleResId == titleResId && other.iconResId == iconResId && other.isChecked == isChecked && other.tag == tag
    }

    override fun hashCode(): Int = Objects.hash(titleResId, iconResId, isChecked, tag)

    override fun onViewBound(view: SettingsSwitchItemView) {
        // setupView takes the icon before the title, the reverse of the constructor order.
        view.setupView(iconResId, titleResId, isChecked, tag, switchChangeListener)
    }
}
