/*
 * Recycler item that shows one string by passing it to a new PlanEditTitleItemView's setupView
 * when bound; it defines no equality of its own.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.legacy.ui.customview.planedit.PlanEditTitleItemView

class PlanEditTitleItem(
    private val text: String
) : AdapterItem<PlanEditTitleItemView>() {


    override fun getNewView(parent: ViewGroup): PlanEditTitleItemView {
        return PlanEditTitleItemView(parent.context)
    }

    override fun onViewBound(view: PlanEditTitleItemView) {
        view.setupView(text)
    }
}
