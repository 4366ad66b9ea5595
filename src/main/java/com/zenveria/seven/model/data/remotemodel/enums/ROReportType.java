/*
 * Names the kinds of item that can be reported. Each carries its remote string and two localized
 * texts, read from string resources through the Context passed in.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;

public enum ROReportType {
    CUSTOM_WORKOUT("custom_workout"),
    PROFILE("profile"),
    COMMENT("comment");

    private String value;

    ROReportType(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }

    @NonNull
    public String getWrittenValue(Context context) {
        switch (this) {
            case CUSTOM_WORKOUT:
                return context.getString(R.string.reported_workout);
            case PROFILE:
                return context.getString(R.string.reported_profile);
            case COMMENT:
                return context.getString(R.string.reported_comment);
        }
        return "";
    }

    /**
     * Returns the localized name of the kind of item being reported, as used in the report
     * prompt.
     */
    @NonNull
    public String getReportName(Context context) {
        // Each constant has a case, so the empty string after the switch is returned only for a
        // constant added without one.
        switch (this) {
            case CUSTOM_WORKOUT:
                return context.getString(R.string.custom_workout);
            case PROFILE:
                return context.getString(R.string.profile);
            case COMMENT:
                return context.getString(R.string.comment);
        }
        return "";
    }
}
