/*
 * Flow collector that calls onPress for selected emissions. Kind 0 collects Boolean values and
 * calls it for each true. Any other kind collects Interactions and calls it for each
 * PressInteraction.Release, so it fires when a press ends normally but not when it starts or is
 * cancelled. emit returns Unit without suspending.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class PressStateCollector2 implements FlowCollector {
    public final byte kind;
    public final Function0 onPress;

    public PressStateCollector2(Function0 onPress, byte kind) {
        this.kind = kind;
        this.onPress = onPress;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    this.onPress.invoke();
                }
                return Unit.INSTANCE;
            default:
                // The cast happens before the instanceof test, so any non-Interaction value fails
                // here with a ClassCastException.
                if ((Interaction) obj instanceof PressInteraction.Release) {
                    this.onPress.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
