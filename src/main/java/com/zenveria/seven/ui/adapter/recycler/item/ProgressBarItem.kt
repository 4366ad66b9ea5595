/*
 * Recycler item that shows an indeterminate spinner. The style value is passed as the
 * ProgressBar's defStyleAttr. Binding does nothing because the view carries no item data.
 */
package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

@StabilityInferred(parameters = 0)
class ProgressBarItem(private val style: Int) : AdapterItem<ProgressBar>() {

    override fun getNewView(parent: ViewGroup): ProgressBar {
        val progressBar = ProgressBar(parent.context, null, style)
        progressBar.isIndeterminate = true
        return progressBar
    }

    override fun onViewBound(view: ProgressBar) {
    }
}
