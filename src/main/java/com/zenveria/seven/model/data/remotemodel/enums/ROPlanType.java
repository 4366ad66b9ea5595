/*
 * Converts training plan types between integer plan ids, remote strings and the enum. Healthy,
 * Weightloss and Sporty are deprecated but still map both ways, so ids 1 to 3 keep resolving.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum ROPlanType {
    @Deprecated Healthy("Healthy"),
    @Deprecated Weightloss("Weightloss"),
    @Deprecated Sporty("Sporty"),
    GetFit("GetFit"),
    GetStrong("GetStrong"),
    LoseWeight("LoseWeight"),
    FreePLan("FreePlan");

    /**
     * Plan ids are fixed integers, not ordinals. Healthy is declared first but has id 2, after
     * Weightloss's 1.
     */
    @Deprecated private static final int PLAN_ID_WEIGHTLOSS = 1;
    @Deprecated private static final int PLAN_ID_HEALTHY = 2;
    @Deprecated private static final int PLAN_ID_SPORTY = 3;
    private static final int PLAN_ID_GETFIT = 4;
    private static final int PLAN_ID_GETSTRONG = 5;
    private static final int PLAN_ID_LOSEWEIGHT = 6;
    /**
     * This id is public, unlike the others, so code outside the enum can refer to the free plan
     * id.
     */
    public static final int PLAN_ID_FREEPLAN = 7;

    private String value;

    ROPlanType(String value) {
        this.value = value;
    }

    @Nullable
    public static ROPlanType getFromLocalId(Integer id) {
        if (id == null) {
            return null;
        }
        switch (id){
            case PLAN_ID_WEIGHTLOSS: return Weightloss;
            case PLAN_ID_HEALTHY: return Healthy;
            case PLAN_ID_SPORTY: return Sporty;
            case PLAN_ID_GETFIT: return GetFit;
            case PLAN_ID_GETSTRONG: return GetStrong;
            case PLAN_ID_LOSEWEIGHT: return LoseWeight;
            case PLAN_ID_FREEPLAN: return FreePLan;
            default: return null;
        }
    }
    @Nullable
    public static ROPlanType getFromRemoteValue(String data) {
        if (data == null) {
            return null;
        }
        for (ROPlanType type : ROPlanType.values()) {
            if (type.getValue().equals(data)) {
                return type;
            }
        }
        return null;
    }
    @NonNull
    public Integer getPlanId() {
        // Every constant has a case, so the trailing 0 is returned only for a constant added
        // without one. getFromLocalId turns 0 into null.
        switch (this){
            case Weightloss: return PLAN_ID_WEIGHTLOSS;
            case Healthy: return PLAN_ID_HEALTHY;
            case Sporty: return PLAN_ID_SPORTY;
            case GetFit: return PLAN_ID_GETFIT;
            case GetStrong: return PLAN_ID_GETSTRONG;
            case LoseWeight: return PLAN_ID_LOSEWEIGHT;
            case FreePLan: return PLAN_ID_FREEPLAN;
        }
        return 0;
    }

    public String getValue() {
        return this.value;
    }
}
