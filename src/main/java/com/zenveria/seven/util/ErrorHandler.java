/*
 * Sends error text to logcat and, when the flag is set, to Firebase Crashlytics; the two-argument
 * overloads pass false for that flag. Any exception thrown by a Crashlytics call is caught and
 * logged locally, so it does not reach the caller.
 */
package com.zenveria.seven.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ErrorHandler {
	public static void logError(Exception error, String category) {
		logError(error, category, false);
	}

	/**
	 * Writes the error to logcat when error is not null and category is not null or empty. It adds
	 * a Crashlytics log line only when sendToCrashlytics is true and error is not null.
	 */
	public static void logError(Exception error, String category, boolean sendToCrashlytics) {
		if ((error != null) && (category != null) && (!category.isEmpty())) {
			Log.e(category, error.toString());
		}

		if (sendToCrashlytics) {
			if (error != null) {
				try {
					FirebaseCrashlytics.getInstance().log(error.toString());
				} catch (Exception e) {
					Log.e("ErrorHandler", "Crashlytics not initialized, report not sent");
				}
			}
		}
	}

	public static void logError(String error, String category) {
		logError(error, category, false);
	}

	public static void logError(String error, String category, boolean sendToCrashlytics) {
		// An empty error skips logcat, but with the flag set it still reaches Crashlytics below.
		if((error != null) && (category != null) && (!error.isEmpty()) && (!category.isEmpty())) {
			Log.e(category, error);
		}

		if (sendToCrashlytics) {
			if (error != null) {
				try {
					// The message is Throwable.toString, e.g. category "Sync" and error "timeout"
					// give "java.lang.Throwable: Sync: timeout"; a null category shows as "null".
					FirebaseCrashlytics.getInstance().log(new Throwable(category + ": " + error).toString());
				} catch (Exception e) {
					Log.e("ErrorHandler", "Crashlytics not initialized, log not sent");
				}
			}
		}
	}

	public static void logNonFatalError(String error, String category, boolean sendToCrashlytics) {
		if((error != null) && (category != null) && (!error.isEmpty()) && (!category.isEmpty())) {
			Log.e(category, error);
		}

		if (sendToCrashlytics) {
			if (error != null) {
				try {
					// Records a non-fatal exception event instead of a log line.
					FirebaseCrashlytics.getInstance().recordException(new Throwable(category + ": " + error));
				} catch (Exception e) {
					Log.e("ErrorHandler", "Crashlytics not initialized, log not sent");
				}
			}
		}
	}
}
