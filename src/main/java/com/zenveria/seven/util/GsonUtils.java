package com.zenveria.seven.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenveria.seven.legacy.model.entities.Activity;
import com.zenveria.seven.legacy.model.entities.ArenaPreview;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {
    public static final String LOG_TAG = "GsonUtils";

    /**
     * Builds a new Gson on each call. serializeSpecialFloatingPointValues writes NaN and Infinity
     * instead of throwing IllegalArgumentException.
     */
    public static Gson getGsonWithTypeAdapters() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(Activity.getTypeAdapterFactory())
                .registerTypeAdapterFactory(ArenaPreview.PreviousArena.Status.Companion.getTypeAdapterFactory())
                .serializeSpecialFloatingPointValues()
                .create();
    }

    /**
     * Try to return json list
     * @param gson gson instance
     * @param json json string
     * @param type type token, e.g. new TypeToken<List<List<SevenPoint>>>(){}.getType()
     * @return decoded list (or null)
     */
    public static <T> List<T> getJsonList(Gson gson, String json, Type type, boolean report) {
        // Null input and any parse failure both return null, so callers must null-check. report is
        // passed on to ErrorHandler.
        if (json == null) return null;

        List<T> result = null;
        try {
            result = gson.fromJson(json, type);
        } catch (Exception ex) {
            ErrorHandler.logError(ex, LOG_TAG, report);
        }
        return result;
    }


    /**
     * Try to return json object
     * @param gson gson instance
     * @param json json string
     * @param token type
     * @return decoded object (or fallback)
     */
    public static <T> T getJsonObject(Gson gson, String json, Class<T> token, T fallback, boolean report) {
        // Returns the fallback for null input or a parse error. If Gson itself returns null, for
        // example for the JSON literal null, the result is null, not the fallback.
        if (json == null) return fallback;

        T result = fallback;
        try {
            result = gson.fromJson(json, token);
        } catch (Exception ex) {
            ErrorHandler.logError(ex, LOG_TAG, report);
        }
        return result;
    }
}
