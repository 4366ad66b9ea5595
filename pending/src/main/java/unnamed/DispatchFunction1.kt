/*
 * Supplies one callback body per mode. Each mode writes its pick into the shared Ref.ObjectRef, so
 * the caller can read the result once the calls end. Most modes cast the argument and store it,
 * some only under a condition. Depending on the mode, the return value is Unit, a Boolean or a
 * traversal action, and it is handed back to the caller.
 */
package unnamed

import android.os.Bundle

import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.GestureState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.input.pointer.HoverIconModifierNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.savedstate.read

import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.JsonElement

class DispatchFunction1(val ref: Ref.ObjectRef<Any?>, val mode: Byte) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (mode) {
        0.toByte() -> {
            val candidate = RankedCandidate.build(p0 as List<*>)
            // ref must already hold a RankedCandidate before the first call. For example, with
            // current ranks (2, 4) and candidate ranks (2, 3), the primary ranks tie and 3 < 4, so
            // the candidate replaces the current one.
            val current = ref.element as RankedCandidate
            val cmp = candidate.primaryRank.compareTo(current.primaryRank)
            // Keep the candidate with the lowest primary rank, ties broken by the secondary rank
            if ((if (cmp == 0) candidate.secondaryRank.compareTo(current.secondaryRank) else cmp) < 0) ref.element = candidate
            Unit
        }
        1.toByte() -> {
            ref.element = p0 as FocusTargetNode
            true
        }
        2.toByte() -> {
            val connection = p0 as GestureConnection
            // Returns false once a waiting connection has been stored, and true for any other
            // state.
            if (connection.gestureState == GestureState.Waiting) {
                ref.element = connection
                false
            } else true
        }
        3.toByte() -> {
            ref.element = p0 as Placeable
            Unit
        }
        4.toByte() -> {
            ref.element = p0 as Placeable
            Unit
        }
        5.toByte() -> {
            val node = p0 as HoverIconModifierNode
            // Always returns true. Over repeated calls, the last in-bounds node that overrides
            // descendants is the one kept.
            if (node.overrideDescendants && node.cursorInBoundsOfNode) ref.element = node
            true
        }
        6.toByte() -> {
            var result = TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
            val node = p0 as HoverIconModifierNode
            if (node.cursorInBoundsOfNode) {
                ref.element = node
                // An in-bounds overriding node skips its own subtree, so none of its descendants
                // reach this callback to replace it in ref.
                if (node.overrideDescendants) result = TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            result
        }
        7.toByte() -> {
            val node = p0 as HoverIconModifierNode
            val current = ref.element
            // The first in-bounds node is taken. After that, only in-bounds nodes that override
            // descendants replace it.
            if (current == null && node.cursorInBoundsOfNode) ref.element = node
            else if (current != null && node.overrideDescendants && node.cursorInBoundsOfNode) ref.element = node
            true
        }
        8.toByte() -> {
            @Suppress("UNCHECKED_CAST")
            (ref.element as MutableState<LayoutCoordinates?>).value = p0 as LayoutCoordinates
            Unit
        }
        9.toByte() -> {
            val key = p0 as String
            val arguments = ref.element
            // True when there is no Bundle or when the Bundle lacks the key.
            !(arguments != null && (arguments as Bundle).read { contains(key) })
        }
        10.toByte() -> {
            val node: DelegatableNode = p0 as TraversableNode
            // Stores an attached node and returns false; a detached node leaves ref unchanged and
            // returns true.
            if (node.node.isAttached) {
                ref.element = node
                false
            } else true
        }
        11.toByte() -> {
            // Collects each prefetch state it is given, creating the list on the first call and
            // appending afterwards, and skips that node's subtree.
            val state = (p0 as PrefetchStateNode).prefetchState
            @Suppress("UNCHECKED_CAST")
            var list = ref.element as MutableList<LazyLayoutPrefetchState>?
            if (list != null) {
                list.add(state)
            } else {
                list = mutableListOf(state)
            }
            ref.element = list
            TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        }
        12.toByte() -> ScheduleWorkoutsFragment.applyReminderPreferences(ref, p0 as ReminderPreferences)
        else -> {
            ref.element = p0 as JsonElement
            Unit
        }
    }
}
