/*
 * Shows a text button with an icon in a list row; the view is created empty, and each bind sets
 * its text, icon resource and click listener from this item's fields.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.TextButtonView

class TextButtonItem(private val text: String, @DrawableRes private val iconResId: Int,
                     private val listener: View.OnClickListener) : AdapterItem<TextButtonView>(){
    override fun getNewView(parent: ViewGroup): TextButtonView {
        return TextButtonView(parent.context)
    }

    override fun onViewBound(view: TextButtonView) {
        view.setText(text)
        view.setIcon(iconResId)
        view.setOnClickListener(listener)
    }
}
