/*
 * Maps a local workout access-type integer to the remote access enum: only the value of
 * Workout.AccessType.PURCHASED yields Paid, and every other value, EARNED included, yields
 * Rewarded.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

import com.zenveria.seven.model.data.core.Workout;

public enum  AccessType {
    Paid("Paid"),
    Rewarded("Rewarded");

    private String code;

    AccessType(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static AccessType getAccessTypeForLocalType(int localType) {
        return localType == Workout.AccessType.PURCHASED.getValue() ? Paid : (localType == Workout.AccessType.EARNED.getValue() ? Rewarded : Rewarded);
    }
}
