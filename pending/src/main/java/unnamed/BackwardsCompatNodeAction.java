/*
 * Zero-argument callback that runs one of two actions on a BackwardsCompatNode; the kind byte is
 * fixed at construction and picks the action. Kind 0 re-runs updateModifierLocalConsumer, and any
 * other kind notifies the node's element.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalConsumer;
import androidx.compose.ui.node.BackwardsCompatNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackwardsCompatNodeAction implements Function0 {
   /**
    * Selects the branch in invoke: 0 runs the consumer update, and every other value runs the
    * notification.
    */
   public final byte kind;
   public final BackwardsCompatNode node;

   public BackwardsCompatNodeAction(BackwardsCompatNode node, byte kind) {
      this.kind = kind;
      this.node = node;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.node.updateModifierLocalConsumer();
            return Unit.INSTANCE;
         default:
            // Notifies the wrapped element that its modifier locals changed.
            Modifier.Element element = this.node.u;
            ((ModifierLocalConsumer) element).onModifierLocalsUpdated(this.node);
            return Unit.INSTANCE;
      }
   }
}
