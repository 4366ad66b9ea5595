/*
 * Switch lookup table that maps ROPlanType ordinals to case numbers 1, 2 and 3 for LoseWeight,
 * GetFit and GetStrong; any other constant keeps the default 0.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;

public abstract class RoPlanTypeMapping {
    public static final int[] $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType = new int[ROPlanType.values().length];

    static {
        try {
            // A constant missing at runtime throws NoSuchFieldError, which is caught so its slot
            // stays 0 and class initialization still succeeds.
            $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType[ROPlanType.LoseWeight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType[ROPlanType.GetFit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROPlanType[ROPlanType.GetStrong.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
