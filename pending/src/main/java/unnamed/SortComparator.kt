/*
 * Packs many unrelated comparators into one class, with the ordering chosen by the kind byte given
 * at construction. Each call casts both arguments to the type its kind expects, so arguments of
 * another type throw ClassCastException. The orderings cover focus tree order, window-bound
 * positions, time marks, Android views, Play services scopes, features and activities, typed tag
 * values and plain longs. Any kind not matched by a branch falls through to the DetectedActivity
 * ordering. The companion holds shared instances for eight kinds; other kinds need a new instance
 * built with their number.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.constraintlayout.core.SolverVariable
import androidx.core.view.ViewCompat
import com.android.volley.RequestTask
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import kotlin.time.ComparableTimeMark

/**
 * The kind is the only state, so one instance can be reused across any number of sorts.
 */
class SortComparator(private val kind: Byte) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                o1 as FocusTargetNode
                o2 as FocusTargetNode
                // Nodes eligible for focus search sort before ineligible ones, and two ineligible
                // nodes compare equal without their layout being examined.
                if (!o1.isEligibleForFocusSearch ||
                    !o2.isEligibleForFocusSearch
                ) {
                    if (o1.isEligibleForFocusSearch) {
                        return -1
                    }
                    return if (o2.isEligibleForFocusSearch) {
                        1
                    } else {
                        0
                    }
                }

                val layoutNode1 = o1.requireLayoutNode()
                val layoutNode2 = o2.requireLayoutNode()
                if (layoutNode1 == layoutNode2) {
                    return 0
                }
                // Builds each node's ancestor path root first by prepending parents, so C under A
                // under root R gives [R, A, C].
                val a1 = mutableVectorOf<LayoutNode>()
                var nullableA: LayoutNode? = layoutNode1
                while (nullableA != null) {
                    a1.add(0, nullableA)
                    nullableA = nullableA.parent
                }
                val a2 = mutableVectorOf<LayoutNode>()
                nullableA = layoutNode2
                while (nullableA != null) {
                    a2.add(0, nullableA)
                    nullableA = nullableA.parent
                }
                val a1Size = a1.size
                val a2Size = a2.size
                // Walks both paths from the root up to the shorter length, and the first differing
                // pair decides by placeOrder; paths [R, A, C] and [R, B] compare A against B.
                for (i in 0..minOf(a1Size - 1, a2Size - 1)) {
                    if (a1[i] != a2[i]) {
                        return a1[i].placeOrder.compareTo(a2[i].placeOrder)
                    }
                }
                // Reached when no index differs, meaning one path is a prefix of the other, as
                // when one node is an ancestor of the other; the pair is then treated as equal.
                logError("Could not find a common ancestor between the two FocusModifiers.")
                return 0
            }
            1 -> {
                o1 as SemanticsNode
                o2 as SemanticsNode
                val b1Bounds = o1.boundsInWindow
                val b2Bounds = o2.boundsInWindow
                // Ascending by left edge, then top, bottom and right, giving a left-to-right order
                // with ties broken top-down.
                var ret = b1Bounds.left.compareTo(b2Bounds.left)
                if (ret == 0) {
                    ret = b1Bounds.top.compareTo(b2Bounds.top)
                    if (ret == 0) {
                        ret = b1Bounds.bottom.compareTo(b2Bounds.bottom)
                        if (ret == 0) {
                            ret = b1Bounds.right.compareTo(b2Bounds.right)
                        }
                    }
                }
                return ret
            }
            
            2 -> {
                @Suppress("UNCHECKED_CAST")
                o1 as Pair<ComparableTimeMark, *>
                val m1 = o1.first
                @Suppress("UNCHECKED_CAST")
                o2 as Pair<ComparableTimeMark, *>
                val m2 = o2.first

                // Latest mark first
                return m2.compareTo(m1)
            }
            3 -> {
                o1 as SemanticsNode
                o2 as SemanticsNode
                // b2 holds the first node's bounds and b1 the second node's bounds.
                val b2 = o1.boundsInWindow
                val b1 = o2.boundsInWindow
                // Descending by right edge, then ascending top and bottom, then descending left,
                // giving a right-to-left order; right edges of 100 and 50 put the node ending at
                // 100 first.
                var ret = b1.right.compareTo(b2.right)
                if (ret == 0) {
                    ret = b2.top.compareTo(b1.top)
                    if (ret == 0) {
                        ret = b2.bottom.compareTo(b1.bottom)
                        if (ret == 0) {
                            ret = b1.left.compareTo(b2.left)
                        }
                    }
                }
                return ret
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                o1 as Pair<Rect, *>
                @Suppress("UNCHECKED_CAST")
                o2 as Pair<Rect, *>
                // Ascending by the rectangle's top, then by its bottom; the second element of each
                // pair is never read.
                var ret = o1.first.top.compareTo(o2.first.top)
                if (ret == 0) {
                    ret = o1.first.bottom.compareTo(o2.first.bottom)
                }
                return ret
            }
            5 -> {
                o1 as IntArray
                o2 as IntArray
                // Only the first element decides, so each array needs at least one element or
                // indexing throws.
                return o1[0] - o2[0]
            }
            6 -> {
                o1 as Runnable
                o2 as Runnable
                // Plain runnables sort before RequestTask instances; two RequestTasks use their
                // own compareTo, and two plain runnables compare equal.
                if ((o1 is RequestTask<*>) == (o2 is RequestTask<*>)) {
                    if (o1 is RequestTask<*> && o2 is RequestTask<*>) {
                        return o1.compareTo(o2)
                    }
                    return 0
                } else if (o1 is RequestTask<*>) {
                    return 1
                }
                return -1
            }
            7 -> {
                o1 as ByteArray
                o2 as ByteArray
                // Shorter arrays come first.
                return o1.size - o2.size
            }
            8 -> {
                o1 as SortEntry
                o2 as SortEntry
                return o1.rank - o2.rank
            }
            9 -> {
                o1 as View
                o2 as View
                val z1 = ViewCompat.getZ(o1)
                val z2 = ViewCompat.getZ(o2)
                // Higher Z first, so views raised above others come earlier.
                return if ((z1 > z2)) -1 else if (z1 < z2) 1 else 0
            }
            10 -> {
                o1 as PriorityItem
                o2 as PriorityItem
                return o1.priority - o2.priority
            }
            11 -> {
                o1 as RecyclerEntry
                o2 as RecyclerEntry
                // Entries with a recyclerView sort before those without, and after that pinned
                // entries come before unpinned ones.
                if ((o1.recyclerView == null) != (o2.recyclerView == null)) {
                    if (o1.recyclerView != null) return -1
                    return 1
                }
                if (o1.pinned != o2.pinned) return if (o1.pinned) -1 else 1
                // Position descending, since o1 is subtracted from o2, then order ascending;
                // positions 3 and 7 put the entry at 7 first.
                var value = o2.position - o1.position
                if (value != 0) return value
                value = o1.order - o2.order
                if (value != 0) return value
                return 0
            }
            12 -> {
                o1 as IndexedItem
                o2 as IndexedItem
                return o1.index.compareTo(o2.index)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                o1 as Comparable<Any>
                // Natural ordering of the first argument, which must be Comparable and accept the
                // second.
                return o1.compareTo(o2 as Comparable<*>)
            }
            14 -> {
                o1 as androidx.core.util.Pair<*, *>
                o2 as androidx.core.util.Pair<*, *>
                val h1 = o1.second as Float
                val h2 = o2.second as Float
                // Descending by the Float held in second, so larger values come first; a NaN
                // compares equal to anything, since both tests fail.
                return if (h2 > h1) 1 else if (h1 > h2) -1 else 0
            }
            15 -> {
                o1 as SolverVariable
                o2 as SolverVariable
                return o1.id - o2.id
            }
            16 -> {
                o1 as ROOneOnOneChallenge
                o2 as ROOneOnOneChallenge
                // Latest end timestamp first.
                return o2.endsAtTimestamp.compareTo(o1.endsAtTimestamp)
            }
            17 -> {
                o1 as ScoreEntry
                o2 as ScoreEntry
                // Highest score first.
                return o2.score.compareTo(o1.score)
            }
            18 -> {
                o1 as View
                o2 as View
                // Ascending by top edge within the parent.
                return o1.top - o2.top
            }
            19 -> {
                o1 as TransitionState
                o2 as TransitionState
                return o1.index - o2.index
            }
            20 -> {
                o1 as Scope
                o2 as Scope
                // Lexicographic by scope URI string; kind 22 orders in the same way.
                return o1.scopeUri.compareTo(o2.scopeUri)
            }
            21 -> {
                o1 as Feature
                o2 as Feature
                // By feature name, then by version when the names match.
                return if (o1.name == o2.name) {
                    o1.version.compareTo(o2.version)
                } else {
                    o1.name.compareTo(o2.name)
                }
            }
            22 -> {
                o1 as Scope
                o2 as Scope
                return o1.scopeUri.compareTo(o2.scopeUri)
            }
            23 -> {
                // Values of different tag types order by comparing their types; values of the same
                // type use natural order, so false comes before true and 2L before 10L.
                val type1 = TagValueType.fromValue(o1)
                val type2 = TagValueType.fromValue(o2)
                return when {
                    type1 == type2 -> {
                        when(type1) {
                            TagValueType.BOOL -> o1 as Boolean compareTo o2 as Boolean
                            TagValueType.STRING -> o1 as String compareTo o2 as String
                            TagValueType.LONG -> o1 as Long compareTo o2 as Long
                            TagValueType.DOUBLE -> o1 as Double compareTo o2 as Double
                        }
                    }
                    else -> type1 compareTo type2
                }
            }
            24 -> {
                // Lexicographic by string key; values are never read.
                return (o1 as Map.Entry<String, *>).key.compareTo((o2 as Map.Entry<String, *>).key)
            }
            25 -> {
                // Same scheme as kind 23, classified through FieldValueType instead.
                val type1 = FieldValueType.fromValue(o1)
                val type2 = FieldValueType.fromValue(o2)
                return when {
                    type1 == type2 -> {
                        when(type1) {
                            FieldValueType.BOOLEAN -> o1 as Boolean compareTo o2 as Boolean
                            FieldValueType.STRING -> o1 as String compareTo o2 as String
                            FieldValueType.LONG -> o1 as Long compareTo o2 as Long
                            FieldValueType.DOUBLE -> o1 as Double compareTo o2 as Double
                        }
                    }
                    else -> type1 compareTo type2
                }
            }
            26 -> {
                return (o1 as Map.Entry<String, *>).key.compareTo((o2 as Map.Entry<String, *>).key)
            }
            27 -> {
                o1 as Long
                o2 as Long
                return o1.compareTo(o2)
            }
            28 -> {
                o1 as ActivityTransition
                o2 as ActivityTransition

                Preconditions.checkNotNull(o1)
                Preconditions.checkNotNull(o2)
                val p1 = o1.activityType
                val p2 = o2.activityType
                // Ascending activity type, then ascending transition type.
                return if (p1 != p2) {
                    if (p1 < p2) -1 else 1
                } else {
                    val p3 = o1.transitionType
                    val p4 = o2.transitionType
                    if (p3 == p4) 0 else if (p3 < p4) -1 else 1
                }
            }
            else -> {
                o1 as DetectedActivity
                o2 as DetectedActivity

                Preconditions.checkNotNull(o1)
                Preconditions.checkNotNull(o2)
                // Highest confidence first, with ties broken by ascending type; kind bytes not
                // matched above, including negative ones, also end here.
                val ret = o2.confidence compareTo o1.confidence
                if (ret == 0) return o1.type compareTo o2.type
                return ret
            }
        }
    }

    companion object {
        /**
         * Shared instances for kinds 0 to 4, 20, 21 and 27; because the kind is the only state,
         * one instance serves every sort that uses that order.
         */
        @JvmField
        val FOCUS_ORDER: SortComparator = SortComparator(0)
        @JvmField
        val BOUNDS_ORDER: SortComparator = SortComparator(1)
        @JvmField
        val TIME_MARK_ORDER: SortComparator = SortComparator(2)
        @JvmField
        val BOUNDS_RIGHT_ORDER: SortComparator = SortComparator(3)
        @JvmField
        val PAIR_RECT_ORDER: SortComparator = SortComparator(4)
        @JvmField
        val SCOPE_ORDER: SortComparator = SortComparator(20)
        @JvmField
        val FEATURE_ORDER: SortComparator = SortComparator(21)
        @JvmField
        val LONG_ORDER: SortComparator = SortComparator(27)
    }
}
