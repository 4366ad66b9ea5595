package com.zenveria.seven.legacy.service.remoteConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenveria.seven.legacy.common.constant.SevenBuildType;
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.userProperties.RemoteConfigFetched;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Lazy singleton. The first getInstance call fixes the timeout and listener, and later calls
 * ignore their arguments until resetInstance.
 */
public final class RemoteConfigPreferences {

    private static final long CACHE_EXPIRATION_DEV = 0;
    private static final long CACHE_EXPIRATION_DEFAULT = 3600;
    private static final int RETRIEVE_LIMIT_MS = 5000;
    private RemoteConfigListener remoteConfigListener;
    private static RemoteConfigPreferences INSTANCE;

    private volatile FirebaseRemoteConfig mFirebaseRemoteConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnableTimeout = this::onTimeout;
    private volatile boolean isResultSent = false;

    public static String abTestSentToBackend = null;

    private RemoteConfigPreferences(int timeoutInMillis, RemoteConfigListener listener) {
        if (listener != null) {
            this.remoteConfigListener = listener;
            // The timeout is armed only when a listener is given. With no listener, no timeout
            // result is ever sent.
            handler.postDelayed(runnableTimeout, timeoutInMillis);
        }

        try {
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(SevenBuildType.isDevBackend() ? CACHE_EXPIRATION_DEV : CACHE_EXPIRATION_DEFAULT)
                    .setFetchTimeoutInSeconds(timeoutInMillis)
                    .build();

            // Taken before the task chain starts, so the reported fetch time covers setting the
            // config, setting the defaults and fetching.
            final long startTime = System.currentTimeMillis();
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Each continueWithTask step runs whether or not the previous step succeeded, so
            // defaults are applied and the fetch is attempted even if the settings failed. On
            // failure, both the complete and the failure listeners fire. The isResultSent flag
            // keeps only the first report.
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
                    .continueWithTask(this::onConfigSet)
                    .continueWithTask(this::onDefaultsSet)
                    .addOnCompleteListener(task -> onFetchCompleted(startTime, task))
                    .addOnFailureListener(exception -> onFetchFailed(startTime, exception));
        } catch (Exception e) {
            Timber.e(e);
        }

        printInstallationAuthToken();
    }

    public static RemoteConfigPreferences getInstance() {
        return getInstance(RETRIEVE_LIMIT_MS, null);
    }

    public static RemoteConfigPreferences getInstance(int timeoutInMillis, RemoteConfigListener listener) {
        if (INSTANCE == null) {
            INSTANCE = new RemoteConfigPreferences(timeoutInMillis, listener);
        }
        return INSTANCE;
    }

    public static RemoteConfigPreferences getInstance(RemoteConfigListener listener) {
        if (INSTANCE == null) {
            INSTANCE = new RemoteConfigPreferences(RETRIEVE_LIMIT_MS, listener);
        }
        return INSTANCE;
    }

    /**
     * Types other than boolean, String, double and long give null. If reading throws, the value
     * comes from the local defaults map instead, and that may be null when the key has no default.
     */
    private Object getValue(String key, Class cls) {
        Object value;
        try {
            if (cls == boolean.class) {
                value = mFirebaseRemoteConfig.getBoolean(key);
            } else if (cls == String.class) {
                value = mFirebaseRemoteConfig.getString(key);
            } else if (cls == double.class) {
                value = mFirebaseRemoteConfig.getDouble(key);
            } else if (cls == long.class) {
                value = mFirebaseRemoteConfig.getLong(key);
            } else {
                value = null;
            }
        } catch (Exception e) {
            Timber.e(e);
            try {
                value = RemoteConfigKeys.REMOTE_CONFIG_DEFAULTS.get(key);
            } catch (Exception ex) {
                Timber.e(ex);
                value = null;
            }
        }
        return value;
    }

    private boolean getValueBoolean(String key) {
        return (boolean)getValue(key, boolean.class);
    }

    private String getValueString(RemoteConfigKeys key) {
        return (String)getValue(key.getKey(), String.class);
    }

