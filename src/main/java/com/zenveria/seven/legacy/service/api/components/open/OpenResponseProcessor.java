/*
 * Turns Open API response JSON into model objects and applies what those responses mean to app
 * preferences and purchase state. Handlers that touch purchases open the default Realm, give it to
 * a new PurchaseEndpointHandler, log any exception through ErrorHandler instead of rethrowing it,
 * and close the realm afterwards. Parse methods decode with the one shared Gson and return the
 * inner payload, or null when the decoded response is null. After an installer create or update
 * succeeds, any pending A/B test held in the static RemoteConfigPreferences.abTestSentToBackend is
 * recorded as sent and then cleared.
 */
package com.zenveria.seven.legacy.service.api.components.open;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityMap;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.RODynamicLink;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROGiftCard;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLiveSession;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.model.entities.ArenaNotLoggedIn;
import com.zenveria.seven.legacy.model.purchases.PurchaseEndpointHandler;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.service.api.components.open.endpoints.ResponseAddInstaller;
import com.zenveria.seven.service.api.components.open.endpoints.ResponseArenaGet;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.ResponseBlogPosts;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.ResponseGetCompletedWorkouts;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.ResponseGetLatestActivity;
import com.zenveria.seven.legacy.service.api.components.open.endpoints.ResponseGetSevenMonthChampions;
import com.zenveria.seven.service.api.components.open.endpoints.ResponseGetSubscriptionPurchases;
import com.zenveria.seven.service.api.components.open.endpoints.ResponseGetTopCustomWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.ResponseGetTopSevenWorkouts;
import com.zenveria.seven.service.api.components.open.endpoints.ResponseVerifyPurchase;
import com.zenveria.seven.legacy.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes over the processing of response data from the Open API service.
 */
class OpenResponseProcessor {

    /**
     * Passed as the log tag to every ErrorHandler.logError call here.
     */
    private static final String TAG = "OpenResponseProcessor";
    /**
     * Used to reach AppPreferences and to build each PurchaseEndpointHandler.
     */
    private Context context;
    /**
     * One Gson instance is reused by every parse and handle method.
     */
    private Gson gson = new Gson();

    public OpenResponseProcessor(Context context) {
        this.context = context;
    }

