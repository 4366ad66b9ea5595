/*
 * Composes one child slot of an alert dialog: a padded, column-aligned layout node whose body is
 * the supplied content lambda. Each call receives the Composer and a changed-bits Int. It skips
 * when those bits permit. Otherwise it opens a reusable layout node, then writes, in this order,
 * the node's measure policy and composition locals, its composite key hash and its materialized
 * modifier, and finally runs content inside the node. The title lambda is used only to test for
 * null when choosing alignment.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

class AlertDialogContentLambda(
    columnScope: ColumnScopeInstance,
    val title: ((Any?, Any?) -> Any?)?,
    val content: (Any?, Any?) -> Any?
): (Any?, Any?) -> Any? {
    /**
     * Receiver for align, which is a ColumnScope member; the alignment takes effect because the
     * node is placed inside that column.
     */
    val columnScope: ColumnScope = columnScope

    override fun invoke(p1: Any?, p2: Any?): Any? = (p1 as Composer).let { composer ->
        val changed = (p2 as Number).toInt()
        // Low two bits equal to 2 mean nothing changed, so skipping is allowed. For example,
        // changed = 2 gives 2 and 3 = 2 and falls to skipToGroupEnd, while changed = 3 or 0
        // executes.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    71284337,
                    changed,
                    -1,
                    "androidx.compose.material3.AlertDialogContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlertDialog.kt:328)"
                )
            }
            val padded = Modifier.padding(AlertDialogKt.g)
            // Start-aligned without a title, centred otherwise
            val alignment = if (title == null) Alignment.Start else Alignment.CenterHorizontally
            val topMod = with(columnScope) { padded.align(alignment) }
            // Top-start alignment; false means the parent's minimum constraints are not forced
            // onto the child.
            val http = maybeCachedBoxMeasurePolicy(
                Alignment.TopStart,
                false
            )
            val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val fully = ComposedModifierKt.materializeModifier(composer, topMod)
            val constructor = ComposeUiNode.Companion.constructor
            // A node can only be emitted through an applier, so with none this fails before any
            // node is started.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // First composition creates the node from the constructor; recomposition reuses the
            // node already at this position.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val construct = Updater.constructor_impl(composer)
            val setKeyHash = ComposeNodeHelper.setMeasureAndLocals(
                ComposeUiNode.Companion,
                construct,
                http,
                construct,
                localMap
            )
            // The key hash is written only on insert or when the remembered value differs, so
            // stable recompositions skip the write.
            if (construct.inserting || construct.rememberedValue() != keyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(keyHash, construct, keyHash, setKeyHash)
            }
            // The modifier is applied through the same updater, after the measure policy and
            // locals.
            val modifierFlags = ComposeNodeHelper.setComposeModifier(
                ComposeUiNode.Companion,
                construct,
                fully,
                0
            )
            if (ComposeNodeHelper.invokeAndEndNode(content, composer, modifierFlags)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
}