    /**
     * A11. Timeout occured.
     */
    private void onTimeout() {
        // A timeout reports a fetch time of 0.
        sendRemoteConfigFetchedResult(FetchResult.RESULT_TIMEOUT, 0);
    }

    /**
     * 1. Completion handler for fetch configuration request.
     *
     * @param task Task with the result of the request.
     */
    private Task onConfigSet(Task task) {
        Timber.d("Config set. Success: " + task.isSuccessful());
        return mFirebaseRemoteConfig.setDefaultsAsync(RemoteConfigKeys.REMOTE_CONFIG_DEFAULTS);
    }

    /**
     * 2. Completion handler for set defaults request.
     *
     * @param task Task used to execute fetching onto another task.
     * @return Task with {@link Boolean} result; true if successful, false otherwise.
     */
    private Task onDefaultsSet(Task task) {
        Timber.d("Defaults set. Success: " + task.isSuccessful());
        return mFirebaseRemoteConfig.fetchAndActivate();
    }

    /**
     * 3. Completion handler for fetch and activate request of new values.
     *
     * @param start Time in millis when the fetching started.
     * @param task Task with the result of the request.
     */
    private void onFetchCompleted(long start, Task task) {
        Timber.d("Fetch completed. Task success: " + task.isSuccessful());
        // Elapsed time is truncated to whole seconds, for example 2999 ms gives 2.
        sendRemoteConfigFetchedResult(task.isSuccessful() ? FetchResult.RESULT_SUCCESS : FetchResult.RESULT_FAILURE, (int) ((System.currentTimeMillis() - start) / 1000));
    }

    /**
     * 3. Failure handler for fetch and activate request of new values.
     *
     * @param start Time in millis when the fetching started.
     * @param e Exception occurred.
     */
    private void onFetchFailed(long start, Exception e) {
        Timber.d("Fetch failed.");
        sendRemoteConfigFetchedResult(FetchResult.RESULT_FAILURE, (int) ((System.currentTimeMillis() - start) / 1000));
    }

    private void printInstallationAuthToken() {
    }

