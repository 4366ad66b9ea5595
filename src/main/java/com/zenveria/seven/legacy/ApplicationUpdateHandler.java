package com.zenveria.seven.legacy;

import android.content.Context;

public class ApplicationUpdateHandler {
    public static final String TAG = "App update handler";

    public static int getAppVersion() {
        return 9234119;
    }

    public static String getAppVersionName() {
        // Removes every "-debug" substring before returning the version name.
        return "9.25.19-handheld".replace("-debug", "");
    }

    /**
     * The version name followed by the version code, e.g. "9.25.19-handheld (9234119)".
     */
    public static String getAppVersionNameFull() {
        return getAppVersionName() + " (" + getAppVersion() + ")";
    }

    /**
     * The version name without its build-type suffix, e.g. "9.25.19".
     */
    public static String getAppVersionNameSimple(Context context) {
        return getAppVersionName().split("-")[0];
    }
}
