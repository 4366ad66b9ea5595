/*
 * Builds a Gson with the app's two type adapter factories and parses JSON into lists or single
 * objects. Null input or any parse failure returns null for lists or the caller's default for
 * objects. Failures are logged through ErrorHandler, optionally to Crashlytics.
 */
package com.zenveria.seven.legacy.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenveria.seven.legacy.model.entities.Activity;
import com.zenveria.seven.legacy.model.entities.ArenaPreview;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtils {

    public static Gson getGsonWithTypeAdapters() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(Activity.getTypeAdapterFactory())
                .registerTypeAdapterFactory(ArenaPreview.PreviousArena.Status.Companion.getTypeAdapterFactory())
                .serializeSpecialFloatingPointValues()
                .create();
        return gson;
    }

    /**
     * collectionType must describe the full List type. A null result means either null input or a
     * failed parse; callers cannot tell which.
     */
    public static <T> List<T> getJsonList(Gson gson, String json, Type collectionType, boolean reportToCrashlytics) {
        if (json == null) return null;

        try {
            return gson.fromJson(json, collectionType);
        } catch (Exception e) {
            ErrorHandler.logError(e, "GsonUtils", reportToCrashlytics);
        }

        return null;
    }

    /**
     * The default covers null input and any exception. Gson parses an empty string to null, so
     * that case returns null instead of the default.
     */
    public static <T> T getJsonObject(Gson gson, String json, Class<T> calzz, T defaultValue, boolean reportToCrashlytics) {
        if (json == null) return defaultValue;

        try {
            return gson.fromJson(json, calzz);
        } catch (Exception e) {
            ErrorHandler.logError(e, "GsonUtils", reportToCrashlytics);
            return defaultValue;
        }
    }
}
