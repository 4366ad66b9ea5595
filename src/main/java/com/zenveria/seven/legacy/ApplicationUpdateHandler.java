package com.zenveria.seven.legacy;

public class ApplicationUpdateHandler {
    public static final String TAG = "App update handler";

    public static int getAppVersion() {
        return 9234119;
    }

    public static String getAppVersionName() {
        // Removes every "-debug" substring before returning the version name.
        return "9.25.19-handheld".replace("-debug", "");
    }
}
