/*
 * Maps a name string to an API mode, falling back to DEV when the string matches no constant or is
 * null, since valueOf throws for both.
 */
package com.zenveria.seven.service.api.backend;

public enum ActiveApi {
    PRODUCTION,
    DEV,
    LOCAL;

    public static ActiveApi getFromString(String param) {
        try {
            return ActiveApi.valueOf(param);

        } catch (Exception ex) {
            // default case
            return DEV;
        }
    }
}
