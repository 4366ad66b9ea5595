/*
 * Composable body of a Material 3 surface. It computes the fill color for the tonal elevation,
 * converts the shadow elevation from Dp to pixels and builds the surface modifier. It then adds
 * semantics and pointer input with handlers cached in the composer, and emits one layout node with
 * a top-start box measure policy to host content. The composer's skip check lets the whole body be
 * skipped when its inputs have not changed.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * color holds packed color bits, and both elevations are Dp amounts in raw Float form.
 */
internal class SurfaceContent(
    val modifier: Modifier,
    val shape: Shape,
    val color: Long,
    val tonalElevation: Float,
    val border: BorderStroke?,
    val shadowElevation: Float,
    val content: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
  @OptIn(InternalComposeApi::class)
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, intValue: Int) {
    // The body runs when the low two bits of intValue are not 2, which signals that an input may
    // have changed; bit 0 is passed along as well. With an intValue of 2 the composer may skip the
    // body.
    if (composer.shouldExecute(intValue and 3 != 2, intValue and 1)) {
      if (
              ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(421772006, intValue, -1,
              "androidx.compose.material3.Surface.<anonymous> (Surface.kt:110)")
      val finalColor =
              SurfaceKt.`_access$surfaceColorAtElevation_CLU3JFs`(color, tonalElevation, composer, 0)
      val density = composer.consume<Density>(CompositionLocalsKt.getLocalDensity())
      // The pixel value depends on density: 4 dp at a density of 2 gives 8 px.
      val shadowElevationPx = with(density) { Dp(shadowElevation).toPx() }
      val impl =
              SurfaceKt.`_access$surface_XO_JAsU`(
                      modifier,
                      shape, finalColor, border, shadowElevationPx)

      val companion = Composer.Companion
      // The semantics lambda is created once and cached in this composer slot, so every
      // recomposition reuses the same instance.
      var semanticsProperties = composer.rememberedValue()
      if (semanticsProperties == companion.Empty) {
        semanticsProperties = SelectorLambda(23.toByte())
        composer.updateRememberedValue(semanticsProperties)
      }
      val semanticsModifier =
              SemanticsModifierKt.semantics(
                      impl, false, semanticsProperties as Function1<SemanticsPropertyReceiver, Unit>)
      val unit = Unit
      // Because the key is Unit, the pointer input block never restarts on a key change, and the
      // cached handler keeps the same instance across recompositions.
      var pointerHandler = composer.rememberedValue()
      if (pointerHandler == companion.Empty) {
        pointerHandler = PointerInputHandlers.SURFACE_HANDLER
        composer.updateRememberedValue(pointerHandler)
      }
      val pointerInput =
              SuspendingPointerInputFilterKt.pointerInput(
                      semanticsModifier,
                      unit, pointerHandler as PointerInputEventHandler)

      // The true flag is passed as the propagate-min-constraints setting of the box policy.
      val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
      val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
      val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
      // Composed modifiers in the chain are resolved against this composer before being set on the
      // node.
      val materialized = ComposedModifierKt.materializeModifier(composer, pointerInput)

      // Emits the layout node that hosts the surface content.
      val uiNodeCompanion = ComposeUiNode.Companion
      val factory: Function0<ComposeUiNode> = uiNodeCompanion.Constructor
      // A node can only be emitted when the composer has an applier; otherwise this call fails.
      if (composer.applier == null) ComposablesKt.invalidApplier()
      composer.startReusableNode()
      // While inserting, a new node is created from the factory; otherwise the node already at
      // this slot is reused.
      if (composer.inserting) composer.createNode(factory)
      else composer.useNode()
      val nodeComposer: Composer = Updater.constructor_impl(composer)
      val setCompositeKeyHash =
              ComposeNodeHelpers.applyPolicyAndLocals(
                      uiNodeCompanion, nodeComposer, policy, nodeComposer, localMap)
      // The composite key hash is written only when the node is new or the stored hash differs,
      // which avoids redundant updates.
      if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
        ComposeNodeHelpers.applyCompositeKeyHash(
                currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setCompositeKeyHash)
      }
      val key = ComposeNodeHelpers.applyModifier(uiNodeCompanion, nodeComposer, materialized, 0)
      if (ComposeNodeHelpers.finishNode(content, composer, key)) {
        ComposerKt.traceEventEnd()
      }
    } else {
      // With unchanged inputs, the previously emitted node and its content are kept.
      composer.skipToGroupEnd()
    }
  }
}
