/*
 * Emits one layout node that wraps the input field content. The node uses a box measure policy
 * aligned to top start and a modifier that shifts it left by SearchBarKt.h. The Int argument
 * carries change flags. The node is created while inserting and reused otherwise. Its measure
 * policy, composition locals, composite key hash and modifier are written before the content is
 * invoked inside it.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.SearchBarKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

// Places the input field content in a top-start box shifted to the left
class SearchInputFieldLambda(
    val inputField: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, p1: Int) {
        // When the low two bits of p1 are not 2, the first argument asks the composer to run the
        // body; otherwise the composer may skip straight to the group end.
        if (composer.shouldExecute((p1 and 3) != 2, p1 and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    581893311, p1, -1,
                    "androidx.compose.material3.SearchBarDefaults.InputField.<anonymous>.<anonymous> (SearchBar.kt:1579)"
                )
            }
            val modifier = Modifier.offset(x = Dp(-SearchBarKt.h))
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val constructor = nodeCompanion.Constructor
            // Creating or reusing a node needs an applier, so invalidApplier is called when the
            // composer has none.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node at
            // this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setCompositeKeyHash = ComposeNodeSupport.updateMeasurePolicyAndLocals(
                nodeCompanion, composer, measurePolicy, composer, localMap
            )
            // The key hash is written only for a new node or when the remembered hash differs, so
            // unchanged recompositions skip the write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeNodeSupport.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val changed = ComposeNodeSupport.updateModifier(nodeCompanion, composer, materializedModifier, 0)
            if (ComposeNodeSupport.invokeContent(inputField, composer, changed)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
