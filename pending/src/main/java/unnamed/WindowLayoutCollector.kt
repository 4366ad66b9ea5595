/*
 * Listens to window layout changes for the given context and hands each one to a handler bound to
 * mediaScope.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.adaptive.UiMediaScopeImpl
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class WindowLayoutCollector(
    private val context: Context,
    private val mediaScope: UiMediaScopeImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val windowInfoTracker = WindowInfoTracker.getOrCreate(context)
        // collectLatest cancels the handling of an earlier layout as soon as a newer one arrives.
        windowInfoTracker
            .windowLayoutInfo(context)
            .collectLatest(WindowLayoutChangeHandler(mediaScope))
    }
}
