/*
 * Restarts one of two plan badge composables with the modifier, plan type and flags captured at
 * construction. It is the lambda Compose calls when that badge must recompose; the integer
 * argument is unboxed and ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.ui.customview.plan.PlanCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanBadgeComposable implements Function2 {
    public final byte variant;
    public final Modifier modifier;
    public final ROPlanType planType;
    public final int changedFlags;
    public final int extraFlags;

    public PlanBadgeComposable(Modifier modifier, ROPlanType planType, int changedFlags, int extraFlags, byte b) {
        this.variant = b;
        this.modifier = modifier;
        this.planType = planType;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit forces the restarted call to run rather than be skipped.
        // extraFlags is passed through unchanged as the last argument of either badge call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.variant) {
            // Variant 0 draws the blue badge, and every other value draws the white one.
            case 0:
                PlanCardKt.PlanBadgeBlue(this.modifier, this.planType, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            default:
                PlanCardKt.PlanBadgeWhite(this.modifier, this.planType, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
