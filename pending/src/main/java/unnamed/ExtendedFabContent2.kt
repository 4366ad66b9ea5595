/*
 * Draws the animated trailing part of an extended floating action button as a Row whose semantics
 * are cleared, holding a fixed-width spacer followed by the caller's content. The row node is
 * emitted by hand. A measure policy, key hash, locals and modifier are gathered first. The node is
 * then created or reused and updated, and the content runs before the node closes.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FloatingActionButtonKt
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
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics

class ExtendedFabContent2(val content: Function2<Composer, Int, Unit>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, frame: Int) {
        if (isTraceInProgress()) {
            traceEventStart(-660008666, frame, -1, "androidx.compose.material3.ExtendedFloatingActionButton.<anonymous>.<anonymous>.<anonymous> (FloatingActionButton.kt:424)")
        }
        // On the first composition the slot holds Composer.Empty, so the semantics lambda is built
        // once and stored; later recompositions read the same instance back.
        var semantics = composer.rememberedValue()
        if (semantics === Composer.Empty) {
            semantics = SemanticsFunction(1)
            composer.updateRememberedValue(semantics)
        }
        val modifier = Modifier.clearAndSetSemantics(semantics as (SemanticsPropertyReceiver) -> Unit)
        // Inlined Row layout: emit the node, then a spacer followed by the content
        val policy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
        val currentCompositeKeyHash = composer.compoundKeyHash
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(modifier)
        val constructor = ComposeUiNode.Constructor
        // Node emission needs an applier, so invalidApplier is called before any node work when
        // there is none.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // While inserting, a new node is constructed; during recomposition the node already in
        // that slot is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setCompositeKeyHash = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode, composer, policy, composer, currentCompositionLocalMap)
        // The key hash is written on insertion, or when the remembered value no longer matches the
        // current hash.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            ComposeNodeHelper.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        Spacer(Modifier.width(FloatingActionButtonKt.b), composer, 6)
        // The helper's boolean result decides whether traceEventEnd closes the trace section
        // opened at the top.
        if (ComposeContentHelper.invokeContentAndEndNode(composer, 0, content)) {
            traceEventEnd()
        }
    }
}
