/*
 * Emits one layout node inside an alert dialog's column: a box padded by AlertDialogKt.f and
 * centred horizontally, whose children come from the wrapped content lambda. On each run the slot
 * either skips its group or creates or reuses the node. It then sets the measure policy, locals,
 * key hash and modifier through ComposeNodeHelper, and finally composes content into the node.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

class AlertDialogContentSlot(
    scope: ColumnScopeInstance,
    val content: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {

    val scope: ColumnScope = scope

    override fun invoke(composer: Composer, intValue: Int) {
        // The group is skipped only when the low two bits of the mask equal 2 and the composer
        // allows it. A mask of 2 or 6 can skip, while 0, 1 or 3 always compose.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1128150638,
                    intValue,
                    -1,
                    "androidx.compose.material3.AlertDialogContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlertDialog.kt:318)"
                )
            }

            val padding = Modifier.padding(AlertDialogKt.f)
            val boxModifier = with(scope) { padding.align(Alignment.CenterHorizontally) }
            // Children sit at the top start of the box, and false means the box's minimum
            // constraints are not passed on to them.
            val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val finalModifier = composer.materializeModifier(boxModifier)
            val compute = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is built from the constructor; on recomposition the
            // node already in this slot is reused.
            if (composer.inserting) {
                composer.createNode(compute)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            val setKeyHash =
                ComposeNodeHelper.setMeasureAndLocals(ComposeUiNode.Companion, updater, policy, updater, localMap)

            // The key hash is written on insertion or when the remembered value no longer matches
            // it, so an unchanged hash is not written again on every recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
            }

            val modifierResult =
                ComposeNodeHelper.setComposeModifier(ComposeUiNode.Companion, updater, finalModifier, 0)

            if (ComposeNodeHelper.invokeContentAndEndNode(content, composer, modifierResult)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
