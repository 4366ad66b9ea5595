/*
 * Wraps a MaterialTextInputItemView as a recycler item that passes its hint, current text, error
 * message, validity check and change callback to the view on each bind. Equality uses only the
 * three strings, so items that differ only in their validation or change lambdas compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.view.MaterialTextInputItemView
import java.util.Objects

class MaterialTextInputItem(private val hintText: String,
                            private val contentText: String,
                            private val errorText: String,
                            private val isValidInput: (String) -> Boolean,
                            private val onTextChange: (String) -> Unit) : AdapterItem<MaterialTextInputItemView>() {

    /**
     * The validity check and change callback are passed on unchanged; when and how they run on
     * input is decided by the view.
     */
    override fun onViewBound(view: MaterialTextInputItemView) {
        view.setupView(hintText,
            contentText = contentText,
            errorText = errorText,
            isValidInput = isValidInput,
            onTextChange = onTextChange)
    }

    override fun getNewView(parent: ViewGroup): MaterialTextInputItemView {
        return MaterialTextInputItemView(parent.context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is MaterialTextInputItem
                && other.hintText == hintText
                && other.contentText == contentText
                && other.errorText == errorText
    }

    override fun hashCode(): Int {
        return Objects.hash(hintText, contentText, errorText)
    }
}
