/*
 * Mirrors a Compose pointer icon onto an Android view. Framework icons pass through unchanged,
 * icon types are looked up as system icons, and any other kind falls back to the default system
 * icon. The view is written only when the resolved icon differs from its current one.
 */
package unnamed

import android.view.View
import androidx.compose.ui.input.pointer.AndroidPointerIcon
import androidx.compose.ui.input.pointer.AndroidPointerIconType
import androidx.compose.ui.input.pointer.PointerIcon

object PointerIconUpdater {
    fun applyPointerIcon(view: View, pointerIcon: PointerIcon) {
        val context = view.context
        val platformIcon =
            when (pointerIcon) {
                is AndroidPointerIcon -> {
                    pointerIcon.pointerIcon
                }

                is AndroidPointerIconType -> {
                    android.view.PointerIcon.getSystemIcon(context, pointerIcon.type)
                }

                else -> {
                    android.view.PointerIcon.getSystemIcon(context, android.view.PointerIcon.TYPE_DEFAULT)
                }
            }
        // The comparison uses equals, so an icon equal to the current one is not set again.
        if (view.pointerIcon != platformIcon) {
            view.pointerIcon = platformIcon
        }
    }
}
