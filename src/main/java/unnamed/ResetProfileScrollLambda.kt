/*
 * Emits the reset scroll position effect on the profile tab view model's mutable effects flow.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileEffect

suspend fun ResetProfileScrollLambda(viewModel: ProfileTabViewModel) = viewModel.mutableEffects.emit(ProfileEffect.ResetScrollPosition)
