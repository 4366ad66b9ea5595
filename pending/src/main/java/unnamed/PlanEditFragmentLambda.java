/*
 * Routes a single argument to one of three static PlanEditFragment lambdas, together with the
 * stored fragment.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.legacy.ui.fragment.plan.PlanEditFragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PlanEditFragmentLambda implements Function1 {
    public final byte label;
    public final PlanEditFragment fragment;

    public PlanEditFragmentLambda(PlanEditFragment fragment, byte b) {
        this.label = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Label 0 casts the argument to Map and saves schedule days, and label 1 casts it to
        // ROPlanType and applies a plan goal. Any other label casts it to ROFitnessLevel and
        // applies a fitness level. A mismatched argument throws ClassCastException.
        switch (this.label) {
            case 0:
                return PlanEditFragment.saveScheduleDays$lambda$18(this.fragment, (Map) obj);
            case 1:
                return PlanEditFragment.applyPlanGoal$lambda$11(this.fragment, (ROPlanType) obj);
            default:
                return PlanEditFragment.applyFitnessLevel$lambda$15(this.fragment, (ROFitnessLevel) obj);
        }
    }
}
