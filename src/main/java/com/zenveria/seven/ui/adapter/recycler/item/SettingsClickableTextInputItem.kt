/*
 * A settings row that shows a prompt and its current input. On each bind it passes both values and
 * the click listener to setupView. Equality and hash use the prompt and input only, so the
 * listener never affects whether two items are equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.SettingsClickableTextInputItemView
import java.util.Objects

class SettingsClickableTextInputItem(
    private val inputPrompt: String,
    private val input: String,
    private val onClick: SettingsClickableTextInputItemView.ClickableTextInputListener
) : AdapterItem<SettingsClickableTextInputItemView>() {
    override fun getNewView(parent: ViewGroup): SettingsClickableTextInputItemView {
        return SettingsClickableTextInputItemView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SettingsClickableTextInputItem) return false
        return other.inputPrompt == inputPrompt && other.input == input
    }

    /**
     * Hashes the same two fields that equals compares, so equal items always share a hash.
     */
    override fun hashCode(): Int = Objects.hash(inputPrompt, input)

    override fun onViewBound(view: SettingsClickableTextInputItemView) {
        view.setupView(inputPrompt, input, onClick)
    }
}
