/*
 * Runs a composable slot lambda inside one of four wrappers chosen per instance: a padded-content
 * renderer, a receiver-aware pass-through, a horizontal row layout node, or a column-scope
 * pass-through. invoke casts the receiver to the type the chosen wrapper needs and unboxes the
 * changed flags. Each private wrapper reads the Compose changed bits and asks the composer whether
 * to run. When it runs, it brackets the content call with trace events while tracing is on;
 * otherwise it skips to the group end. All of them return Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.theme.SevenSpacing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Wraps composable slot content as a {@link Function3}; {@link #kind} selects which wrapper runs it.
 */
public final class ComposableSlotAdapter implements Function3 {
    public final byte kind;
    public final Function3 content;

    public ComposableSlotAdapter(Function3 content, byte kind) {
        super();
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {

        final var slotContent = this.content;

        switch (this.kind) {
            // A receiver of the wrong type for the kind fails here with ClassCastException, and a
            // null changed value fails on unboxing.
            case 0: return BrowsableBaseFragment.renderPaddedContent(slotContent, (PaddingValues) receiver, (Composer) composer, (Integer) changed);
            case 1: return movableContentWithReceiver(slotContent, receiver, (Composer) composer, (Integer) changed);
            case 2: return sevenButtonContent(slotContent, (RowScope) receiver, (Composer) composer, (Integer) changed);
            // Any kind other than 0, 1 or 2 takes the column wrapper.
            default: return sevenCardContent(slotContent, (ColumnScope) receiver, (Composer) composer, (Integer) changed);
        }
    }

    private static Unit movableContentWithReceiver(Function3 content, Object receiver, Composer composer, int changed) {
        // Bits 2 and 4 record whether the receiver is known to be the same or changed. When
        // neither is set, the composer compares it, by identity if bit 8 is set and by equals
        // otherwise, and stores 4 for changed or 2 for same.
        if ((changed & 6) == 0) {
            changed |= (((changed & 8) == 0)
                    ? composer.changed(receiver)
                    : composer.changedInstance(receiver))
                    ? 4 : 2;
        }
        // Mask 19 is 16|2|1, so skipping is possible only with bits 16 and 2 set. For example,
        // changed 16 with an equal receiver becomes 18, and 18 & 19 is 18; changed 0 becomes 2, so
        // the first argument is true.
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(668517896, changed, -1, "androidx.compose.runtime.movableContentWithReceiverOf.<anonymous> (MovableContent.kt:171)");
            }

            // Only the receiver bits (mask 14, that is 2, 4 and 8) are passed on.
            content.invoke(receiver, composer, changed & 14);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit sevenButtonContent(Function3 content, RowScope scope, Composer composer, int changed) {
        // getClass forces a NullPointerException for a null scope; the scope is not used after
        // this.
        scope.getClass();
        // Mask 17 is 16|1, so skipping is possible only when bit 16 is set and the low bit is
        // clear.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-995061947, changed, -1, "com.zenveria.seven.legacy.ui.compose.components.SevenButton.<anonymous> (SevenButton.kt:53)");
            }
            {
                Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.spacedBy_0680j_4(SevenSpacing.INSTANCE.getXSmall_D9Ej5fM());
                Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                Modifier.Companion modifier = Modifier.Companion;
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 48);
                int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // startReusableNode must pair with endNode below; a node is created while
                // inserting and reused otherwise.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Composer nodeComposer = Updater.constructor_impl(composer);
                // The measure policy, composition locals, modifier and key hash are set before
                // content runs, so the children emitted next belong to this row node.
                ComposeNodeSetter.setMeasurePolicyAndLocalMap(nodeCompanion, nodeComposer, rowMeasurePolicy, nodeComposer, localMap);
                Updater.set_impl_2(nodeComposer, materializedModifier, ComposeKeyHelper.compositeKeyHashSetter(nodeCompanion, nodeComposer, compositeKeyHash, nodeComposer));

                // Content gets the shared RowScopeInstance rather than the caller's scope, with
                // fixed flags 6 instead of the caller's bits.
                content.invoke(RowScopeInstance.INSTANCE, composer, 6);

                composer.endNode();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static Unit sevenCardContent(Function3 content, ColumnScope scope, Composer composer, int changed) {
        scope.getClass();
        // Same receiver check as the receiver-aware wrapper, but always by equals.
        if ((changed & 6) == 0) {
            changed |= (composer.changed(scope))
                    ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1409762427, changed, -1, "com.zenveria.seven.legacy.ui.compose.components.SevenCard.<anonymous> (SevenCard.kt:19)");
            }

            content.invoke(scope, composer, changed & 14);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
