/*
 * Maps the ordinals of three plan-type constants to case numbers 1 to 3 for switch statements. Any
 * other constant's slot stays 0.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;

public abstract class PlanTypeSwitchMap {
    public static final int[] $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType = new int[ROPlanType.values().length];

    static {
        try {
            // Catching NoSuchFieldError leaves the slot at 0 if the constant is missing at
            // runtime, instead of failing class initialization.
            $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType[ROPlanType.GetFit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType[ROPlanType.GetStrong.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType[ROPlanType.LoseWeight.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
