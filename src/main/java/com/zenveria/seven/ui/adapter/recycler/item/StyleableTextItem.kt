/*
 * Holds a text and a text appearance style resource for one list row; getNewView creates a bare
 * StyleableTextItemView and onViewBound passes both values to its setupView.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.annotation.StyleRes
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.common.StyleableTextItemView

class StyleableTextItem(val text: String, @StyleRes val textAppearanceResId: Int): AdapterItem<StyleableTextItemView>(){

    override fun getNewView(parent: ViewGroup): StyleableTextItemView {
        return StyleableTextItemView(parent.context)
    }

    override fun onViewBound(view: StyleableTextItemView) {
        view.setupView(text, textAppearanceResId)
    }
}
