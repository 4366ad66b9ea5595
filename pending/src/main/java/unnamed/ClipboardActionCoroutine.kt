@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs one clipboard action of [manager]: copy, cut or paste, chosen by [action].
 */
class ClipboardActionCoroutine(
    val manager: TextFieldSelectionManager,
    val action: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * scope is not used. Every action other than ACTION_COPY and ACTION_CUT pastes, including
     * values outside these three.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            ACTION_COPY -> manager.copy()
            ACTION_CUT -> manager.cut()
            else -> manager.paste()
        }
    }

    companion object {
        const val ACTION_COPY: Byte = 0
        const val ACTION_CUT: Byte = 1
        const val ACTION_PASTE: Byte = 2
    }
}
