/*
 * Converts gender between its server string, this enum and a small integer form. None is the
 * fallback in both directions, so these lookups never return null.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum  ROUserGender {
    Male("Male"),
    Female("Female"),
    Other("Other"),
    None("None");

    ROUserGender(String value) {
        this.value = value;
    }

    private String value;


    public String getValue() {
        return value;
    }

    /**
     * None gets 0 because it has no case here; getForNativeValue reverses this mapping, so 2 gives
     * Female and back.
     */
    public int getNativeValue() {
        switch (this) {
            case Male:
                return 1;
            case Female:
                return 2;
            case Other:
                return 3;
        }

        return 0;
    }

    /**
     * Matching is exact and case-sensitive, so "male" gives None, as do null and any unknown
     * string.
     */
    @NonNull
    public static ROUserGender getForRemoteValue(@Nullable String remoteValue) {
        if (remoteValue == null) {
            return None;
        } else {
            for (ROUserGender gender : values()) {
                if (remoteValue.equals(gender.getValue())) {
                    return gender;
                }
            }

            //If none, return None for now.. Maybe throw Exception
            return None;
        }

    }

    /**
     * Any number other than 1 to 3, including 0 and negatives, gives None.
     */
    @NonNull
    public static ROUserGender getForNativeValue(int nativeValue) {
        switch (nativeValue) {
            case 1: {
                return Male;
            }
            case 2: {
                return Female;
            }
            case 3: {
                return Other;
            }
        }
        return None;

    }


}
