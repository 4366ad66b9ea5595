/*
 * Wraps the Firebase Remote Config singleton in a lazily created singleton that configures,
 * installs defaults, and fetches and activates remote values once per instance, then reports the
 * outcome. The constructor optionally arms a main-thread timeout and starts the asynchronous chain
 * in init. Whichever of the timeout, completion or failure callbacks arrives first goes through
 * sendRemoteConfigFetchedResult, which logs analytics for the active A/B test and notifies the
 * listener on the main thread. Later callers read typed values through getValue, which falls back
 * to the local defaults when a read throws.
 */
package com.zenveria.seven.service.remoteConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.userProperties.RemoteConfigFetched;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;

public final class RemoteConfigPreferences extends RemoteConfigKeys {

    /**
     * Default timeout in milliseconds, used by the getInstance overloads that take no timeout.
     */
    private final static int RETRIEVE_LIMIT_MS = 5000;
    /**
     * Passed as the minimum fetch interval in seconds, so fetched values are reused for an hour
     * before a new network fetch is made.
     */
    private static final long CACHE_EXPIRATION_DEFAULT = 3600;
    private static final long CACHE_EXPIRATION_DEV = 0;

    private static final String TAG = RemoteConfigPreferences.class.getSimpleName();

    /**
     * Set only by getInstance and cleared by resetInstance.
     */
    private static RemoteConfigPreferences INSTANCE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reports a timeout with zero elapsed seconds; posted by the constructor and cancelled by
     * every call to sendRemoteConfigFetchedResult.
     */
    private final Runnable runnableTimeout = () -> sendRemoteConfigFetchedResult(FetchResult.RESULT_TIMEOUT, 0);

    /**
     * Set by getCurrentABTest to the id of the test it returned.
     */
    public static @Nullable String abTestSentToBackend;

    private volatile FirebaseRemoteConfig mFirebaseRemoteConfig;

    public enum FetchResult {RESULT_SUCCESS, RESULT_FAILURE, RESULT_TIMEOUT}

    public interface RemoteConfigListener {
        void onRemoteConfigFetchResult(FetchResult result);
    }

    private RemoteConfigListener remoteConfigListener;

    /**
     * Flips to true on the first reported result, so the timeout, completion and failure paths
     * together produce at most one analytics report and one listener call per instance.
     */
    private volatile boolean isResultSent = false;

    private RemoteConfigPreferences(int timeout, @Nullable RemoteConfigListener remoteConfigListener) {
        // The timeout is armed only when a listener is given; without a listener, no timeout
        // result is ever produced.
        if (remoteConfigListener != null) {
            this.remoteConfigListener = remoteConfigListener;

            handler.postDelayed(runnableTimeout, timeout);
        }
        // init starts after the timeout is posted, so the timer covers the whole
        // configure-and-fetch chain.
        init(timeout);
    }

    /**
     * Creates the instance on the first call; any subsequent calls return the existing instance and ignore their arguments.
     *
     * @param timeoutMillis        delay after which the listener receives a timeout result if no fetch result arrived before.
     * @param remoteConfigListener listener to notify on success, failure or timeout.
     * @return instance of the class
     */
    public static RemoteConfigPreferences getInstance(int timeoutMillis,@Nullable RemoteConfigListener remoteConfigListener) {
        if (INSTANCE == null) {
            INSTANCE = new RemoteConfigPreferences(timeoutMillis, remoteConfigListener);
        }
        return INSTANCE;
    }

    public static RemoteConfigPreferences getInstance(@Nullable RemoteConfigListener remoteConfigListener) {
        if (INSTANCE == null) {
            INSTANCE = new RemoteConfigPreferences(RETRIEVE_LIMIT_MS, remoteConfigListener);
        }
        return INSTANCE;
    }

    /**
     * Creates an instance with the default timeout and no listener if none exists yet; such an
     * instance arms no timeout and notifies no one.
     */
    public static RemoteConfigPreferences getInstance() {
        return getInstance(RETRIEVE_LIMIT_MS, null);
    }

