/*
 * Serves as one function object for eleven unrelated callbacks, picking the action from the type
 * byte fixed at construction and casting receiver and param to what that action needs. Most
 * branches are cleanup handlers that take an optional Throwable cause: they dispose input
 * connections, remove frame callbacks, cancel futures, drop latch awaiters or unsubscribe from
 * event buses. If receiver or param has the wrong type for the chosen branch, the call fails with
 * ClassCastException.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.cancelsTextSelection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Latch
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.e
import androidx.compose.runtime.snapshots.lock
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.WeakReference
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.text.input.NullableInputConnectionWrapper
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import com.google.common.util.concurrent.ListenableFuture
import com.zenveria.seven.legacy.core.database.entity.RealmExercise
import com.zenveria.seven.model.data.remote.RemoteProfileDataSourceImpl
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.GlobalEventsObserver
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import java.util.Arrays
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CancellableContinuationImpl

/**
 * Runs one of several small actions, selected by [type], on [receiver] and [param].
 */
class MultiActionLambda(
    val receiver: Any?,
    val param: Any?,
    val type: Byte
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Defaults to Unit; only types 3, 4 and 6 replace it with a value.
        var res: Any? = Unit
        when (type.toInt()) {
            0 -> {
                val cause = p as Throwable?
                val inputConnectionRegistry = receiver as InputConnectionRegistry
                // Setting disposed and clearing wrappers under the registry lock means code
                // synchronized on the same lock sees either the old list or disposed with an empty
                // list. Wrappers are held weakly, so entries already collected return null from
                // get() and are skipped.
                synchronized(inputConnectionRegistry.lock) {
                    inputConnectionRegistry.disposed = true
                    val wrappers = inputConnectionRegistry.wrappers
                    val size = wrappers.size
                    for (i in 0 until size) {
                        val previous =
                            (wrappers.content[i] as WeakReference<NullableInputConnectionWrapper>).get()
                        if (previous != null) {
                            previous.disposeDelegate()
                        }
                    }
                    inputConnectionRegistry.wrappers.clear()
                }
                // stopInput on the session's h runs only after the registry lock has been
                // released.
                val platformTextInputSession = param as AndroidPlatformTextInputSession
                platformTextInputSession.h.stopInput()
            }
            1 -> {
                val cause = p as Throwable?
                val androidUiDispatcher = receiver as AndroidUiDispatcher
                val androidFrameClockCallback = param as FrameCallback
                androidUiDispatcher.removeFrameCallback(androidFrameClockCallback)
            }
            2 -> {
                val cause = p as Throwable?
                val androidUiFrameClock = receiver as AndroidUiFrameClock
                val frameCallback = param as FrameCallback
                // Type 1 removes the callback through the dispatcher, while type 2 removes it
                // directly from the frame clock's choreographer.
                androidUiFrameClock.choreographer.removeFrameCallback(frameCallback)
            }
            3 -> {
                val event = p as KeyEvent
                // Returns true only when the handle state is Selection and the event cancels
                // selection. An event in any other handle state returns false without deselecting.
                res = if ((receiver as LegacyTextFieldState).handleState == HandleState.Selection && event.cancelsTextSelection()) {
                    val event = param as TextFieldSelectionManager
                    event.deselect()
                    true
                } else {
                    false
                }
            }
            4 -> {
                val modifier = p as Modifier
                val function1 = receiver as (RealmExercise) -> Unit
                val realmExercise = param as RealmExercise
                // Binds the exercise to the callback in an ExerciseClickAction, which becomes the
                // onClick of the returned modifier.
                val function0 = ExerciseClickAction(
                    onClick = function1,
                    data = realmExercise
                )
                res = modifier.clickable(onClick = function0)
            }
            5 -> {
                val cause = p as Throwable?
                val completableFuture = receiver as CompletableFuture<*>
                // cancel(false) does not interrupt a running task; clearing cont afterwards drops
                // the bridge's reference to the continuation.
                completableFuture.cancel(false)
                val futureCompletionBridge = param as FutureCompletionBridge
                futureCompletionBridge.cont = null
            }
            6 -> {
                val invalidSnapshots = p as SnapshotIdSet
                // The value read from e becomes the snapshot id and e is increased by one under
                // lock, so each snapshot gets a distinct id. For example, if e is 7, this snapshot
                // gets 7 and e becomes 8.
                val newId = synchronized(lock) {
                    val id = e
                    e = id + 1L
                    id
                }
                res = MutableSnapshot(
                    newId,
                    invalidSnapshots,
                    receiver as (Any) -> Unit,
                    param as (Any) -> Unit
                )
            }
            7 -> {
                val cause = p as Throwable?
                val latch = receiver as Latch
                val cont = param as CancellableContinuationImpl<Unit>
                // Removes the continuation from the latch's awaiters while synchronized on
                // latch.a.
                synchronized(latch.a) {
                    latch.awaiters.remove(cont)
                }
            }
            8 -> {
                val cause = p as Throwable?
                val realmProfileDataSourceImpl = receiver as RemoteProfileDataSourceImpl
                val arg = param as Array<ApiEventType>
                // Arrays.copyOf(arg, 2) passes a fresh array holding exactly two entries, the
                // first two of arg, as the event types to unsubscribe.
                realmProfileDataSourceImpl.apiProvider.apiUiEventBus.unsubscribeFromEvents(
                    realmProfileDataSourceImpl,
                    *Arrays.copyOf(arg, 2)
                )
            }
            9 -> {
                val cause = p as Throwable?
                if (cause is WorkerStoppedException) {
                    val listenableWorker = receiver as ListenableWorker
                    listenableWorker.stop(cause.reason)
                }
                val listenableFuture = param as ListenableFuture<*>
                listenableFuture.cancel(false)
            }
            else -> {
                val cause = p as Throwable?
                val observer = receiver as WorkoutDetailsViewModelLegacy
                val globalEventsObserver = param as GlobalEventsObserver
                val array = WorkoutDetailsViewModelLegacy.refreshEvents
                // Unsubscribes the observer from each event type in refreshEvents, passed as a
                // copied array.
                observer.dataChangeManager.eventBus.unsubscribeFromEvents(
                    globalEventsObserver,
                    *array.copyOf()
                )
            }
        }
        return res
    }
}
