package com.zenveria.seven.util;

import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * The app's log calls, in android.util.Log's shape. Each call goes to Timber under the given tag,
 * so it reaches whichever trees the app has planted (e.g. CrashlyticsTree).
 */
public final class Log {

    private Log() {
    }

    public static void v(String tag, @Nullable String message) {
        Timber.tag(tag).v(message);
    }

    public static void d(String tag, @Nullable String message) {
        Timber.tag(tag).d(message);
    }

    public static void d(String tag, @Nullable String message, @Nullable Throwable throwable) {
        Timber.tag(tag).d(throwable, message);
    }

    public static void i(String tag, @Nullable String message) {
        Timber.tag(tag).i(message);
    }

    public static void w(String tag, @Nullable String message, @Nullable Throwable throwable) {
        Timber.tag(tag).w(throwable, message);
    }

    public static void e(String tag, @Nullable String message) {
        Timber.tag(tag).e(message);
    }

    public static void e(String tag, @Nullable String message, @Nullable Throwable throwable) {
        Timber.tag(tag).e(throwable, message);
    }

    /**
     * Same as e with a throwable.
     */
    public static void error(String tag, @Nullable String message, @Nullable Throwable throwable) {
        e(tag, message, throwable);
    }
}
