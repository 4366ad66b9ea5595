/*
 * A callback with two uses chosen by mode. Mode 0 takes a Boolean and a Long selectable id,
 * selects everything in that selectable and applies the result to the manager. Any other mode
 * fills a text context menu with the platform items for the manager's current text and selection.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.addPlatformTextContextMenuItems
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class SelectionManagerCallback(
    val manager: SelectionManager,
    val mode: Byte
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.mode.toInt()) {
            0 -> {
                val booleanValue = p1 as Boolean
                // The new selection is computed from the current one and compared with it before
                // anything is written, so manager.e and manager.j are touched only when the
                // selection actually changes.
                val pair = manager.selectAllInSelectable(
                    p2 as Long,
                    manager.selection
                )
                val selection = pair.component1()
                val longObjectMap = pair.component2()
                if (selection != manager.selection) {
                    manager.e.subselections = longObjectMap
                    manager.j.invoke(selection)
                }
                // These three steps run whether or not the selection changed: touch mode comes
                // from the Boolean, manager.o gets focus and the toolbar is hidden.
                manager.isInTouchMode = booleanValue
                manager.o.requestFocus()
                manager.showToolbar = false
                Unit
            }
            else -> {
                val builderScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val contextTextAndSelection = manager.getContextTextAndSelection()
                // With no context text available, both the text and the range are passed as null.
                addPlatformTextContextMenuItems(
                    builderScope,
                    context,
                    false,
                    if (contextTextAndSelection != null) contextTextAndSelection.component1() as AnnotatedString else null,
                    if (contextTextAndSelection != null) contextTextAndSelection.component2() as TextRange else null,
                    manager.platformSelectionBehaviors,
                    SwitchLambda(manager, context, 22)
                )
                Unit
            }
        }
    }
}
