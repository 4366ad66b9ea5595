package unnamed

import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/* When the text grows while the input-field state holds and the bar is not expanded, launches the bar action; always records the new length. */
internal fun observeSearchText(
    text: CharSequence,
    lastLength: Ref.IntRef,
    searchBarState: SearchBarState,
    scope: CoroutineScope,
    expandedState: State<Boolean>,
) {
    val length = text.length
    // Only growth counts, so deleting or same-length edits never launch the action.
    if (length > lastLength.element && SearchBarDefaults.`_access$InputField$lambda$5`(expandedState)) {
        if (!searchBarState.isExpanded()) {
            scope.launch(block = SearchBarFocusAction(searchBarState, null, 3))
        }
    }
    // Updated on every call, so the next comparison uses this text's length even when nothing
    // launched.
    lastLength.element = length
}
