/*
 * Captures the arguments of one composable call so Compose can replay it on recomposition; invoke
 * takes the Composer and picks one of two composables by the stored tag byte.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.customview.plan.SectionTitleKt;
import com.zenveria.seven.legacy.ui.customview.profile.UserAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback for SectionTitle (classId 0) or UserAvatar (any other classId).
public final class SectionTitleAvatarLambda implements Function2 {
    public final byte classId;
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final String text;

    public SectionTitleAvatarLambda(Modifier modifier, String str, int i, int i2, byte b) {
        this.classId = b;
        this.modifier = modifier;
        this.text = str;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (b) {
            case 0:
                // Bit 0 is set on the captured changed flags before updateChangedFlags, and
                // defaults is passed as captured, so the same parameters keep their default
                // values.
                SectionTitleKt.SectionTitle(this.modifier, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                UserAvatarKt.UserAvatar(this.modifier, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
