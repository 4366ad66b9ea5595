/*
 * Stores every argument of one Material 3 Tab call so the Compose runtime can run that call again
 * when its scope restarts. invoke calls TabKt.Tab_bogVsAg again with the stored values and the
 * composer it is given. The changed value it passes is rebuilt from the stored flags rather than
 * taken from the second argument.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabComposableLambda implements Function2 {
   public final boolean selected;
   public final Function0 onClick;
   public final Modifier modifier;
   public final boolean enabled;
   public final long selectedContentColor;
   public final long unselectedContentColor;
   public final MutableInteractionSource interactionSource;
   public final Function3 content;
   /**
    * changed holds the per-parameter change flags of the original call. defaults marks which
    * parameters took their default values.
    */
   public final int changed;
   public final int defaults;

   public TabComposableLambda(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, long selectedContentColor, long unselectedContentColor, MutableInteractionSource interactionSource, Function3 content, int changed, int defaults) {
      this.selected = selected;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.selectedContentColor = selectedContentColor;
      this.unselectedContentColor = unselectedContentColor;
      this.interactionSource = interactionSource;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // OR-ing in 1 sets bit 0, the force-recompose flag, before updateChangedFlags adjusts the
      // flags for the restart. For example, a stored changed of 6 becomes 7 before that step.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      TabKt.Tab_bogVsAg(this.selected, this.onClick, this.modifier, this.enabled, this.selectedContentColor, this.unselectedContentColor, this.interactionSource, this.content, (Composer)composer, updatedChanged, this.defaults);
      return Unit.INSTANCE;
   }
}
