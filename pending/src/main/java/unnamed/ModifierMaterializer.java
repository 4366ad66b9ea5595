/*
 * Function3 that takes a SkippableUpdater, the current Composer and a changed mask. It
 * materializes the stored Modifier with composition-local injection, then writes the result and
 * the current composite key hash onto the node being built. The write happens inside a replaceable
 * group on the updater's composer. Trace start and end events wrap the work only while tracing is
 * active.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ModifierMaterializer implements Function3 {
   public final Modifier modifier;

   public ModifierMaterializer(Modifier modifier) {
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object updater, Object composerArg, Object changedArg) {
      // The updater's composer receives the node writes, while composer is used for reading the
      // key hash and materializing.
      Composer nodeComposer = ((SkippableUpdater)updater).unbox_impl();
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2123382363, changed, -1, "androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection.<anonymous> (Layout.kt:222)");
      }

      // Integer.hashCode returns its int argument unchanged, so this is the raw composite key
      // hash.
      int compositeKeyHash = Integer.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
      Modifier materialized = ComposedModifierKt.materializeWithCompositionLocalInjectionInternal(composer, this.modifier);
      // This call must stay paired with endReplaceableGroup below, or the group structure of the
      // node composer is left unbalanced.
      nodeComposer.startReplaceableGroup(509942095);
      Composer updaterComposer = Updater.constructor_impl(nodeComposer);
      ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
      Updater.set_impl_2(updaterComposer, ComposeNodeHelper.setComposeModifier(companion, updaterComposer, materialized, compositeKeyHash), companion.getSetCompositeKeyHash());
      nodeComposer.endReplaceableGroup();
      // Guarded by the same check as traceEventStart, so a start event always gets its matching
      // end.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return Unit.INSTANCE;
   }
}
