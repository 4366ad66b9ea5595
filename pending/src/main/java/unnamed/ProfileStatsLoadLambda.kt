/*
 * After a fixed delay, loads stats for the cached user profile and writes them into the view
 * model's state, clearing its stats-loading flag.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ProfileStatsLoadLambda(
    val delayDuration: Duration,
    val postInstallFlow: Boolean,
    val viewModel: ProfileTabViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    delay(delayDuration)
    // After install, stats are not loaded while the first sync is still pending.
    if (postInstallFlow && viewModel.isInitialSyncPending()) {
      // Returning here leaves the state untouched, so the loading flag stays set.
      return
    }

    val profile = viewModel.profileRepository.fetchCachedUserProfile()
    val data = viewModel.loadStats(profile)
    // update retries the copy against the latest value, so concurrent changes to other fields are
    // kept.
    viewModel.stateFlow.update { it.copy(stats = data, isLoadingStats = false) }
  }
}
