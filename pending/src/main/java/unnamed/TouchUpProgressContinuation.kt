/*
 * Calls the handler's updateProgressWhileTouchUp suspending method and returns its result.
 */
package unnamed

import androidx.constraintlayout.compose.TransitionHandler

suspend fun touchUpProgress(handler: TransitionHandler) = handler.updateProgressWhileTouchUp()
