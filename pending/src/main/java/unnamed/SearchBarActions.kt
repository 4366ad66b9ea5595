/*
 * Runs a search bar action as a no-argument function: the action byte picks which mode is passed
 * to SearchBarFocusAction, which is launched as a coroutine in the given scope.
 */
package unnamed

import androidx.compose.material3.SearchBarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchBarActions(
    private val scope: CoroutineScope,
    private val searchBarState: SearchBarState,
    private val action: Byte) : Function0<Unit> {

    /**
     * Defaults the action to 0, which launches only while the bar is not expanded.
     */
    constructor(searchBarState: SearchBarState, scope: CoroutineScope) : this(scope, searchBarState, 0)

    override operator fun invoke() {
    // The byte handed to SearchBarFocusAction selects which state change it runs.
    when (action.toInt()) {
      0 -> {
                if (!searchBarState.isExpanded) {

                    scope.launch(block= SearchBarFocusAction(searchBarState, null, 2))
                }
            }
          1
      -> {

              scope.launch(block=SearchBarFocusAction(searchBarState, null, 4))
            }
            2
        -> {

                scope.launch(block=SearchBarFocusAction(searchBarState, null, 6))
            }
            else -> {

                // Any action above 2 uses mode 5.
                scope.launch(block = SearchBarFocusAction(searchBarState, null, 5))
            }
      }
    }
  }