    /**
     * Dispatches on the requested primitive or String class to the matching typed getter; any
     * other class yields null. If the getter throws, the error is logged and the raw value from
     * REMOTE_CONFIG_DEFAULTS is returned, which is null for a key without a default.
     */
    @Nullable
    private Object getValue(String key, @NonNull Class aClass) {
        try {
            if (aClass == boolean.class) return mFirebaseRemoteConfig.getBoolean(key);
            else if (aClass == String.class) return mFirebaseRemoteConfig.getString(key);
            else if (aClass == double.class) return mFirebaseRemoteConfig.getDouble(key);
            else if (aClass == long.class) return mFirebaseRemoteConfig.getLong(key);
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG,true);

            try {// Fall back to the local defaults
                return REMOTE_CONFIG_DEFAULTS.get(key);
            } catch (Exception e1) {
                ErrorHandler.logError(e1, TAG,true);
            }
        }

        return null;
    }

    private boolean getValueBoolean(String key) {
        return (boolean) getValue(key, boolean.class);
    }


    private @Nullable String getValueString(String key) {
        return (String) getValue(key, String.class);
    }

    /**
     * Chains three asynchronous steps: apply settings, install local defaults, then fetch and
     * activate. Each continueWithTask runs the next step whether or not the previous task
     * succeeded, so a failed settings or defaults step still leads to a fetch.
     */
    private void init(int timeout) {
        try {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(CACHE_EXPIRATION_DEFAULT)
                    .setFetchTimeoutInSeconds(timeout)
                    .build();

            // Captured before the chain starts, so the reported fetch time covers all three steps.
            final long startTime = System.currentTimeMillis();

            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    .continueWithTask(task -> {
                        Log.d(TAG,"Config set. Success: " + task.isSuccessful());

                        return mFirebaseRemoteConfig.setDefaultsAsync(REMOTE_CONFIG_DEFAULTS);
                    })
                    .continueWithTask(task -> {
                        Log.d(TAG, "Defaults set. Success: " + task.isSuccessful());

                        return mFirebaseRemoteConfig.fetchAndActivate();
                    })
                    .addOnCompleteListener(task -> {
                        Log.d(TAG, "Fetch completed. Task success: " + task.isSuccessful());
                        // Elapsed time is in whole seconds by integer division; for example, 2500
                        // ms is reported as 2.
                        sendRemoteConfigFetchedResult(task.isSuccessful() ? FetchResult.RESULT_SUCCESS : FetchResult.RESULT_FAILURE, (int)((System.currentTimeMillis() - startTime)/1000));
                    })
                    .addOnFailureListener(exception -> {
                        Log.d(TAG, "Fetch failed.");
                        sendRemoteConfigFetchedResult(FetchResult.RESULT_FAILURE, (int)((System.currentTimeMillis() - startTime)/1000));
                    });

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG,true);
        }
    }

    /**
     * The next getInstance call then builds a new instance and runs init again, with a fresh
     * listener and result flag.
     */
    public static void resetInstance() {
        INSTANCE = null;
    }

    private void sendRemoteConfigFetchedResult(final FetchResult result, int fetchTimeSeconds) {
        // The timeout is cancelled before the duplicate check, so a real result that arrives first
        // stops the pending timeout runnable.
        handler.removeCallbacks(runnableTimeout);

        if (isResultSent) return;//Prevent duplicate call
        isResultSent = true;

        // Analytics are recorded only on success; a timeout or failure reaches only the listener.
        if(result == FetchResult.RESULT_SUCCESS) {
            AnalyticsController.getInstance().setFirebaseUserProperty(new RemoteConfigFetched(true));
            String activeTests = getValueString(ACTIVE_AB_TESTS);
            boolean activeTestTriggered = false;
            String test = "None";
            if(activeTests!=null) {
                // Test ids are matched exactly after splitting on commas, with no trimming, so an
                // entry of " 2023S" would not match.
                String[] tests = activeTests.split(",");
                for (String curTest : tests) {
                    if (curTest.equals("2023S")) {
                        activeTestTriggered = true;
                        break;
                    }
                }
                // The variant is B when AB_2023S is the string true, A when it is false, and None
                // otherwise. For example, active tests "2023S,x" with AB_2023S "false" send the
                // event with id 2023S and variant A.
                if(activeTestTriggered) {
                    if ("true".equals(getValueString(AB_2023S))) test = "B";
                    else if ("false".equals(getValueString(AB_2023S))) test = "A";
                    AnalyticsController.getInstance().sendEvent(new com.zenveria.seven.service.analytics.events.misc.RemoteConfigFetched(fetchTimeSeconds, "2023S", test));
                }
                else AnalyticsController.getInstance().sendEvent(new com.zenveria.seven.service.analytics.events.misc.RemoteConfigFetched(fetchTimeSeconds, "0", test));
            }
            else AnalyticsController.getInstance().sendEvent(new com.zenveria.seven.service.analytics.events.misc.RemoteConfigFetched(fetchTimeSeconds, "0", test));
        }

        // Posted rather than called directly, so the listener always runs on the main looper even
        // when this method is reached from another thread; exceptions thrown by the listener are
        // swallowed.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if(remoteConfigListener!=null) remoteConfigListener.onRemoteConfigFetchResult(result);
            } catch (Exception ignore) {
            }
        });// Deliver the result on the main thread
    }

    /**
     * True only when AB_2023S holds exactly the string true; the empty default gives false.
     */
    public boolean abTestFreeTrial() {
        return "true".equals(getValueString(AB_2023S));
    }

    /**
     * Returns at most one entry: the 2023S test with its variant. It is returned only when the
     * flag is true or false, 2023S appears in the active list, and the id is not already in the
     * stored set of sent tests. It records the id in abTestSentToBackend but does not add it to
     * AppPreferences.
     */
    public ArrayList<ROABTest> getCurrentABTest(Context context) {
        String activeTests = getValueString(ACTIVE_AB_TESTS);
        if(activeTests==null) return new ArrayList<>();
        String[] tests = activeTests.split(",");
        ArrayList<ROABTest> activeTestsList = new ArrayList<ROABTest>();
        boolean activeTestTriggered = "true".equals(getValueString(AB_2023S)) || "false".equals(getValueString(AB_2023S));
        boolean activeTestDefined = false;
        for(String curTest:tests){
            if(curTest.equals("2023S")){
                activeTestDefined = true;
                break;
            }
        }
        boolean abTestDataSent = AppPreferences.getInstance(context).getSentAbTests().contains("2023S");
        if (activeTestTriggered && activeTestDefined && !abTestDataSent ){
            String testType = "true".equals(getValueString(AB_2023S)) ? "B" : "A";
            ROABTest roabTest = new ROABTest("How your free trial works Android","2023S",testType);
            activeTestsList.add(roabTest);
            abTestSentToBackend = "2023S";
        }
        return activeTestsList;
    }

    public String getOnlineSupportUrl() {
        return getValueString(ONLINE_SUPPORT_URL);
    }

    public String getUpComingFeatureBlogUrl() {
        return getValueString(UPCOMING_FEATURE_BLOG);
    }

    /**
     * Requires both the flag and a URL matching the platform WEB_URL pattern; evaluation
     * short-circuits, so the URL is not read when the flag is off.
     */
    public boolean isOnlineSupportEnabled() {
        return getValueBoolean(SHOW_ONLINE_SUPPORT) &&
               android.util.Patterns.WEB_URL.matcher(getOnlineSupportUrl()).matches();
    }

    public Boolean isUpcomingFeatureBlogEnabled() {
        android.util.Log.i("feature blog","feature blog url:"+getValueString(UPCOMING_FEATURE_BLOG));
        return !getValueString(UPCOMING_FEATURE_BLOG).isEmpty() &&
                android.util.Patterns.WEB_URL.matcher(getUpComingFeatureBlogUrl()).matches();
    }
}
