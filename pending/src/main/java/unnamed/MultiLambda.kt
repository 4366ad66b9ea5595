/*
 * Packs many two-argument callbacks into one class: the id chosen at construction picks the branch
 * that invoke runs, and each branch casts p0 and p1 to its own types before handing work to the
 * wrapped function. Ids 0 and 5 just forward their arguments, id 4 turns a file error handler's
 * TERMINATE answer into an exception, and ids 9 and 10 reshape a saver's output into lists. Ids 1,
 * 2 and 3 emit a column, box or row layout node around the wrapped content, while 6, 7 and 8 only
 * run the content inside an optional trace section. Any other id forwards an Int index and returns
 * p1.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.customview.friends.Selector
import com.zenveria.seven.ui.customview.profile.FeedItemClickAction
import com.zenveria.seven.ui.screens.arena.ArenaFragment
import java.io.File
import java.io.IOException
import kotlin.io.OnErrorAction

/**
 * function and id are both fixed at construction, and nothing checks that they match; an argument
 * of the wrong type for the chosen id fails with ClassCastException at that branch's first cast.
 */
class MultiLambda(function: (Any?, Any?) -> Any?, id: Byte) : (Any?, Any?) -> Any? {
    /**
     * The callback every branch delegates to; the parameter types it receives depend on id.
     */
    @JvmField
    val function: (Any?, Any?) -> Any?

    @JvmField
    val id: Byte

