/*
 * Translates in both directions between the local WorkoutSessionSeven.Source and the remote
 * device-family enum, where each constant carries a string code read through getCode. Neither
 * direction throws when no mapping exists; both return null instead.
 */
package com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;

public enum DeviceFamily {
    Phone("Phone"),
    Tablet("Tablet"),
    Wear("Wearable"),
    Tv("TV");

    private String code;

    DeviceFamily(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Compares the source by identity against three Source values; any other source, and null,
     * falls through the nested ternaries to null.
     */
    public static DeviceFamily getDeviceFamilyByLocalSource(WorkoutSessionSeven.Source source){
        return source == WorkoutSessionSeven.Source.PHONE
                ? Phone
                : source == WorkoutSessionSeven.Source.TABLET
                ? Tablet
                : source == WorkoutSessionSeven.Source.WEARABLE ? Wear : null;
    }

    /**
     * Looks up the constant by name through valueOf. A null input returns early, and an
     * unrecognised name throws IllegalArgumentException, which is caught so the caller also gets
     * null.
     */
    public static WorkoutSessionSeven.Source getSourceByDeviceFamilyCode(String remoteDeviceFamilyCode){
        if(null == remoteDeviceFamilyCode) return null;
        try{
            DeviceFamily deviceFamilyTypeByValue = DeviceFamily.valueOf(remoteDeviceFamilyCode);
            switch (deviceFamilyTypeByValue){
                case Phone:
                    return WorkoutSessionSeven.Source.PHONE;
                case Tablet:
                    return WorkoutSessionSeven.Source.TABLET;
                case Tv:
                    return WorkoutSessionSeven.Source.TV;
                case Wear:
                    return WorkoutSessionSeven.Source.WEARABLE;
                default:
                    return null;
            }
        }catch (IllegalArgumentException e){
            return null;
        }
    }
}
