/*
 * Sorts many unrelated kinds of values through one Comparator whose sortType byte picks the rule
 * that compare applies, so each instance is meant for a single kind of element. Most rules compare
 * one field ascending or descending, and several chain keys with Guava's ComparisonChain. Rule 9
 * creates instances with types 12 and 13 to choose and rank the best element of each list, so
 * changing those two rules changes it too. Arguments are cast without checks, so a value of the
 * wrong type throws, and only the fallback rule accepts null.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.media3.common.Format
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.io.File
import java.util.Collections

import kotlin.math.min

/**
 * Read on every call: values 0 to 28 select a rule below, and any other value falls through to the
 * nullable byte array rule.
 */
class MultiTypeComparator(
    val sortType: Byte
) : Comparator<Any?> {

    /**
     * Each branch casts both arguments to the type its rule expects before comparing, and a
     * negative result sorts o1 first.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (this.sortType.toInt()) {
            0 -> {
                val taskA = o1 as PriorityTask
                val taskB = o2 as PriorityTask
                // The arguments are swapped, so higher priority sorts first.
                taskB.priority.compareTo(taskA.priority)
            }
            // Values with fewer set bits sort later: for 7 and 8, bitCount(8) - bitCount(7) = 1 -
            // 3 = -2, so 7 comes first.
            1 -> Integer.bitCount(o2 as Int) - Integer.bitCount(o1 as Int)
            2 -> {
                val formatA = o1 as Format
                val formatB = o2 as Format
                // Highest bitrate first, again by swapping the arguments.
                formatB.bitrate.compareTo(formatA.bitrate)
            }
            3 -> {
                val ga = o1 as ScoredItem
                val gb = o2 as ScoredItem
                // Highest score first.
                gb.score.compareTo(ga.score)
            }
            4 -> {
                val fileC = o1 as File
                val fileD = o2 as File
                // Most recently modified file first, and equal times give 0.
                if (fileD.lastModified() != fileC.lastModified()) fileD.lastModified().compareTo(fileC.lastModified())
                else 0
            }
            5 -> {
                val fileE = o1 as File
                val fileF = o2 as File
                // Names in reverse lexicographic order, so "Z" sorts before "A".
                fileF.getName().compareTo(fileE.getName())
            }
            6 -> {
                val fileG = o1 as File
                val fileH = o2 as File
                // Only the first CrashlyticsReportPersistence.f characters of each name are
                // compared, ascending. A name shorter than that makes substring throw.
                fileG.getName().substring(0, CrashlyticsReportPersistence.f.toInt())
                    .compareTo(fileH.getName().substring(0, CrashlyticsReportPersistence.f.toInt()))
            }
            7 -> {
                val argA = o1 as Int
                val argB = o2 as Int
                // -1 sorts before every other value, and two -1s are equal. Other values ascend by
                // subtraction, so (5, 3) gives 2.
                if (argA == -1) {
                    if (argB == -1) 0 else -1
                } else if (argB == -1) 1 else argA - argB
            }
            8 -> {
                // Lists are ordered by the l field of their first element, so an empty list
                // throws.
                val cands1 = o1 as List<*>
                val cands2 = o2 as List<*>
                (cands1[0] as androidx.media3.exoplayer.trackselection.b).l.compareTo(
                    (cands2[0] as androidx.media3.exoplayer.trackselection.b).l
                )
            }
            9 -> {
                val formats1 = o1 as List<Any?>
                val formats2 = o2 as List<Any?>
                // Lists are ranked first by their best element under rule 12, then by size, then
                // by their best element under rule 13. Collections.max throws on an empty list.
                ComparisonChain.start()
                    .compare(Collections.max(formats1, MultiTypeComparator(12)) as androidx.media3.exoplayer.trackselection.d, Collections.max(formats2, MultiTypeComparator(12)) as androidx.media3.exoplayer.trackselection.d, MultiTypeComparator(12))
                    .compare(formats1.size, formats2.size)
                    .compare(Collections.max(formats1, MultiTypeComparator(13)) as androidx.media3.exoplayer.trackselection.d, Collections.max(formats2, MultiTypeComparator(13)) as androidx.media3.exoplayer.trackselection.d, MultiTypeComparator(13))
                    .result()
            }
            10 -> {
                // Each list's maximum by natural order is found and the two are compared with c,
                // so the elements must be mutually Comparable.
                val sets1 = o1 as List<Comparable<Any>>
                val sets2 = o2 as List<Comparable<Any>>
                (Collections.max(sets1) as androidx.media3.exoplayer.trackselection.a).c(Collections.max(sets2) as androidx.media3.exoplayer.trackselection.a)
            }
            11 -> {
                // Only the first elements decide, compared with c, and an empty list throws.
                val sets3 = o1 as List<*>
                val sets4 = o2 as List<*>
                (sets3[0] as androidx.media3.exoplayer.trackselection.c).c(sets4[0] as androidx.media3.exoplayer.trackselection.c)
            }
            12 -> {
                val formatA = o1 as androidx.media3.exoplayer.trackselection.d
                val formatB = o2 as androidx.media3.exoplayer.trackselection.d
                // compareFalseFirst ranks true above false, and the reversed orderings rank
                // smaller numbers higher. Collections.max under this rule therefore prefers set
                // flags and the lowest s, v and r. The first key that differs decides.
                ComparisonChain.start()
                    .compareFalseFirst(formatA.n, formatB.n)
                    .compare(formatA.s, formatB.s, Ordering.natural<Int>().reverse())
                    .compare(formatA.t, formatB.t)
                    .compare(formatA.u, formatB.u)
                    .compare(formatA.v, formatB.v, Ordering.natural<Int>().reverse())
                    .compareFalseFirst(formatA.w, formatB.w)
                    .compare(formatA.x, formatB.x)
                    .compareFalseFirst(formatA.o, formatB.o)
                    .compareFalseFirst(formatA.k, formatB.k)
                    .compareFalseFirst(formatA.m, formatB.m)
                    .compare(formatA.r, formatB.r, Ordering.natural<Int>().reverse())
                    .compareFalseFirst(formatA.A, formatB.A)
                    .compareFalseFirst(formatA.C, formatB.C)
                    .result()
            }
            13 -> {
                val formatA = o1 as androidx.media3.exoplayer.trackselection.d
                val formatB = o2 as androidx.media3.exoplayer.trackselection.d
                // The value ordering is reversed unless both flags of the first track are set
                val baseOrdering = DefaultTrackSelector.k
                val valueOrdering = if (formatA.k && formatA.n) baseOrdering else baseOrdering.reverse()
                var compare = ComparisonChain.start()
                // When forceLowestBitrate is set on the first track's l, p is compared before
                // every other key with the reversed base ordering. Only formatA's settings are
                // consulted here and in the D step below.
                if (formatA.l.forceLowestBitrate) {
                    compare = compare.compare(formatA.p, formatB.p, baseOrdering.reverse())
                }
                compare = compare.compareFalseFirst(formatA.E, formatB.E).compare(formatA.q, formatB.q, valueOrdering)
                // D joins the chain only when formatA has both A and C set.
                if (formatA.A && formatA.C) {
                    compare = compare.compare(formatA.D, formatB.D)
                }
                compare.compareFalseFirst(formatA.B, formatB.B)
                    .compare(formatA.p, formatB.p, valueOrdering)
                    .result()
            }
            14 -> {
                val dlA = o1 as Download
                val dlB = o2 as Download
                // Earlier start time first.
                dlA.startTimeMs.compareTo(dlB.startTimeMs)
            }
            15 -> {
                val bA = o1 as ByteArray
                val bB = o2 as ByteArray
                // Length decides first, so [9] sorts before [1, 2]. Equal lengths compare signed
                // bytes in order, so [1, 2] against [1, 3] gives -1.
                if (bA.size == bB.size) {
                    for (i in bA.indices) {
                        if (bA[i] != bB[i]) {
                            return bA[i] - bB[i]
                        }
                    }
                    0
                } else {
                    bA.size - bB.size
                }
            }
            16 -> {
                val eA = o1 as PriorityEntry
                val eB = o2 as PriorityEntry
                // Lower priority first, the opposite direction from rule 0.
                eA.priority.compareTo(eB.priority)
            }
            17 -> {
                val strA = o1 as String
                val strB = o2 as String
                // Orders by the integer before the first colon, so "10:a" sorts after "9:b" (10 -
                // 9 = 1). A non-numeric prefix throws NumberFormatException.
                val vA = strA.split(":".toRegex()).toTypedArray()[0].toInt()
                val vB = strB.split(":".toRegex()).toTypedArray()[0].toInt()
                vA - vB
            }
            18 -> {
                val entryA = o1 as SortKeyEntry
                val entryB = o2 as SortKeyEntry
                // The secondary key only breaks ties of the primary key.
                val p1 = entryA.primaryKey.compareTo(entryB.primaryKey)
                if (p1 == 0) {
                    return entryA.secondaryKey.compareTo(entryB.secondaryKey)
                }
                p1
            }
            19 -> {
                // Shorter span first: 1..4 (span 3) against 0..10 (span 10) gives -7.
                val r1 = o1 as IntRange
                val r2 = o2 as IntRange
                (r1.last - r1.first) - (r2.last - r2.first)
            }
            20 -> {
                val n1 = o1 as LayoutNode
                val n2 = o2 as LayoutNode
                // Lower zIndex first, and equal zIndex falls back to placeOrder.
                if (n1.measurePassDelegate.zIndex == n2.measurePassDelegate.zIndex) {
                    n1.placeOrder.compareTo(n2.placeOrder)
                } else {
                    n1.measurePassDelegate.zIndex.compareTo(n2.measurePassDelegate.zIndex)
                }
            }
            21 -> {
                val item1 = o1 as LazyLayoutMeasuredItem
                val item2 = o2 as LazyLayoutMeasuredItem
                // Ascending item index.
                item1.index.compareTo(item2.index)
            }
            22 -> {
                val spanA = o1 as CacheSpan
                val spanB = o2 as CacheSpan
                val diffTS = spanA.lastTouchTimestamp - spanB.lastTouchTimestamp
                // Older lastTouchTimestamp first. Equal timestamps defer to CacheSpan's own
                // compareTo.
                if (diffTS == 0L) spanA.compareTo(spanB)
                else if (spanA.lastTouchTimestamp < spanB.lastTouchTimestamp) -1
                else 1
            }
            23 -> {
                val ir1 = o1 as RankedItem
                val ir2 = o2 as RankedItem
                // Lower rank first, and within one rank the higher score comes first.
                if (ir1.rank < ir2.rank) -1
                else if (ir1.rank > ir2.rank) 1
                else ir2.score.compareTo(ir1.score)
            }
            24 -> {
                val a = o1 as CrashlyticsReport.CustomAttribute
                val b = o2 as CrashlyticsReport.CustomAttribute
                // Attributes sort by key.
                a.key.compareTo(b.key)
            }
            25 -> {
                val ia = o1 as DoubleEntry
                val ib = o2 as DoubleEntry
                // Ascending order field, by subtraction.
                ia.order - ib.order
            }
            26 -> {
                val da = o1 as DoubleEntry
                val db = o2 as DoubleEntry
                // Ascending weight.
                da.weight.compareTo(db.weight)
            }
            27 -> {
                val segmentA = o1 as SlowMotionData.Segment
                val segmentB = o2 as SlowMotionData.Segment
                // Segments sort by start time, then end time, then speedDivisor.
                ComparisonChain.start()
                    .compare(segmentA.startTimeMs, segmentB.startTimeMs)
                    .compare(segmentA.endTimeMs, segmentB.endTimeMs)
                    .compare(segmentA.speedDivisor, segmentB.speedDivisor)
                    .result()
            }
            28 -> {
                val a = o1 as Double
                val b = o2 as Double
                // Ascending by Double.compareTo, which places NaN after every other value.
                a.compareTo(b)
            }
            else -> {
                // Fallback for any other sortType: the same reference or two nulls give 0, null
                // sorts first, and then signed bytes are compared up to the shorter length.
                val ba1 = o1 as ByteArray?
                val ba2 = o2 as ByteArray?
                if (ba1 === ba2) {
                    return 0
                } else if (ba1 == null) {
                    return -1
                } else if (ba2 == null) {
                    return 1
                } else {
                    for (k in 0 until min(ba1.size, ba2.size)) {
                        if (ba1[k] != ba2[k]) {
                            return ba1[k] - ba2[k]
                        }
                    }
                    // A shared prefix leaves length to decide, so [1, 2] sorts before [1, 2, 0].
                    if (ba1.size != ba2.size) {
                        return ba1.size - ba2.size
                    }
                }
                0
            }
        }
    }
}
