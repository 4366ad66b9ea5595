/*
 * Runs one profile-tab view-model operation per task code. Codes 2 and 3 return Unit, and any
 * other code, negatives included, takes the cached-profile branch.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import kotlinx.coroutines.flow.update

// Coroutine bodies launched by the profile tab, selected by task
suspend fun runProfileTabTask(viewModel: ProfileTabViewModel, task: Byte): Any? =
   when (task.toInt()) {
      0 -> viewModel.observeUpdates.invoke().collect(ViewModelCollector(viewModel, 16))
      1 -> viewModel.fetchUserProfile()
      2 -> {
         viewModel.updateScreen()
         Unit
      }
      3 -> {
         viewModel.refreshActivityFeed()
         viewModel.updateScreen()
         Unit
      }
      else -> {
         val profile = viewModel.profileRepository.fetchCachedUserProfile()
         // update retries the copy if the state changes concurrently, so no other write is lost.
         viewModel.mutableState.update { it.copy(profile) }
         Unit
      }
   }
