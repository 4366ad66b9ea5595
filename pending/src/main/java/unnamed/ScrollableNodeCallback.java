/*
 * Supplies a value from a ScrollableNode on demand. Mode 0 returns whether the node is attached,
 * as a boxed Boolean; any other mode returns the focused rectangle computed from node.e0.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollableNode;
import androidx.compose.ui.focus.FocusTargetModifierNodeKt;

import kotlin.jvm.functions.Function0;

public final class ScrollableNodeCallback implements Function0 {
   public final ScrollableNode node;
   public final byte mode;

   public ScrollableNodeCallback(ScrollableNode node, byte mode) {
      this.mode = mode;
      this.node = node;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      ScrollableNode node = this.node;
      switch(mode) {
      case 0:
         return node.isAttached();
      default:
         return FocusTargetModifierNodeKt.getFocusedRect(node.e0);
      }
   }
}
