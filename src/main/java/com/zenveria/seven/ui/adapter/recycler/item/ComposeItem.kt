package com.zenveria.seven.ui.adapter.recycler.item

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.zenveria.seven.ui.adapter.recycler.AdapterItem

/**
 * This adapter item allows to use Compose screens in old-school RecyclerView adapters.
 */
class ComposeItem(var content: @Composable() () -> Unit) : AdapterItem<ComposeView>() {
    /**
     * Each created view is a new ComposeView using the parent's context.
     */
    override fun getNewView(parent: ViewGroup): ComposeView = ComposeView(parent.context)

    /**
     * Content is set again on every bind, so changing content and rebinding shows the new UI.
     */
    override fun onViewBound(view: ComposeView) {
        view.setContent(content)
    }
}
