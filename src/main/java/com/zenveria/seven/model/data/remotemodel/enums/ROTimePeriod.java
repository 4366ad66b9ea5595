/*
 * Maps ISO-8601-style period codes such as "P3M" to constants and converts them to whole months.
 * getForValue matches the exact code string and returns null for null or unknown input.
 * getNumberOfMonths only counts whole-month periods: P1Y gives 12.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import androidx.annotation.Nullable;

public enum ROTimePeriod {
    P3D("P3D"),
    P1W("P1W"),
    P1M("P1M"),
    P3M("P3M"),
    P6M("P6M"),
    P1Y("P1Y");

    ROTimePeriod(String value) {
        this.value = value;
    }

    private String value;

    @Nullable
    public static ROTimePeriod getForValue(String value) {
        if (value == null) {
            return null;
        }
        for (ROTimePeriod type : values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Returns null for a null period and 0 for the periods shorter than a month (P3D, P1W), so
     * callers must tell "no period" apart from "less than a month".
     */
    public static Integer getNumberOfMonths(ROTimePeriod timePeriod) {
        if (timePeriod == null) {
            return null;
        }
        switch (timePeriod) {
            case P1M: {
                return 1;
            }
            case P3M: {
                return 3;
            }
            case P6M: {
                return 6;
            }
            case P1Y: {
                return 12;
            }
        }

        return 0;
    }

    public String getValue() {
        return value;
    }
}