    /**
     * Lets the purchase handler react to the backend not knowing the buyer identifier; the realm
     * lives only for this call.
     */
    public void onBuyerNotFound() {
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            PurchaseEndpointHandler purchaseEndpointHandler = PurchaseEndpointHandler.newInstance(
                    context, realm);
            purchaseEndpointHandler.resultBuyerIdentifierNotFound();

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            // The null and isClosed checks avoid closing a missing realm or closing it twice;
            // finally runs even when the handler throws.
            if (realm != null && !realm.isClosed()) realm.close();
        }
    }

    /**
     * Moves an event from the to-send list to the sent list. Example: to-send [A, B], sent [] and
     * event A gives to-send [B], sent [A]; calling again with A leaves both lists as they are.
     */
    public void handlePerigeeAnalyticsEventAdded(RequestSendPerigeeAnalyticsEvent.UsageEventType usageEventType) {
        AppPreferences preferences = AppPreferences.getInstance(context);

        List<RequestSendPerigeeAnalyticsEvent.UsageEventType> eventsToSend = preferences.getPerigeeAnalyticsEventsToSend();
        // remove(Object) drops only the first matching entry and does nothing if the event is
        // absent.
        eventsToSend.remove(usageEventType);
        preferences.setPerigeeAnalyticsEventsToSend(eventsToSend);

        List<RequestSendPerigeeAnalyticsEvent.UsageEventType> sentPerigeeAnalyticsEvents = preferences.getSentPerigeeAnalyticsEvents();
        // The contains check keeps the sent list free of duplicates.
        if (!sentPerigeeAnalyticsEvents.contains(usageEventType))
            sentPerigeeAnalyticsEvents.add(usageEventType);

        preferences.setSentPerigeeAnalyticsEvents(sentPerigeeAnalyticsEvents);

    }

    /**
     * Acts only when an A/B test is pending; nulling the static field after recording it stops a
     * later success from recording it again.
     */
    public void handleInstallerUpdatedSuccess() {
        // mark the pending abTest as sent
        String abTest = RemoteConfigPreferences.abTestSentToBackend;
        if (abTest != null) {
            AppPreferences.getInstance(context).addSentAbTest(abTest);
            RemoteConfigPreferences.abTestSentToBackend = null;
        }
    }

    /**
     * Decodes the verification result and passes validity, buyer identifier, subscription state,
     * subscription and in-app purchases, and the referrer to the purchase handler.
     */
    public void handlePurchaseValidationSuccess(String json, Referrer referrer) {
        ResponseVerifyPurchase response = GsonUtils.getJsonObject(gson, json,
                ResponseVerifyPurchase.class, null, true);

        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            PurchaseEndpointHandler purchaseEndpointHandler = PurchaseEndpointHandler.newInstance(
                    context, realm);
            // The response getters are called inside the try, so any exception they throw is
            // logged rather than propagated.
            purchaseEndpointHandler.resultOpenVerifyPurchase(response.isHasValidPurchases(),
                    response.getBuyerIdentifier(), response.getSubscriptionPurchasesState(),
                    response.getSubscriptionPurchases(), response.getInAppPurchases(), referrer);

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null && !realm.isClosed()) realm.close();
        }
    }

    /**
     * Decodes the subscription state and purchases and hands them to the purchase handler while
     * the realm is open.
     */
    public void handleGetPurchasesSuccess(String json) {
        ResponseGetSubscriptionPurchases response = GsonUtils.getJsonObject(gson, json,
                ResponseGetSubscriptionPurchases.class, null, true);

        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            PurchaseEndpointHandler purchaseEndpointHandler = PurchaseEndpointHandler.newInstance(
                    context, realm);
            purchaseEndpointHandler.resultOpenGetSubscriptions(response.getSubscriptionPurchasesState(),
                    response.getSubscriptionPurchases());

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null && !realm.isClosed()) realm.close();
        }
    }

    public void handleInstallersCreatedSuccess(String json) {
        ResponseAddInstaller response = GsonUtils.getJsonObject(gson, json,
                ResponseAddInstaller.class, null, true);

        AppPreferences preferences = AppPreferences.getInstance(context);
        // Keeps an existing installer identifier; only a null or empty stored value is replaced.
        // Example: stored "" is overwritten with the response value, while stored "abc" stays.
        if (preferences.getInstallerIdentifier() == null || preferences.getInstallerIdentifier().equals("")) {
            preferences.setInstallerIdentifier(response.getInstallerIdentifier());
        }

        // mark the pending abTest as sent
        String abTest = RemoteConfigPreferences.abTestSentToBackend;
        // Same pending A/B test step as after an installer update, so either success path marks
        // the test as sent.
        if (abTest != null) {
            AppPreferences.getInstance(context).addSentAbTest(abTest);
            RemoteConfigPreferences.abTestSentToBackend = null;
        }
    }

    /**
     * Clears the stored installer identifier first, so the identifier check in
     * handleInstallersCreatedSuccess will accept the new one the backend returns.
     */
    public void handleInstallersNotFound() {
        AppPreferences.getInstance(context).setInstallerIdentifier(null);
        // Ask backend for a new Installer ID
        try (Realm realm = DatabaseConfig.getDefaultRealm()) {
            PurchaseEndpointHandler purchaseEndpointHandler = PurchaseEndpointHandler.newInstance(
                    context, realm);
            // Realm is Closeable, so try-with-resources closes it after createInstaller returns or
            // throws.
            purchaseEndpointHandler.createInstaller();
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Builds an ArenaNotLoggedIn from the decoded arena id and start timestamp.
     */
    public ArenaNotLoggedIn parseArena(String msg) {
        ResponseArenaGet arenaResponse = GsonUtils.getJsonObject(gson, msg, ResponseArenaGet.class,
                null, true);
        return new ArenaNotLoggedIn(arenaResponse.getArenaId(), arenaResponse.getStartTimestamp());
    }

    /**
     * Returns the workout id list from the decoded wrapper, or null when decoding yields null, so
     * callers must handle null.
     */
    public List<Long> parseTopSevenWorkoutsAcquired(String msg) {
        ResponseGetTopSevenWorkouts responseGetTopSevenWorkouts = GsonUtils.getJsonObject(gson, msg,
                ResponseGetTopSevenWorkouts.class, null, true);

        if (responseGetTopSevenWorkouts != null) {
            return responseGetTopSevenWorkouts.getSevenWorkoutIds();
        }

        return null;
    }

    /**
     * Same null pattern: returns the wrapper's custom workouts, or null when the decoded response
     * is null.
     */
    public List<ROCustomWorkout> parseTopCustomWorkoutsAcquired(String msg) {
        ResponseGetTopCustomWorkouts responseGetTopCustomWorkouts = GsonUtils.getJsonObject(gson, msg,
                ResponseGetTopCustomWorkouts.class, null, true);

        if (responseGetTopCustomWorkouts != null) {
            return responseGetTopCustomWorkouts.getCustomWorkouts();
        }

        return null;
    }

    /**
     * Unwraps the activity map from the completed-workouts response; null if nothing was decoded.
     */
    public ROActivityMap parseNumCompletedWorkoutsAcquired(String msg) {
        ResponseGetCompletedWorkouts responseGetCompletedWorkouts = GsonUtils.getJsonObject(gson, msg,
                ResponseGetCompletedWorkouts.class, null, true);

        if (responseGetCompletedWorkouts != null) {
            return responseGetCompletedWorkouts.getActivity();
        }

        return null;
    }

    /**
     * Returns the achievers list of the month champions response, or null.
     */
    public List<ROShortProfile> parseSevenMonthChampionsAcquired(String msg) {
        ResponseGetSevenMonthChampions responseGetSevenMonthChampions = GsonUtils.getJsonObject(gson, msg,
                ResponseGetSevenMonthChampions.class, null, true);

        if (responseGetSevenMonthChampions != null) {
            return responseGetSevenMonthChampions.getAchievers();
        }

        return null;
    }

    /**
     * Unwraps the data field of the latest-activity response, or returns null.
     */
    public ROLatestActivity parseLatestActivity(String msg) {
        ResponseGetLatestActivity latestActivity = GsonUtils.getJsonObject(gson, msg,
                ResponseGetLatestActivity.class, null, true);

        if (latestActivity != null) {
            return latestActivity.getData();
        }

        return null;
    }

    /**
     * Returns the data list of the blog posts response, or null when decoding gives null.
     */
    public List<ROBlogPost> parseBlogPosts(String msg) {
        ResponseBlogPosts blogPosts = GsonUtils.getJsonObject(gson, msg,
                ResponseBlogPosts.class, null, true);

        if (blogPosts != null) {
            return blogPosts.getData();
        }

        return null;
    }

    public List<ROLiveSession> parseLiveSessions(String msg) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<ROLiveSession> type at
        // runtime, which a class literal cannot express because of erasure.
        return GsonUtils.getJsonList(gson, msg, new TypeToken<ArrayList<ROLiveSession>>(){}.getType(),true);
    }

    /**
     * The payload here is the object itself, so the decoded value is returned without unwrapping.
     */
    public ROReferrerFromLink parseReferrerFromLink(String msg) {
        return GsonUtils.getJsonObject(gson, msg, ROReferrerFromLink.class, null, true);
    }

    public ROGiftCard parseGiftCard(String msg) {
        return GsonUtils.getJsonObject(gson, msg, ROGiftCard.class, null, true);
    }

    public RODynamicLink parseDynamicLink(String msg) {
        return GsonUtils.getJsonObject(gson, msg, RODynamicLink.class, null, true);
    }
}
