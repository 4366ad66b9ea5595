/*
 * Suspends until the view lifecycle is destroyed, running FragmentCoroutineBlock (built with 22)
 * each time it reaches STARTED and cancelling it below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersFragment

suspend fun FriendsOfOthersFragment.friendsOfOthersStarted() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentCoroutineBlock(this, null, 22))
}
