/*
 * Keeps the view model subscribed to its refresh events on the shared event bus for as long as the
 * calling coroutine runs.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import kotlinx.coroutines.suspendCancellableCoroutine

class EventSubscriber(private val viewModel: WorkoutDetailsViewModelLegacy) {
    // Stays subscribed to global events until the coroutine is cancelled
    suspend fun run() {
        // The continuation is never resumed, so this call only ends by cancellation.
        suspendCancellableCoroutine<Unit> { cont ->
            val observer = GlobalEventsObserver(viewModel)
            viewModel.dataChangeManager.eventBus.subscribeToEvents(
                observer,
                *WorkoutDetailsViewModelLegacy.refreshEvents,
            )
            // Removes the same observer instance that was registered, so the bus drops exactly
            // this subscription.
            cont.invokeOnCancellation {
                viewModel.dataChangeManager.eventBus.unsubscribeFromEvents(
                    observer,
                    *WorkoutDetailsViewModelLegacy.refreshEvents.copyOf()
                )
            }
        }
    }
}