    /**
     * Returns Unit for the callback and composable branches, a list or null for the saver
     * branches, and p1 itself for the fallback branch.
     */
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        // The byte is compared as an Int, so a negative id or any id above 10 falls through to the
        // else branch.
        when (this.id.toInt()) {
            0 -> {
                val item = p0 as ROFeedItem
                val action = p1 as FeedItemClickAction
                // The callback's own return value is dropped; callers of this branch always get
                // Unit.
                function.invoke(item, action)
                return Unit
            }

            1 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                val arenaCompanion = ArenaFragment.Companion
                // Only the low two bits of changed are tested. For changed = 2 the composer is
                // told no parameter changed (first argument false, second 0) and may skip; for
                // changed = 3 the first argument is true and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A trace section opens only while a system trace is recording, which is why
                    // closing it later depends on the helper's result.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -251037052,
                            changed,
                            -1,
                            "com.zenveria.seven.legacy.ui.screens.arena.ArenaFragment.BottomSheet.<anonymous> (ArenaFragment.kt:598)"
                        )
                    }
                    // Column measure policy: children are stacked from the top and centred
                    // horizontally.
                    val centerHorizontally = Alignment.CenterHorizontally
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    val nodeCompanion = ComposeUiNode
                    val nodeConstructor = nodeCompanion.Constructor
                    // A composer without an applier cannot build nodes, so invalidApplier is
                    // called before any node work starts.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Node emission follows a fixed order: start the reusable node, then create it
                    // when inserting (first composition) or reuse the existing one, then update
                    // its properties through the Updater.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    // The measure policy and composition locals are pushed into the node by the
                    // helper before the modifier is set.
                    NodeUpdaterHelper.applyMeasurePolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    // The materialised modifier is applied together with the composite key hash
                    // update returned by the helper.
                    updater.set(
                        materialized,
                        ComposeNodeHelper.updateCompositeKeyHash(nodeCompanion, composer, compositeKeyHash, composer)
                    )
                    // 12 dp gap above the handle.
                    Spacer(Modifier.height(12.dp))
                    // Drag handle of the bottom sheet
                    Box(
                        Modifier.clip(RoundedCornerShape(8.dp))
                            .height(4.dp)
                            .width(40.dp)
                            .background(Color(4291940822L))
                            .padding(8.dp)
                    )
                    // The wrapped content is emitted after the handle inside the same column, and
                    // the trace section is ended only when the helper returns true.
                    if (ColumnContentHelper.invokeContentAndEndNode(function, composer, 0)) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping jumps past this group's stored content so that the groups that
                    // follow stay aligned.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1008561735,
                            changed,
                            -1,
                            "com.zenveria.seven.legacy.ui.customview.common.RoundChip.<anonymous> (Chip.kt:122)"
                        )
                    }
                    // A box that centres its content, with zero padding and
                    // propagateMinConstraints false; maybeCachedBoxMeasurePolicy may hand back a
                    // shared policy for these arguments.
                    val modifier = Modifier.padding(0.dp)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode
                    val nodeConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    NodeUpdaterHelper.applyMeasurePolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    updater.set(
                        materialized,
                        ComposeNodeHelper.updateCompositeKeyHash(nodeCompanion, composer, compositeKeyHash, composer)
                    )
                    // This helper takes the composer first and the content last, which is the
                    // reverse of the column branch's helper.
                    if (ComposeNodeHelper.invokeContentAndEndNode(composer, 0, function)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -606874769,
                            changed,
                            -1,
                            "com.zenveria.seven.legacy.ui.customview.common.Chip.<anonymous> (Chip.kt:72)"
                        )
                    }
                    // A row with 16 dp horizontal and 8 dp vertical padding; children are laid out
                    // from the start and aligned to the top.
                    val top = 8.dp
                    val bottom = 8.dp
                    val modifier = Modifier.padding(16.dp, top, 16.dp, bottom)
                    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top)
                    val compositeKeyHash = currentCompositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val nodeCompanion = ComposeUiNode
                    val nodeConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    NodeUpdaterHelper.applyMeasurePolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    updater.set(
                        materialized,
                        ComposeNodeHelper.updateCompositeKeyHash(nodeCompanion, composer, compositeKeyHash, composer)
                    )
                    if (ComposeNodeHelper.invokeContentAndEndNode(composer, 0, function)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val file = p0 as File
                val exception = p1 as IOException
                // Only a TERMINATE answer throws. FileOperationException receives just the file,
                // not the IOException, and any other answer returns Unit.
                if (function.invoke(file, exception) == OnErrorAction.TERMINATE) {
                    throw FileOperationException(file)
                }
                return Unit
            }

            5 -> {
                val selector = p0 as Selector
                val profile = p1 as ROProfile
                // Forwards the selector and profile; the callback's result is dropped.
                function.invoke(selector, profile)
                return Unit
            }

            6 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1583480980,
                            changed,
                            -1,
                            "org.koin.androidx.compose.scope.KoinFragmentScope.<anonymous> (KoinAndroidScope.kt:50)"
                        )
                    }
                    // No layout node is emitted here. The content runs only through the helper,
                    // and the trace section is closed when the helper returns true.
                    if (ComposeNodeHelper.invokeContent(composer, 0, function)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1357912243,
                            changed,
                            -1,
                            "org.koin.androidx.compose.scope.KoinActivityScope.<anonymous> (KoinAndroidScope.kt:36)"
                        )
                    }
                    // Same flow as id 6, with a different trace key.
                    if (ComposeNodeHelper.invokeContent(composer, 0, function)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            164259575,
                            changed,
                            -1,
                            "org.koin.compose.scope.OnKoinScope.<anonymous> (KoinScope.kt:97)"
                        )
                    }
                    // Same flow as id 6, with a different trace key.
                    if (ComposeNodeHelper.invokeContent(composer, 0, function)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val scope = p0 as SaverScope
                // The wrapped function produces the list to save; a result that is not a List
                // fails the cast.
                val list = function.invoke(scope, p1) as List<*>
                val size = list.size
                var i = 0
                while (i < size) {
                    val item = list[i]
                    // Null items are never checked. For example, in [a, null, b] where b can't be
                    // saved, index 1 is passed over and failAtIndex receives index 2 and b.
                    if (item != null && !scope.canBeSaved(item)) {
                        IndexedErrors.failAtIndex(i, "item at index ", " can't be saved: ", item)
                        // If failAtIndex returns normally, this branch yields null instead of the
                        // list.
                        return null
                    }
                    i++
                }
                // An empty list is saved as null. Otherwise a new ArrayList copy is returned, so
                // later changes to the source list do not reach the saved value.
                return if (list.isEmpty()) null else ArrayList(list)
            }

            10 -> {
                val scope = p0 as SaverScope
                val list4 = ArrayList<Any?>()
                // Flattens the map into alternating keys and values in entry order: {a=1, b=2}
                // becomes [a, 1, b, 2]. An empty map gives an empty list, not null as in id 9.
                for (entry in (function.invoke(scope, p1) as Map<*, *>).entries) {
                    list4.add(entry.key)
                    list4.add(entry.value)
                }
                return list4
            }

            else -> {
                // Fallback for every other id: p0 must be an Int index. The callback's result is
                // discarded and p1 is returned unchanged.
                val index = p0 as Int
                function.invoke(index, p1)
                return p1
            }
        }
    }

    init {
        this.function = function
        this.id = id
    }
}
