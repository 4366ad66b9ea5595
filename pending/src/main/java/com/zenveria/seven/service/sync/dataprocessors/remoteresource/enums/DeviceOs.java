/*
 * Maps remote operating-system strings onto local WorkoutSessionSeven.DeviceOs values. The lookup
 * goes by constant name through valueOf, so getCode plays no part in it.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;

public enum DeviceOs {
    Android("Android"),
    Ios("iOS"),
    WatchOs("watchOS"),
    TvOs("tvOS");

    private String code;

    DeviceOs(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * valueOf matches constant names, so "Ios" is accepted but the code "iOS" returns null. A null
     * or unknown string also returns null.
     */
    public static WorkoutSessionSeven.DeviceOs getDeviceOsByRemoteCode(String deviceOsCode){
        // This check is needed because valueOf throws a NullPointerException on null, which the
        // catch below does not handle.
        if(null == deviceOsCode) return null;
        try {
            DeviceOs deviceOs = DeviceOs.valueOf(deviceOsCode);
            switch (deviceOs){
                case Android:
                    return WorkoutSessionSeven.DeviceOs.ANDROID;

                case WatchOs:
                    return WorkoutSessionSeven.DeviceOs.WATCHOS;

                case Ios:
                    return WorkoutSessionSeven.DeviceOs.IOS;

                case TvOs:
                    return WorkoutSessionSeven.DeviceOs.TVOS;

                // This case cannot be reached while every constant has its own case, but it
                // returns null if a new constant is added without one.
                default:
                    return null;

            }
        }catch (IllegalArgumentException e){
            return null;
        }
    }
}
