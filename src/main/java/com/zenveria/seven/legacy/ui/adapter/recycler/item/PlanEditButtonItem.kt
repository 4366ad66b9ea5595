package com.zenveria.seven.legacy.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditButtonItemView

/**
 * Shows a single button with the given text; the view receives the text and click handler on
 * every bind.
 */
class PlanEditButtonItem(
    private val text: String,
    private val onClick: () -> Unit
) : AdapterItem<PlanEditButtonItemView>() {

    override fun getNewView(parent: ViewGroup): PlanEditButtonItemView {
        return PlanEditButtonItemView(parent.context)
    }

    override fun onViewBound(view: PlanEditButtonItemView) {
        view.setupView(text, onClick)
    }
}
