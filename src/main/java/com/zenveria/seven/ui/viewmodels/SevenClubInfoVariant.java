/*
 * Maps each variant to a one-letter string value; A and B are deprecated.
 */
package com.zenveria.seven.ui.viewmodels;

public enum SevenClubInfoVariant {
    @Deprecated A("A"),
    @Deprecated B("B"),
    C("C"),
    D("D");

    private String value;

    SevenClubInfoVariant(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
