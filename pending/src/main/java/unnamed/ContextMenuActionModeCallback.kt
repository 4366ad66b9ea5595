/*
 * Builds an action mode's menu from the text context menu data that dataProvider returns, and
 * closes the session when the mode is destroyed. populateMenu clears the menu and adds one item
 * per data component, in order. Each separator starts a new menu group. Both onCreateActionMode
 * and onPrepareActionMode rebuild the menu this way. Each item handles its own clicks through the
 * listener attached here. The content rect comes from a second supplier.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem
import androidx.compose.foundation.text.contextmenu.internal.TextActionModeCallback
import androidx.compose.ui.geometry.Rect

/**
 * Action mode callback that fills the menu from the current context menu data
 * and closes the [TextContextMenuSession] when the action mode is destroyed.
 */
class ContextMenuActionModeCallback(
    session: ActionModeTextContextMenuSession,
    private val dataProvider: ContextMenuSupplier,
    private val contentRectProvider: ContextMenuSupplier,
    private val view: View
) : TextActionModeCallback {
    private val session: TextContextMenuSession = session

    fun populateMenu(menu: Menu): Boolean {
        // If there is no data, the method returns false before menu.clear(), so any items already
        // in the menu stay.
        val data = dataProvider.invoke() as TextContextMenuData? ?: return false

        // index is both the order of each added item and the fallback item id. For example, copy
        // then a custom item get order 1 and 2, with ids android.R.id.copy and 2.
        var index = 1
        var group = 1

        @SuppressLint("InlinedApi")
        menu.clear()
        data.components.forEach { component ->
            when (component) {
                is TextContextMenuItem -> {
                    menu.add(
                        group, when (component.key) {
                            TextContextMenuKeys.CutKey -> android.R.id.cut
                            TextContextMenuKeys.CopyKey -> android.R.id.copy
                            TextContextMenuKeys.PasteKey -> android.R.id.paste
                            TextContextMenuKeys.SelectAllKey -> android.R.id.selectAll
                            TextContextMenuKeys.AutofillKey -> android.R.id.autofill
                            else -> index
                        }, index++, component.label
                    ).apply {
                        @Suppress("WrongConstant")
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                        // Clicks are handled per item by this listener, which is given the
                        // component and this callback.
                        setOnMenuItemClickListener(
                            ItemClickListener(
                                component,
                                this@ContextMenuActionModeCallback,
                                0
                            )
                        )
                    }
                }

                is TextContextMenuTextClassificationItem -> {
                    // Below API 28 classification items are skipped, and index does not advance
                    // for them.
                    if (Build.VERSION.SDK_INT >= 28) {
                        TextClassificationMenuHelper.addTextClassificationItem(
                            menu,
                            index,
                            view.context,
                            component.textClassification,
                            component.index,
                            component.icon
                        )
                        index++
                    }
                }

                is TextContextMenuSeparator -> {
                    // A separator adds nothing itself. It only moves later items into the next
                    // group.
                    ++group
                }
            }
        }

        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        populateMenu(menu)
        // The mode is created only when at least one item was added.
        return menu.size() > 0
    }

    /**
     * The menu is rebuilt on every prepare, so it reflects the data current at that moment.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = populateMenu(menu)

    /**
     * Returns false, meaning this callback handles no click itself.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false

    override fun onDestroyActionMode(mode: ActionMode) {
        session.close()
    }

    /**
     * The supplier's value is cast to Rect, so any other type throws.
     */
    override fun onGetContentRect(mode: ActionMode, view: View) = contentRectProvider.invoke() as Rect
}
