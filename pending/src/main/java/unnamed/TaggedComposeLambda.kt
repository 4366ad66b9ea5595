/*
 * Composable function object whose tag chooses between two bodies. Tag 0 reads its arguments as
 * modifier, composer and changed flags, and returns the modifier with a cached draw step from
 * HandleImageDrawer. That draw step is rebuilt when the handle color, onRetry or loading changes.
 * Any other tag ignores the first argument and emits a row holding a cloud-off icon, a weighted
 * error message and a retry TextButton that is disabled while loading, then returns Unit. Each
 * branch wraps its work in trace start and end calls only while a trace is running.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.zenveria.seven.ui.theme.SevenSpacing

/**
 * Only tag 0 has its own branch; every other byte value falls through to the banner body.
 */
@OptIn(InternalComposeApi::class)
class TaggedComposeLambda(private val tag: Byte, private val onRetry: () -> Unit, private val loading: Boolean) : Function3<Any, Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any, p2: Any): Any {
        when (tag) {
            // Selection handle modifier: draws the handle with the current handle color
            0.toByte() -> {
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                val changed = p2 as Int
                // This group must be closed by endReplaceGroup before returning, or the composer's
                // group structure is left unbalanced.
                composer.startReplaceGroup(-196777734)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -196777734,
                        changed,
                        -1,
                        "androidx.compose.foundation.text.selection.drawSelectionHandle.<anonymous> (AndroidSelectionHandles.android.kt:129)"
                    )
                }
                val color = composer.consume(LocalTextSelectionColors).handleColor
                // The color is compared as its packed long. Plain or rather than || makes all
                // three changed calls run, so each one checks its slot in order even when an
                // earlier one already reports a change.
                val invalid = composer.changed(color.value.toLong()) or composer.changed(onRetry) or composer.changed(loading)
                var drawer = composer.rememberedValue()
                // Composer.Empty means nothing has been stored yet, as on first composition, so a
                // drawer is created even when no input changed.
                if (invalid || drawer === Composer.Empty) {
                    drawer = HandleImageDrawer(color, onRetry, loading)
                    composer.updateRememberedValue(drawer)
                }
                @Suppress("UNCHECKED_CAST")
                val drawn = modifier.drawWithCache(drawer as (CacheDrawScope) -> DrawResult)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                return drawn
            }
            // Connection error banner row: icon, message and retry button
            else -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // Body runs unless bits 0x11 of flags equal exactly 0x10. For example, flags 0x10
                // or 0x12 give 0x10 and allow skipping, while 0x11 or 0x00 force execution; the
                // low bit is passed on as the second argument.
                if (composer.shouldExecute(flags and 0x11 != 0x10, flags and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1308842651,
                            flags,
                            -1,
                            "com.zenveria.seven.legacy.ui.screens.profiletab.component.ConnectionErrorBanner.<anonymous> (ConnectionErrorBanner.kt:35)"
                        )
                    }
                    // Row fills the width, is at least XXXLarge tall and has Small horizontal
                    // padding; children are spaced 6 dp apart and centered vertically.
                    val modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth(1f)
                        .heightIn(min = SevenSpacing.XXXLarge)
                        .padding(horizontal = SevenSpacing.Small)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp)
                    val alignment = androidx.compose.ui.Alignment.Companion.CenterVertically
                    val rowMeasurePolicy = rowMeasurePolicy(
                        arrangement,
                        alignment,
                        composer,
                        0x36
                    )
                    // Key hash, composition locals and materialized modifier are collected before
                    // the node starts so they can be written onto it below.
                    val currentComposerKey = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // invalidApplier is called when no applier is attached, so a node is never
                    // created without one.
                    if (composer.applier == null) invalidApplier()
                    composer.startReusableNode()
                    // While inserting, a new layout node is created; on recomposition the existing
                    // node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Each set writes to the node only when inserting or when the value differs
                    // from the one already applied.
                    Updater<ComposeUiNode>(composer).apply {
                        set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                        set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        set(currentComposerKey, ComposeUiNode.SetCompositeKeyHash)
                        set(materialized, ComposeUiNode.SetModifier)
                    }
                    // RowScopeInstance supplies the weight modifier used for the message text.
                    val rowScopeInstance = androidx.compose.foundation.layout.RowScopeInstance
                    val iconModifier = androidx.compose.ui.Modifier.Companion.size(SevenSpacing.Large)
                    val imageVector = androidx.compose.material.icons.Icons.Filled.CloudOff
                    val colorScheme = androidx.compose.material3.MaterialTheme.colorScheme
                    // Icon has no content description and is tinted with the theme's primary
                    // color.
                    androidx.compose.material3.Icon(
                        imageVector,
                        null,
                        iconModifier,
                        colorScheme.primary,
                        composer,
                        0x30,
                        0
                    )
                    // Weight 1 gives the message all leftover width, pushing the retry button to
                    // the row's end.
                    val textModifier = with(rowScopeInstance) { Modifier.weight(1f) }
                    val text = androidx.compose.ui.res.stringResource(com.zenveria.seven.R.string.unable_to_connect, composer, 0)
                    val typography = MaterialTheme.typography
                    // Only the message, its weighted modifier and the bodyMedium style are
                    // supplied; the other arguments keep their defaults.
                    androidx.compose.material3.Text(
                        text,
                        textModifier,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        typography.bodyMedium,
                        composer,
                        0,
                        0,
                        131068
                    )
                    // Button content is held in a remembered composable lambda with a fixed key,
                    // so the same lambda is reused across recompositions and receives the current
                    // loading flag.
                    val composable = RetryButtonContentLambda(loading)
                    val lambda = rememberComposableLambda(1708875738, true, composable, composer, 0x36)
                    // Clicking calls onRetry, and the button is enabled only while loading is
                    // false.
                    androidx.compose.material3.TextButton(
                        onRetry,
                        null,
                        !loading,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        lambda,
                        composer,
                        0x30000000,
                        0x1FA
                    )
                    // endNode closes the node opened by startReusableNode; the two calls must stay
                    // paired.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // With nothing to recompose, the group is skipped and the previous output is
                    // kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
