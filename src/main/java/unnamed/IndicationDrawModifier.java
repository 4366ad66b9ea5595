/*
 * A draw modifier that hands the whole content draw scope to an IndicationInstance. The indication
 * therefore draws the content itself, through that scope, along with its own effect.
 */
package unnamed;

import androidx.compose.foundation.IndicationInstance;
import androidx.compose.ui.draw.DrawModifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public final class IndicationDrawModifier implements DrawModifier {
   public final IndicationInstance indication;

   public IndicationDrawModifier(IndicationInstance indication) {
      this.indication = indication;
   }

   @Override
   public final void draw(ContentDrawScope contentDrawScope) {
      this.indication.drawIndication(contentDrawScope);
   }
}
