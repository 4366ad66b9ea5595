/*
 * Holds three unrelated suspend blocks behind one invoke, picked by the kind each public
 * constructor sets; fields that kind does not use stay null. SEND forwards a channel into a
 * producer after dropping the leading elements the predicate accepts. COLLECT drives a back
 * navigation from a flow of events. REFRESH loads profile data in parallel and writes it into the
 * view model's state. invoke casts its argument to the type the kind expects, so callers must pass
 * the matching scope or flow.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

// Merged body of 3 single-invoke suspend lambdas.
class SuspendBlockLambda private constructor(
    private val kind: SuspendBlockLambdaKind,
    private val navigator: ComposeNavigator?,
    private val backStackEntries: State<List<NavBackStackEntry>>?,
    private val navigationProgress: MutableFloatState?,
    private val payload: Any?,
    private val extra: Any?
) {
    /**
     * inTransition is kept in extra and read back by COLLECT as the flag cleared once collection
     * ends.
     */
    constructor(
        navigator: ComposeNavigator,
        backStackEntries: State<List<NavBackStackEntry>>,
        navigationProgress: MutableFloatState,
        inTransition: MutableState<Boolean>
    ) : this(SuspendBlockLambdaKind.COLLECT, navigator, backStackEntries, navigationProgress, null, inTransition)

    constructor(model: ProfileTabViewModel) :
        this(SuspendBlockLambdaKind.REFRESH, null, null, null, null, model)

    constructor(channel: ReceiveChannel<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(SuspendBlockLambdaKind.SEND, null, null, null, channel, predicate)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(arg: Any?) = when (kind) {
        SuspendBlockLambdaKind.SEND -> {
            arg as ProducerScope<Any?>
            val elements = payload as ReceiveChannel<Any?>
            val predicate = extra as suspend (Any?) -> Boolean
            // Skip leading elements while the predicate holds, then forward everything else.
            for (element in elements) {
                if (predicate.invoke(element)) continue
                arg.send(element)
                // After the first rejected element is sent, the break hands the rest to the second
                // loop, which forwards without testing. For example, elements 1, 2, 5, 3 with
                // predicate "< 3" send 5 and 3.
                break
            }
            for (element in elements) {
                arg.send(element)
            }
        }
        SuspendBlockLambdaKind.COLLECT -> {
            arg as Flow<Any?>
            val shouldCollect = extra as MutableState<Boolean>
            val navigator = this.navigator!!
            val backStackEntries = this.backStackEntries!!
            val navigationProgress = this.navigationProgress!!
            // With fewer than two entries there is nothing to go back to, so events go to
            // ShallowStackBackCollector and nothing is prepared or popped.
            if (backStackEntries.value.size < 2) {
                arg.collect(ShallowStackBackCollector.INSTANCE)
            } else {
                // Progress is reset before both the top entry and the one below it (index size-2)
                // are prepared. With three entries, indices 2 and 1 are prepared.
                navigationProgress.floatValue = 0f
                val pushRoute = backStackEntries.value.last()
                navigator.prepareForTransition(pushRoute)
                val pushTransitionEntry = backStackEntries.value[backStackEntries.value.size.minus(2)]
                navigator.prepareForTransition(pushTransitionEntry)
                try {
                    arg.collect(FlowEventCollector(shouldCollect, navigationProgress, 1))
                    // The pop runs only if collection completes normally. An exception or
                    // cancellation skips it, while finally still clears the flag.
                    navigator.popBackStack(pushRoute, false)
                } finally {
                    shouldCollect.value = false
                }
            }
        }
        SuspendBlockLambdaKind.REFRESH -> {
            arg as CoroutineScope
            val vm = extra as ProfileTabViewModel
            // Both asyncs start before either await, so the loads overlap. The count block is
            // given profileDeferred.
            val profileDeferred = arg.async(
                block = ProfileLoadLambda(vm, null, 1) as suspend CoroutineScope.() -> ROProfile
            )
            val notifCountDeferred = arg.async(
                block = ProfileCountLambda(vm, profileDeferred, null, 9) as suspend CoroutineScope.() -> Number
            )
            val profile = profileDeferred.await()
            val unseenCount = notifCountDeferred.await().toInt()
            // update applies the copy atomically to the state flow, together with the stored
            // unseen count from preferences.
            vm.mutableState.update {
                it.copy(currentProfile = profile, unseenNotificationCount = unseenCount, numUnseenNotifications = vm.appPreferences.numUnseenNotifications)
            }
        }
    }
}

enum class SuspendBlockLambdaKind { SEND, COLLECT, REFRESH }
