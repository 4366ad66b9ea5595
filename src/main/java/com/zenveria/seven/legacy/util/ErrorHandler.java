/*
 * Static error-logging helpers that write to Timber and, when asked, to Crashlytics. Local logging
 * happens only when both the message or exception and the position are present and non-empty.
 * logError sends Crashlytics a log line, while logNonFatalError records a non-fatal exception.
 * Each method catches exceptions thrown by the Crashlytics call.
 */
package com.zenveria.seven.legacy.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

@Deprecated
public class ErrorHandler {

    /**
     * Only these two exact tags count as silent. A null tag is non-silent, because equals called
     * on a literal with null returns false.
     */
    public static boolean isNonSilentRequest(String tag) {
        return !"RequestAddInstaller".equals(tag) &&
                !"RequestUpdateInstaller".equals(tag);
    }

    public static void logError(Exception e, String position) {
        logError(e, position, false);
    }

    /**
     * Logs locally when e is not null and position is not null or empty. With reportToCrashlytics it
     * also sends a Crashlytics log line, not a recorded exception. Failures to reach Crashlytics are
     * caught, so logging never throws.
     */
    public static void logError(Exception e, String position, boolean reportToCrashlytics) {
        if (e != null && position != null && !position.isEmpty()) {
            // The position only gates local logging; it is not part of the message written.
            Timber.e(e.toString());
        }

        if (reportToCrashlytics && e != null) {
            try {
                FirebaseCrashlytics.getInstance().log(e.toString());
            } catch (Exception exc) {
                Timber.e("Crashlytics not initialized, report not sent");
            }
        }
    }

    public static void logError(String errorMessage, String position) {
        logError(errorMessage, position, false);
    }

    public static void logError(String errorMessage, String position, boolean reportToCrashlytics) {
        if (errorMessage != null && position != null && !errorMessage.isEmpty() && !position.isEmpty()) {
            Timber.e(errorMessage);
        }

        if (reportToCrashlytics && errorMessage != null) {
            try {
                // Wrapping in a Throwable makes the line read "java.lang.Throwable: <position>:
                // <message>".
                FirebaseCrashlytics.getInstance().log(new Throwable(position + ": " + errorMessage).toString());
            }
            catch (Exception exc) {
                Timber.e("Crashlytics not initialized, log not sent");
            }
        }
    }

    public static void logNonFatalError(String errorMessage, String position, boolean reportToCrashlytics) {
        if (errorMessage != null && position != null && !errorMessage.isEmpty() && !position.isEmpty()) {
            Timber.e(errorMessage);
        }

        if (reportToCrashlytics && errorMessage != null) {
            try {
                // The Throwable is created here, so the recorded stack trace points into this
                // method, not to the caller's failure.
                FirebaseCrashlytics.getInstance().recordException(new Throwable(position + ": " + errorMessage));
            }
            catch (Exception exc) {
                Timber.e("Crashlytics not initialized, log not sent");
            }
        }
    }
}
