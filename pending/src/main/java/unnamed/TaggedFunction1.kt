/*
 * Gathers many unrelated one-argument callbacks in one class and picks one by tag. Each branch
 * casts its argument to the type it expects, which fails on a mismatch, and then reads a value,
 * sets a flag or adds to a builder. Tags 2, 4 and 5 chain together by creating new instances that
 * are passed as receiver lambdas, which builds a time-of-day format. Branches with side effects
 * return Unit; the rest return a value or a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.material3.SheetValue
import androidx.compose.ui.node.AlignmentLinesOwner
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.internal.NavBackStackEntryImpl
import kotlinx.datetime.LocalIsoWeekDate
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.ShortSerializer
import okhttp3.internal.dns.LookupDnsCall

/** A single-argument function whose behaviour is selected by [tag]. */
class TaggedFunction1(val tag: Byte) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (tag.toInt()) {
            0 -> {
                run {
                    p1 as LocalIsoWeekDate; return p1.i
                }
            }

            1 -> {
                run {
                    p1 as ClassSerialDescriptorBuilder
                    // Describes four elements: hour and minute are required Shorts, second is an
                    // optional Short and nanosecond an optional Int, with the last argument being
                    // the optional flag.
                    p1.element("hour", ShortSerializer.descriptor, emptyList(), false)
                    p1.element("minute", ShortSerializer.descriptor, emptyList(), false)
                    p1.element("second", ShortSerializer.descriptor, emptyList(), true)
                    p1.element("nanosecond", IntSerializer.descriptor, emptyList(), true)
                    return Unit
                }
            }

            2 -> {
                run {
                    p1 as DateTimeFormatBuilder.WithTime
                    p1.hour()
                    p1.char(':')
                    p1.minute()
                    // Formatting always uses the primary format from tag 4, while parsing also
                    // accepts the tag 3 alternative. So both 12:30 and 12:30:45 parse, and output
                    // always includes seconds, as in 12:30:45.
                    p1.alternativeParsing(
                        TaggedFunction1(3) as (DateTimeFormatBuilder.WithTime.() -> Unit),
                        primaryFormat = TaggedFunction1(4) as (DateTimeFormatBuilder.WithTime.() -> Unit),
                    )
                    return Unit
                }
            }

            3 -> {
                run {
                    // Adds nothing, so the alternative parse ends after the minutes.
                    p1 as DateTimeFormatBuilder.WithTime; return Unit
                }
            }

            4 -> {
                run {
                    p1 as DateTimeFormatBuilder.WithTime
                    p1.char(':')
                    p1.second()
                    // The fraction section from tag 5 is optional: it is written only when the
                    // fraction is non-zero.
                    p1.optional(format = TaggedFunction1(5) as (DateTimeFormatBuilder.WithTime.() -> Unit))
                    return Unit
                }
            }

            5 -> {
                run {
                    p1 as DateTimeFormatBuilder.WithTime
                    p1.char('.')
                    // Takes between 1 and 9 fraction digits; half a second, for example, formats
                    // as .5.
                    p1.secondFraction(1, 9)
                    return Unit
                }
            }

            6 -> {
                run {
                    p1 as RulerOwnerScope
                    // Nothing happens for an invalid scope or when placeable.u is set.
                    if (p1.isValidOwnerScope) {
                        val placeable = p1.placeable
                        if (!placeable.u) {
                            val rulers = p1.measureResult.rulers
                            // There are three cases. With a ruler provider, only the provided
                            // rulers are reset. With no rulers, n, o and m are cleared before the
                            // reset. Otherwise n and o are cleared, d is called with IntOffset.Max
                            // and IntSize.Zero, and the rulers are stored in m last.
                            if (p1.measureResult.rulerProvider != null) {
                                placeable.resetProvidedRulers()
                            } else if (rulers == null) {
                                placeable.n = null
                                placeable.o = null
                                placeable.m = null
                                placeable.resetProvidedRulers()
                            } else {
                                placeable.n = null
                                placeable.o = null
                                placeable.d(p1, IntOffset.Max, IntSize.Zero)
                                placeable.m = rulers
                            }
                        }
                    }
                    return Unit
                }
            }

            7 -> {
                run {
                    p1 as RulerOwnerScope
                    if (p1.isValidOwnerScope) {
                        val ruler = p1.ruler
                        if (ruler != null) {
                            val placeable = p1.placeable
                            val rulerReaders = placeable.x
                            // A null placeable.x is treated like a ruler with no entry.
                            val set = if (rulerReaders != null) rulerReaders[ruler] else null
                            if (set != null) {
                                val invalidator = placeable.w
                                invalidator?.invalidate(ruler)
                                placeable.f(set)
                                // The set is emptied only after f has received it, so a repeat
                                // call for the same ruler passes f an empty set.
                                set.clear()
                            }
                        }
                    }
                    return Unit
                }
            }

