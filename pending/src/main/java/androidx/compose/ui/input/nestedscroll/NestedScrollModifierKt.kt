package androidx.compose.ui.input.nestedscroll

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled

/**
 * Dispatch scroll events to layers in the layout hierarchy before a component receives them or
 * after it ignores them.
 *
 * This is a mechanism to allow pre-emptive handling of scrolling offsets, as well as an effect
 * to "bubble up" scroll events that a child component does not consume.
 *
 * Use this when a component needs to coordinate how it receives scroll events with its analogous
 * parent component and vice versa. A common use case for this is when a parent scrolling component
 * must consume scroll before a resizable child scrolling component begins scrolling (for example,
 * an expanded image to its collapsed form). Another common use case is for a component to scroll
 * itself _after_ its child consumes all the scroll it can (like a list element that can be swiped
 * away after it has scrolled to its content's origin).
 *
 * Where Android's nested scrolling requires layout hierarchies to more or less match when mixing
 * vertical and horizontal scrolling, this approach trusts the author to understand sibling
 * hierarchies and the order in which layers should receive scroll parameters.
 *
 * This modifier will pass all scroll events through to its lambdas. The order in which a component
 * can choose to receive scrolls before its parent can choose to prioritize ancestral preemption, or
 * local handling. For example, a common way to preemptively handle a [onPostFling] event is to use
 * LaunchedEffect to gather velocity values, and then execute a fling method based on the velocity
 * values.
 *
 * The event handlers in this class have "Pre" and "Post" variants. In a [NestedScrollConnection]
 * the "Pre" variants are called before any children can respond to the event and the "Post"
 * variants are called after all children of a node have returned the event.
 *
 * @see NestedScrollConnection
 * @see NestedScrollDispatcher
 */
fun Modifier.nestedScroll(
    connection: NestedScrollConnection,
    dispatcher: NestedScrollDispatcher? = null
): Modifier = composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        {
            // This inspector data is built only when debug inspector info is enabled; otherwise
            // NoInspectorInfo avoids the allocation.
            name = "nestedScroll"
            properties["connection"] = connection
            properties["dispatcher"] = dispatcher
        }
    } else {
        NoInspectorInfo
    }
) {
    // The scope is remembered so it lives as long as this composition and is cancelled when the
    // modifier leaves it. It becomes the dispatcher's origin scope below.
    val scope = rememberCoroutineScope()
    // When no dispatcher is passed, a remembered one is used. Creating a new one on every
    // recomposition would drop the old one and rebuild the modifier local each time.
    val realDispatcher =
        dispatcher ?: remember { NestedScrollDispatcher() }
    // Keyed on connection, dispatcher and scope, so the origin scope is assigned and a new
    // modifier local is built only when one of the three changes.
    remember(connection, realDispatcher, scope) {
        realDispatcher.originNestedScrollScope = scope
        NestedScrollModifierLocal(realDispatcher, connection)
    }
}
