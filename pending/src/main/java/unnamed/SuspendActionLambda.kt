// PaneExpansionState.restore and PressGestureScopeImpl are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.material3.adaptive.layout.PaneExpansionAnchor
import androidx.compose.material3.adaptive.layout.PaneExpansionState
import androidx.compose.material3.adaptive.layout.PaneExpansionStateData
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zenveria.seven.legacy.core.data.model.SortOrder
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout

import io.realm.Sort

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * Consumes channel until it is closed and drained, and starts one coroutine per handled item. Each
 * handled item comes from ReceiverLaunchBlock running with the newest value available at that
 * moment.
 */
private suspend fun runChannelLoop(
    channel: Channel<Any>,
    animatable: Animatable<*, *>,
    firstState: State<*>,
    secondState: State<*>,
    scope: CoroutineScope,
) {
    // Suspends while channel is empty. tryReceive takes at most one extra item, so with A, B and C
    // queued, the first pass launches with B and the next pass launches with C.
    for (receivedItem in channel) {
        // Prefer the newest pending item over the one just received
        val latestItem = channel.tryReceive().getOrNull() ?: receivedItem
        // Launched rather than awaited, so the loop keeps receiving while earlier blocks may still
        // be running, and those blocks can overlap.
        scope.launch {
            ReceiverLaunchBlock(latestItem, animatable, firstState, secondState)
        }
    }
}

/**
 * Forwards every argument unchanged to restore and returns its result.
 */
private suspend fun restorePaneState(
    state: PaneExpansionState,
    data: PaneExpansionStateData,
    anchors: List<PaneExpansionAnchor>,
    animationSpec: FiniteAnimationSpec<Float>,
    flingBehavior: FlingBehavior,
    anchor: PaneExpansionAnchor,
) = state.restore(data, anchors, animationSpec, flingBehavior, anchor)

/**
 * Streams the favourite workouts into this producer for as long as it stays open, and owns the
 * Realm instance until then.
 */
private suspend fun ProducerScope<List<RealmWorkout>>.observeFavouriteWorkouts(
    sortOrder: SortOrder,
) {
    val realm = DatabaseConfig.getDefaultRealm()

    // The dotted field path filters on a linked object's flag and drops favourites marked
    // pendingForRemoteDelete.
    val baseQuery = realm.where(RealmWorkout::class.java)
        .equalTo("favourite", true)
        .equalTo("syncable.pendingForRemoteDelete", false)

    // Used as an expression with no else branch, so each SortOrder value needs its own branch
    // here.
    val query = when (sortOrder) {
        SortOrder.ID_ASCENDING -> baseQuery.sort("id", Sort.ASCENDING)
        SortOrder.ID_DESCENDING -> baseQuery.sort("id", Sort.DESCENDING)
        SortOrder.DATE_ASCENDING -> baseQuery.sort("favouriteDate", Sort.ASCENDING)
        SortOrder.DATE_DESCENDING -> baseQuery.sort("favouriteDate", Sort.DESCENDING)
    }

    // Returns at once, and the listener is notified when the results load and again after each
    // change.
    val realmResults = query.findAllAsync()
    val changeListener = RealmWorkoutsListener(realm = realm, scope = this)
    realmResults.addChangeListener(changeListener)

    // Suspends until the channel is closed or cancelled, then runs this cleanup.
    awaitClose {
        // The listener is removed before the realm is closed, while the results are still usable.
        if (realmResults.isValid) {
            realmResults.removeChangeListener(changeListener)
        }
        realm.close()
    }
}

/**
 * awaitEachGesture reruns GestureHandler for every gesture, and all of those gestures share the
 * one PressGestureScopeImpl built here.
 */
private suspend fun awaitGestures(
    pointerInputScope: PointerInputScope,
    scope: CoroutineScope,
    onPress: (Any?) -> Any?,
    onTap: (Any?) -> Any?,
    onLongPress: (Any?, Any?, Any?) -> Any?,
    onRelease: (Any?) -> Any?,
) = pointerInputScope.awaitEachGesture(
    GestureHandler(
        scope = scope,
        pressScope = PressGestureScopeImpl(pointerInputScope),
        onPress = onPress,
        onTap = onTap,
        onLongPress = onLongPress,
        onRelease = onRelease,
    )
)
