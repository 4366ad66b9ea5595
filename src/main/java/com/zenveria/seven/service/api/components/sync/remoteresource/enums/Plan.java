/*
 * Maps workout plans between local integer ids (1 Weightloss, 2 Healthy, 3 Sporty) and remote
 * constants; the two static methods are inverses over those ids.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

import android.support.annotation.Nullable;

public enum Plan {
    Healthy("Healthy"),
    Weightloss("Weightloss"),
    Sporty("Sporty");

    private String code;

    Plan(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    /**
     * Any id other than 1, 2 or 3, such as 0, returns null.
     */
    @Nullable
    public static Plan getFromLocalId(int localId) {
        switch (localId) {
            case 2:
                return Healthy;
            case 1:
                return Weightloss;
            case 3:
                return Sporty;
            default:
                return null;
        }
    }

    /**
     * Returns -1 for null or for a string that valueOf rejects. valueOf matches constant names
     * exactly, so "Sporty" gives 3 but "sporty" gives -1.
     */
    public static int getIdFromPlanValue(@Nullable String planValue){
        if(null == planValue)return -1;
        try{
            Plan plan = Plan.valueOf(planValue);
            switch (plan){
                case Healthy:
                    return 2;
                case Sporty:
                    return 3;
                case Weightloss:
                    return 1;
                default:
                    return -1;
            }
        }catch (IllegalArgumentException e){
            return -1;
        }
    }
}