    /**
     * A1a. Prints the installation auth token.
     *
     * @param task Task result
     */
    private static void logInstallationToken(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            Timber.d("Installation auth token: " + ((InstallationTokenResult)task.getResult()).getToken());
        } else {
            Timber.e("Unable to get Installation auth token");
        }
    }

    private void notifyListener(FetchResult result) {
        try {
            if (remoteConfigListener != null) {
                remoteConfigListener.onRemoteConfigFetchResult(result);
            }
        } catch (Exception e){
            //DO NOTHING
        }
    }

    public interface RemoteConfigListener {
        void onRemoteConfigFetchResult(FetchResult res);
    }

    public static void resetInstance(){
        INSTANCE = null;
    }

    public enum FetchResult {
        RESULT_SUCCESS, RESULT_FAILURE, RESULT_TIMEOUT
    }

    private void sendRemoteConfigFetchedResult(FetchResult res, int fetchTime) {
        // The pending timeout is cancelled first, so it cannot fire after a real result.
        handler.removeCallbacks(runnableTimeout);

        // One-shot: whichever of the timeout, completion or failure arrives first wins, and later
        // calls do nothing.
        if (isResultSent) {
            return;
        }

        isResultSent = true;

        // Analytics are sent only on success. The timeout and failure results only notify the
        // listener.
        if (res == FetchResult.RESULT_SUCCESS) {
            AnalyticsController.getInstance().setFirebaseUserProperty(new RemoteConfigFetched(true));
            String activeAbTests = getValueString(RemoteConfigKeys.ACTIVE_AB_TESTS);
            if (activeAbTests != null) {
                String currentAbTest = RemoteConfigKeys.CURRENT_AB_TEST_ID.getKey();

                // The split does not trim, so an entry with surrounding spaces will not match the
                // current test id.
                String[] allTests = activeAbTests.split(",");

                boolean containsCurrentTest = false;
                for (String test : allTests) {
                    if (test.equals(currentAbTest)) {
                        containsCurrentTest = true;
                        break;
                    }
                }
                if (containsCurrentTest) {
                    String currentTestCondition = "None";
                    // The condition is "B" for the string "true", "A" for "false", and "None" for
                    // any other value.
                    if ("true".equals(getValueString(RemoteConfigKeys.AB_2504S_G_TOGGLE))){
                        currentTestCondition = "B";
                    } else if ("false".equals(getValueString(RemoteConfigKeys.AB_2504S_G_TOGGLE))){
                        currentTestCondition = "A";
                    }
                    AnalyticsController.getInstance().sendEvent(new com.zenveria.seven.service.analytics.events.misc.RemoteConfigFetched(fetchTime, currentAbTest, currentTestCondition));
                } else {
                    AnalyticsController.getInstance().sendEvent(new com.zenveria.seven.service.analytics.events.misc.RemoteConfigFetched(fetchTime, "0", "None"));
                }
            }
            else{
                AnalyticsController.getInstance().sendEvent(new com.zenveria.seven.service.analytics.events.misc.RemoteConfigFetched(fetchTime, "0", "None"));
            }
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> notifyListener(res);
        // Posted to the main looper, so the listener runs on the main thread after this method
        // returns.
        mainHandler.post(myRunnable);
    }

    /**
     * Returns at most one entry. It is added only when the toggle reads exactly "true" or "false",
     * the current test is listed as active, and its id is not yet in the saved list of sent tests.
     */
    public ArrayList<ROABTest> getCurrentABTest(Context context) {
        String activeAbTests = getValueString(RemoteConfigKeys.ACTIVE_AB_TESTS);
        if (activeAbTests == null) {
            return new ArrayList<>();
        }

        String[] allTests = activeAbTests.split(",");

        ArrayList<ROABTest> returnList = new ArrayList<ROABTest>();

        String currentAbTest = RemoteConfigKeys.CURRENT_AB_TEST_ID.getKey();
        boolean isAbTestInToggleMode = "true".equals(getValueString(RemoteConfigKeys.AB_2504S_G_TOGGLE)) || "false".equals(getValueString(RemoteConfigKeys.AB_2504S_G_TOGGLE));

        boolean containsCurrentTest = false;
        for (String test : allTests) {
            if (test.equals(currentAbTest)) {
                containsCurrentTest = true;
                break;
            }
        }

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        boolean currentAbTestAlreadySentToBackend = appPreferences.getSentAbTests().contains(currentAbTest);

        if (isAbTestInToggleMode && containsCurrentTest && !currentAbTestAlreadySentToBackend) {
            String version = "true".equals(getValueString(RemoteConfigKeys.AB_2504S_G_TOGGLE)) ? "B" : "A";
            returnList.add(new ROABTest("Android Free Trial Toggle 2", currentAbTest, version));
            // Only the static field is set here. The saved list of sent tests is not updated in
            // this method.
            abTestSentToBackend = currentAbTest;
        }

        return returnList;
    }

    /**
     * Whether the free-trial A/B test (2023S) shows the free-trial page: only when its value reads
     * exactly "true".
     */
    public boolean abTestFreeTrial() {
        return "true".equals(getValueString(RemoteConfigKeys.AB_2023S));
    }

    public String getOnlineSupportUrl(){
        return getValueString(RemoteConfigKeys.ONLINE_SUPPORT_URL);
    }

    public String getUpComingFeatureBlogUrl() {
        return getValueString(RemoteConfigKeys.UPCOMING_FEATURE_BLOG);
    }

    /**
     * On when the upcoming-feature blog post link is a web address; the empty default keeps it off.
     */
    public Boolean isUpcomingFeatureBlogEnabled() {
        return !getUpComingFeatureBlogUrl().isEmpty() && android.util.Patterns.WEB_URL.matcher(getUpComingFeatureBlogUrl()).matches();
    }

    public Boolean isABTestClubGToggleEnabled() {
        // Compared without regard to case, unlike the exact "true" checks elsewhere in this class.
        return getValueString(RemoteConfigKeys.AB_2504S_G_TOGGLE).toLowerCase(Locale.ENGLISH).equals("true");
    }

}
