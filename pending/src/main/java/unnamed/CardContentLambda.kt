/*
 * Composable body that emits one Column layout node, with top arrangement and start alignment, and
 * runs the given content inside it through ColumnScopeInstance. Its trace label names the Card
 * component. The work is skipped when the composer reports that nothing changed and skipping is
 * allowed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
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

public class CardContentLambda(public val content: Function3<ColumnScope, Composer, Int, Unit>) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 when the inputs are unchanged. Only then may
        // shouldExecute allow the skip branch.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1347531112, changed, -1,
                    "androidx.compose.material3.Card.<anonymous> (Card.kt:159)")
            }
            // Column layout node holding the card content
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The key hash, locals and materialized modifier are all read before the node is
            // started, so they describe this call site.
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            // With no applier, invalidApplier throws, so no node is created.
            if (composer.applier == null) {
                invalidApplier()
            }
            // startReusableNode must be paired with the endNode call after the content has run.
            composer.startReusableNode()
            // While inserting, a new node is constructed. On recomposition, the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            val setCompositeKeyHash = ComposeNodeUpdates.setPolicyAndLocals(ComposeUiNode.Companion, composer, measurePolicy, composer, localMap)
            // The key hash is written only for a new node or when the remembered hash differs,
            // which avoids a rewrite on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeNodeUpdates.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(modifier, ComposeUiNode.SetModifier)
            // The content composes as children of this node because it runs between
            // startReusableNode and endNode.
            content.invoke(ColumnScopeInstance, composer, 6)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
