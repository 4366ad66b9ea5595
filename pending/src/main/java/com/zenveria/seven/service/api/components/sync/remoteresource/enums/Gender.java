/*
 * Translates gender between the local User.Gender values and remote string codes, which here equal
 * the constant names. getFromLocalGender compares an int with each local value's getValue(), and
 * getUserGenderFromRemoteGenderCode compares a string with each constant's code.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

import com.zenveria.seven.legacy.core.database.entity.User;

public enum Gender {
    Male("Male"),
    Female("Female"),
    Other("Other"),
    None("None");

    private String code;

    Gender(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Any local value other than FEMALE, MALE or OTHER becomes None.
     */
    public static Gender getFromLocalGender(int gender) {
        return gender == User.Gender.FEMALE.getValue()
                ? Female
                : gender == User.Gender.MALE.getValue()
                ? Male
                : gender == User.Gender.OTHER.getValue()
                ? Other
                : None;
    }

    /**
     * Comparison is exact and case-sensitive. Null, "None" and unknown codes all give UNDEFINED.
     */
    public static User.Gender getUserGenderFromRemoteGenderCode(String remoteCode) {
        // The null test has to come first, since calling remoteCode.equals on a null string would
        // throw a NullPointerException.
        return remoteCode == null ? User.Gender.UNDEFINED :
                remoteCode.equals(Male.getCode()) ? User.Gender.MALE :
                        remoteCode.equals(Female.getCode()) ? User.Gender.FEMALE :
                                remoteCode.equals(Other.getCode()) ? User.Gender.OTHER :
                                        User.Gender.UNDEFINED;
    }
}
