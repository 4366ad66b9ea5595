/*
 * Keeps a snapshot list of the presses and drags currently in progress. Each emitted interaction
 * that starts one is added, and each that ends or cancels one removes the start event it refers
 * to.
 */
package unnamed;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PressDragInteractionCollector implements FlowCollector {

    /**
     * Being a SnapshotStateList, changes made here are visible to Compose code that reads the
     * list.
     */
    public final SnapshotStateList<Interaction> interactions;

    public PressDragInteractionCollector(SnapshotStateList<Interaction> interactions) {
        this.interactions = interactions;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        Interaction interaction = (Interaction) object;
        // Other interaction kinds, such as hover or focus, are ignored.
        if (interaction instanceof PressInteraction.Press) {
            this.interactions.add(interaction);
        } else if (interaction instanceof PressInteraction.Release) {
            // Removal matches the original Press object; if that object is not in the list,
            // nothing changes.
            this.interactions.remove(((PressInteraction.Release) interaction).getPress());
        } else if (interaction instanceof PressInteraction.Cancel) {
            this.interactions.remove(((PressInteraction.Cancel) interaction).getPress());
        } else if (interaction instanceof DragInteraction.Start) {
            this.interactions.add(interaction);
        } else if (interaction instanceof DragInteraction.Stop) {
            this.interactions.remove(((DragInteraction.Stop) interaction).getStart());
        } else if (interaction instanceof DragInteraction.Cancel) {
            this.interactions.remove(((DragInteraction.Cancel) interaction).getStart());
        }
        // Always completes without suspending.
        return Unit.INSTANCE;
    }
}