            8 -> {
                run {
                    p1 as AlignmentLinesOwner
                    // Tags 8 to 10 and 17 to 19 reset or copy alignment-line usage flags, and each
                    // pair such as 8 and 17 does the same thing.
                    p1.alignmentLines.usedDuringParentMeasurement = false
                    return Unit
                }
            }

            9 -> {
                run {
                    p1 as AlignmentLinesOwner
                    p1.alignmentLines.usedDuringParentLayout = false
                    return Unit
                }
            }

            10 -> {
                run {
                    p1 as AlignmentLinesOwner
                    // Copies the current layout flag into previousUsedDuringParentLayout; the two
                    // flags differ only once usedDuringParentLayout is changed afterwards.
                    p1.alignmentLines.previousUsedDuringParentLayout = p1.alignmentLines.usedDuringParentLayout
                    return Unit
                }
            }

            11 -> {
                run {
                    p1 as LayoutNode
                    p1.virtualLookaheadRoot = true
                    return Unit
                }
            }

            12 -> {
                run {
                    p1 as DnsLookupState
                    // Tags 12 to 15 are predicates on the lookup state: 12 matches Idle, 13 and 14
                    // match Running, and 15 matches either.
                    return p1 is LookupDnsCall.State.Idle
                }
            }

            13 -> {
                run {
                    p1 as DnsLookupState
                    return p1 is LookupDnsCall.State.Running
                }
            }

            14 -> {
                run {
                    p1 as DnsLookupState
                    return p1 is LookupDnsCall.State.Running
                }
            }

            15 -> {
                run {
                    p1 as DnsLookupState
                    return p1 is LookupDnsCall.State.Running || p1 == LookupDnsCall.State.Idle
                }
            }

            16 -> {
                run {
                    // Accepts a Long and ignores its value.
                    p1 as Long
                    return Unit
                }
            }

            17 -> {
                run {
                    p1 as AlignmentLinesOwner
                    p1.alignmentLines.usedDuringParentMeasurement = false
                    return Unit
                }
            }

            18 -> {
                run {
                    p1 as AlignmentLinesOwner
                    p1.alignmentLines.usedDuringParentLayout = false
                    return Unit
                }
            }

            19 -> {
                run {
                    p1 as AlignmentLinesOwner
                    p1.alignmentLines.previousUsedDuringParentLayout = p1.alignmentLines.usedDuringParentLayout
                    return Unit
                }
            }

            20 -> {
                run {
                    // Accepts every sheet value.
                    p1 as SheetValue; return true
                }
            }

            21 -> {
                run {
                    p1 as SemanticsPropertyReceiver
                    p1.isTraversalGroup = true
                    return Unit
                }
            }

            22 -> {
                run {
                    // Returns whatever dialog() returns rather than Unit.
                    p1 as SemanticsPropertyReceiver; return p1.dialog()
                }
            }

            23 -> {
                run {
                    // Halves the input, so 3.0f gives 1.5f.
                    p1 as Float; return p1 * 0.5f
                }
            }

            24 -> {
                run {
                    p1 as ClassSerialDescriptorBuilder
                    // A single required Int element named months.
                    p1.element("months", IntSerializer.descriptor, emptyList(), false)
                    return Unit
                }
            }

            25 -> {
                run {
                    // Passes the paragraph's start and end indices, with the strings [,
                    // comma-space and ), to RangeText.format.
                    p1 as ParagraphInfo; return RangeText.format(p1.startIndex, p1.endIndex, "[", ", ", ")")
                }
            }

            26 -> {
                run {
                    p1 as SelectableInfo; return p1.selectableId
                }
            }

            27 -> {
                run {
                    p1 as Map.Entry<*, *>
                    val value = p1.value
                    // Byte arrays are listed element by element and other values use toString, so
                    // a null value prints null. A key flags with bytes 1 and 2 gives two spaces,
                    // then flags = [1, 2].
                    val text = if (value is ByteArray) value.joinToString(", ", "[", "]") else p1.value.toString()
                    return "  " + (p1.key as Preferences.Key<*>).name + " = " + text
                }
            }

            28 -> {
                run {
                    p1 as CreationExtras
                    // Both remaining branches build a SavedStateHandle from the extras. Tag 28
                    // passes it to NavBackStackEntryImpl.a; every other tag, including unknown
                    // ones, constructs a BackStackEntryIdViewModel.
                    return NavBackStackEntryImpl.a(p1.createSavedStateHandle())
                }
            }

            else -> {
                run {
                    p1 as CreationExtras
                    return BackStackEntryIdViewModel(p1.createSavedStateHandle())
                }
            }
        }
    }
}
