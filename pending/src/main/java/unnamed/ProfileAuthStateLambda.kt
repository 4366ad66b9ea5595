/*
 * Emits the given auth state on the view model's event stream once the view model's current state
 * is checked. A logged-in or logged-out state emits at once. A loading state waits 300 ms first.
 * In each of these three branches the emitted value is the one passed in, not the current state.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.model.ProfileAuthState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal class ProfileAuthStateLambda(
    private val viewModel: ProfileTabViewModel,
    private val authState: ProfileAuthState,
) {
    suspend operator fun invoke(): Unit {
        val value = viewModel.authState.value
        when (value) {
            ProfileAuthState.LOGGED_IN -> {
                viewModel.authStateEvents.emit(authState)
                return
            }
            ProfileAuthState.LOGGED_OUT -> {
                viewModel.authStateEvents.emit(authState)
                return
            }
            ProfileAuthState.LOADING -> {
                // Give the pending auth check a moment before emitting
                delay(300.milliseconds)
                viewModel.authStateEvents.emit(authState)
                return
            }
        }
    }
}
