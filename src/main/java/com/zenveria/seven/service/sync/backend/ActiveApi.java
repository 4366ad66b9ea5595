package com.zenveria.seven.service.sync.backend;

public enum ActiveApi {
    PRODUCTION,
    DEV,
    LOCAL;

    /**
     * Returns PRODUCTION for null or for any name that matches no constant.
     */
    public static ActiveApi getFromString(String s) {
        ActiveApi api = PRODUCTION;
        try {//This will fail if an element does not exist in the ActiveApi.java Enum
            api = ActiveApi.valueOf(s);
        } catch (Exception e) {
        }
        return api;
    }
}
