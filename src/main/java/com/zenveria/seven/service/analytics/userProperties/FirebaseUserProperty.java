/*
 * Base for user properties that are reported as a name/value pair. Subclasses supply the name, and
 * the boolean constructor stores true as "Yes" and false as "No".
 */
package com.zenveria.seven.service.analytics.userProperties;

public abstract class FirebaseUserProperty {
    public String value;

    public FirebaseUserProperty(String value) {
        this.value = value;
    }

    public FirebaseUserProperty(boolean value) {
        this.value = getYesNoFromBool(value);
    }

    public abstract String getName();
    public String getValue() { return value; }

    public static String getYesNoFromBool(boolean isTrue) {
        return isTrue ? "Yes" : "No";
    }
}
