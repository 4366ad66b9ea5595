/*
 * Re-renders the fragment's compose view on each emitted state. Every emission sets fresh content,
 * a composable lambda around FriendsOfOthersContent built from the fragment and that state, which
 * replaces whatever was shown before.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState

import kotlinx.coroutines.flow.FlowCollector

class FriendsOfOthersStateCollector(val fragment: FriendsOfOthersFragment) : FlowCollector<FriendsOfOthersState> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: FriendsOfOthersState) {
        val view = fragment.composeView
        view.setContent(
            composableLambdaInstance(-408465896, true, FriendsOfOthersContent(fragment, value, 0)) as @Composable () -> Unit
        )
    }
}
