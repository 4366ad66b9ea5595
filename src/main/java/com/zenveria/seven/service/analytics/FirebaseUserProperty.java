/*
 * Base for a named user property whose value is held as a string. The boolean constructor turns
 * true into "Yes" and false into "No", and subclasses supply getName.
 */
package com.zenveria.seven.service.analytics;

public abstract class FirebaseUserProperty {

    private String value;

    public FirebaseUserProperty(String value) {
        this.value = value;
    }

    public FirebaseUserProperty(boolean value) {
        this.value = getYesNoFromBool(value);
    }

    public abstract String getName();

    public static String getYesNoFromBool(boolean flag) {
        return flag ? "Yes" : "No";
    }

    public String getValue() {
        return value;
    }
}
