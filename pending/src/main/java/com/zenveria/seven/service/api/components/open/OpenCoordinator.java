/*
 * Builds requests for the open endpoints and turns their responses into UI events. A caller names
 * a Command and passes loosely typed params. buildRequest starts a thread that checks
 * connectivity, validates the params for that command, asks OpenRequestBuilder for a request and
 * reports the result to the RequestInitListener. Responses come back through handleSuccess and
 * handleHttpError, which hand them to an OpenResponseDistributor constructed with this coordinator
 * as an OpenEventsListener. The listener callbacks below parse the body with
 * OpenResponseProcessor, then either notify UI observers through the ApiUiEventManager or leave
 * the processor to act on the result.
 */
package com.zenveria.seven.service.api.components.open;

import android.content.Context;

import com.zenveria.seven.legacy.service.api.components.open.OpenResponseProcessor;
import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityMap;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity;
import com.zenveria.seven.model.data.remotemodel.objects.ROReferrerFromLink;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.service.api.components.account.helper.GiftCardErrorType;
import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.Log;

import java.util.List;
import java.util.Map;

public class OpenCoordinator extends ApiComponent implements OpenEventsListener {
    private static final String TAG = "OpenCoordinator";

    /**
     * Each constant selects one case of the switch in buildRequestThread, where its params are
     * checked. A constant with no case there leaves the request null and is reported as
     * REQUEST_EMPTY, so a new command needs a new case.
     */
    public enum Command {
        GET_BLOG_POSTS,
        SESSION_START,
        WORKOUT_COMPLETE,
        VERIFY_PURCHASE,
        ADD_PUSH_TOKEN,
        GET_SUBSCRIPTION_PURCHASES,
        GET_ACTIVITY_NUM_COMPLETED_WORKOUTS,
        GET_ACTIVITY_SEVEN_MONTH_CHAMPIONS,
        GET_ACTIVITY_TOP_CUSTOM_WORKOUTS,
        GET_ACTIVITY_TOP_SEVEN_WORKOUTS,
        GET_ACTIVITY_LATEST,
        GET_REFERRER_FROM_LINK,
        GET_LIVE_SESSIONS,
        CREATE_INSTALLER,
        UPDATE_INSTALLER,
        SEND_PERIGEE_ANALYTICS_EVENT,
        SEND_FEEDBACK,
        GET_ARENA,
        GET_GIFT_CARD,
    }

    /**
     * Creates the request objects. It is shared by every build thread, and calls from
     * buildRequestThread are serialised by that method's lock on this coordinator.
     */
    private OpenRequestBuilder openRequestBuilder;
    /**
     * Parses response bodies and handles installer, purchase and analytics results itself. In this
     * class it is used only from the listener callbacks.
     */
    private OpenResponseProcessor openResponseProcessor;
    /**
     * Receives every success and HTTP error response. It is constructed with this coordinator,
     * which implements OpenEventsListener.
     */
    private OpenResponseDistributor openResponseDistributor;

    public OpenCoordinator(Context c, RequestInitListener requestInitListener) {
        super(c, requestInitListener);

        //create requests & responses builders
        openRequestBuilder = new OpenRequestBuilder(c);
        openResponseProcessor = new OpenResponseProcessor(c);

        openResponseDistributor = new OpenResponseDistributor(this);
    }

    /**
     * Runs on the worker thread started by buildRequest. Because it is synchronized on this
     * coordinator, concurrent builds run one after another. It ends by reporting r: a built
     * request goes to onRequestBuildComplete, and a null one goes to onRequestBuildFailed with
     * REQUEST_EMPTY.
     */
    private synchronized void buildRequestThread(Command command, Object... params) {
        RequestBaseOpen r = null;

        RequestBuildError buildError = null;
        // Without connectivity, NO_INTERNET is reported and the method returns before the switch,
        // whatever the command.
        if (!AndroidUtils.hasConnectivity(getContext())) { buildError = RequestBuildError.NO_INTERNET; }

        if (buildError != null) {
            getRequestInitListener().onRequestBuildFailed(buildError, command);
            return;
        }
        Log.v(TAG, "initRequest(" + command + ")");
        switch (command) {
            case GET_BLOG_POSTS:
                // Needs exactly four params: two Integers, a String mapped through
                // ROBlogPostUser.getFromRemoteValue, and a Long. Any mismatch leaves r null and,
                // unlike most cases, logs nothing before REQUEST_EMPTY is reported.
                if (params != null && params.length == 4 && params[0] instanceof Integer && params[1] instanceof Integer
                        && params[2] instanceof String && params[3] instanceof Long) {
                    r = openRequestBuilder.getBlogPostsRequest((Integer) params[0], (Integer) params[1],
                            ROBlogPostUser.getFromRemoteValue((String) params[2]), (Long) params[3]);
                }
                break;
            case GET_REFERRER_FROM_LINK:
                if (params != null && params.length == 1 && params[0] instanceof String) {
                    r = openRequestBuilder.getReferrerFromLink((String) params[0]);
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case SESSION_START:
                r = openRequestBuilder.getSessionStartedRequest();
                break;
            case WORKOUT_COMPLETE:
                // A null context gives an empty package name rather than failing.
                r = openRequestBuilder.getWorkoutCompleteRequest(getContext() != null ?
                                getContext().getPackageName() : "");
                break;
            case VERIFY_PURCHASE:
                // Only the count of five is checked. The casts to String, String, List, Boolean
                // and Referrer happen later, inside the push-token callback.
                if (params != null && params.length ==  5) {
                    // The request is built inside the callback and handed to
                    // onRequestBuildComplete from there. A null token only logs an error and
                    // reports nothing to the listener.
                    openRequestBuilder.getPushToken((pushToken) -> {
                        if (pushToken != null) {
                            RequestBaseOpen request = openRequestBuilder.getVerifyPurchaseRequest((String) params[0],
                                    (String) params[1], (List) params[2], (Boolean) params[3],
                                    (Referrer) params[4], pushToken);
                            getRequestInitListener().onRequestBuildComplete(request);
                        } else {
                            Log.e(TAG, "push token is null");
                        }
                    });
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case ADD_PUSH_TOKEN:
                if (params != null && params.length ==  1) {
                    // As with VERIFY_PURCHASE, the request is built and reported from inside the
                    // push-token callback, pairing the single String param with the token.
                    openRequestBuilder.getPushToken((pushToken) -> {
                        if (pushToken != null) {
                            RequestBaseOpen request = openRequestBuilder.getAddPushTokenRequest((String) params[0],
                                    pushToken);
                            getRequestInitListener().onRequestBuildComplete(request);
                        } else {
                            Log.e(TAG, "push token is null");
                        }
                    });
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case GET_SUBSCRIPTION_PURCHASES:
                // Checks only that three params are present. They are then cast to String, String
                // and Long.
                if (params != null && params.length ==  3) {
                    r = openRequestBuilder.getOpenSubscriptionPurchasesEndpoint((String) params[0],
                            (String) params[1], (Long) params[2]);
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case GET_ACTIVITY_NUM_COMPLETED_WORKOUTS:
                // The single param must be an Integer; anything else is logged and ends as
                // REQUEST_EMPTY.
                if (params != null && params.length == 1 && params[0] instanceof Integer) {
                    r = openRequestBuilder.getNumCompletedWorkoutsRequest((Integer) params[0]);
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case GET_ACTIVITY_SEVEN_MONTH_CHAMPIONS:
                r = openRequestBuilder.getSevenMonthChampionsRequest();
                break;
            case GET_ACTIVITY_TOP_CUSTOM_WORKOUTS:
                r = openRequestBuilder.getTopCustomWorkoutsRequest();
                break;
            case GET_ACTIVITY_TOP_SEVEN_WORKOUTS:
                r = openRequestBuilder.getTopSevenWorkoutsRequest();
                break;
            case GET_ACTIVITY_LATEST:
                r = openRequestBuilder.getLatestActivityRequest();
                break;
            case GET_LIVE_SESSIONS:
                r = openRequestBuilder.getLiveSessions();
                break;
            case CREATE_INSTALLER:
                // One param sends its String with a null list, and two params add a List. Any
                // other shape, including null or empty params, builds with both values null, so
                // three params give (null, null). A wrong count therefore never leaves r null in
                // this case.
                if (params != null && params.length == 1) {
                    r = openRequestBuilder.getCreateInstallerRequest((String) params[0],
                            null);
                } else if (params != null && params.length == 2) {
                    r = openRequestBuilder.getCreateInstallerRequest((String) params[0],
                            (List) params[1]);
                } else {
                    r = openRequestBuilder.getCreateInstallerRequest(null, null);
                }
                break;
            case UPDATE_INSTALLER:
                // Unlike CREATE_INSTALLER, null params or any count other than one or two are
                // rejected and end as REQUEST_EMPTY.
                if (params != null && params.length == 1) {
                    r = openRequestBuilder.getUpdaterInstallerRequest((String) params[0], null);
                } else if (params != null && params.length == 2) {
                    r = openRequestBuilder.getUpdaterInstallerRequest((String) params[0],
                            (List) params[1]);
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case SEND_PERIGEE_ANALYTICS_EVENT:
                // The second param must be a String that getUsageEventTypeFromString resolves to a
                // non-null type. It is resolved twice, once to check it and once to build the
                // request, and the first param is cast to String without a check.
                if (params != null && params.length == 2 && params[1] instanceof String &&
                RequestSendPerigeeAnalyticsEvent.getUsageEventTypeFromString((String) params[1]) != null) {
                    r = openRequestBuilder.getSendPerigeeAnalyticsEventRequest((String)params[0],
                        RequestSendPerigeeAnalyticsEvent.getUsageEventTypeFromString((String) params[1]));
                } else {
                    Log.e(TAG, "missing or wrong arguments for command " + command);
                }
                break;
            case SEND_FEEDBACK:
                r = openRequestBuilder.getSendRequestFeedback((String)params[0]);
                break;
            case GET_ARENA:
                r = openRequestBuilder.getArenaRequest();
                break;
            case GET_GIFT_CARD:
                r = openRequestBuilder.getGiftCard((String) params[0]);
                break;
        }
        // A null r here covers rejected params and any command without a case; all of them are
        // reported as REQUEST_EMPTY.
        if (r != null) {
            getRequestInitListener().onRequestBuildComplete(r);
        } else {
            getRequestInitListener().onRequestBuildFailed(RequestBuildError.REQUEST_EMPTY, command);
        }
    }

    @Override
    public void buildRequest(Enum commandEnum, Object... params) {
        new Thread(() -> buildRequestThread((Command) commandEnum, params)).start();
    }

    @Override
    public boolean handleConnectionError() {
        // Returns false for every connection error and does no handling of its own.
        return false;
    }

    @Override
    public boolean handleHttpError(RequestBase request, int statusCode, ResponseHttpError errorBody, Map<String, String> headers) {
        // Forwards the request, status, parsed error body and headers unchanged, and returns the
        // distributor's answer.
        return openResponseDistributor.handleHttpError(request, statusCode, errorBody, headers);
    }

    @Override
    public boolean handleSuccess(RequestBase request, int statusCode, StringBuilder responseString) {
        // Forwards the raw response unchanged and returns the distributor's answer.
        return openResponseDistributor.handleSuccess(request, statusCode, responseString);
    }

    @Override
    public void onBlogPostsAcquired(String responseString) {
        Log.d(TAG, "Blog posts acquired: " + responseString);
        // Observers get BLOG_POSTS_ACQUIRED only when parsing yields a non-null list; otherwise no
        // event is sent.
        List<ROBlogPost> posts = openResponseProcessor.parseBlogPosts(responseString);

        if (posts != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.BLOG_POSTS_ACQUIRED, posts);
        }
    }

    @Override
    public void onReferrerFromLinkAcquired(String responseString) {
        Log.d(TAG, "Referrer from link acquired: " + responseString);
        // REFERRER_FROM_LINK is sent only for a non-null parsed referrer.
        ROReferrerFromLink referrer = openResponseProcessor.parseReferrerFromLink(responseString);
        if (referrer != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.REFERRER_FROM_LINK, referrer);
        }
    }

    @Override
    public void onLiveSessionsAcquired(String responseString) {
        Log.d(TAG, "live sessions retrieved: " + responseString);
        // Unlike the null-checked callbacks, this passes the parse result straight to observers,
        // even when it is null.
        getApiUiEventManager().notifyObservers(ApiEventType.LIVE_SESSIONS_ACQUIRED,
                openResponseProcessor.parseLiveSessions(responseString));
    }

    @Override
    public void onInstallerCreated(String response) {
        Log.d(TAG, "onInstallerCreated() with response : " + response);
        // No UI event is sent here; the processor alone acts on the installer response.
        openResponseProcessor.handleInstallersCreatedSuccess(response);
    }

    @Override
    public void onInstallerUpdated() {
        Log.d(TAG, "onInstallerUpdated()");
        // Has no body to parse; the processor is only told that the update succeeded.
        openResponseProcessor.handleInstallerUpdatedSuccess();
    }

    @Override
    public void onInstallerNotFound() {
        Log.d(TAG, "onInstallerNotFound()");
        // Not-found is handed to the processor rather than reported to observers.
        openResponseProcessor.handleInstallersNotFound();
    }

    @Override
    public void onSendFeedbackSuccessful() {
        Log.d(TAG, "send feedback successful ");
        // Sent without a payload; the event type alone carries the result.
        getApiUiEventManager().notifyObservers(ApiEventType.SEND_FEEDBACK_SUCCESS);
    }

    @Override
    public void onArenaAcquired(String responseString) {
        Log.d(TAG, "arena retrieved: " + responseString);
        // The parsed arena goes to observers without a null check.
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS,
                openResponseProcessor.parseArena(responseString));

    }

    @Override
    public void onGetGiftCardSuccessful(String responseString) {
        Log.d(TAG,"gift card retrieved: "+ responseString);
        // The parsed gift card goes to observers without a null check.
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_GET_SUCCESS,
                openResponseProcessor.parseGiftCard(responseString));

    }

    @Override
    public void onGiftCardNotFound(GiftCardErrorType errorType) {
        Log.d(TAG,"gift card not found");
        // Passes the error type as the payload so observers can tell which gift card failure
        // occurred.
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_ERROR, errorType);
    }

    @Override
    public void onLatestActivityAcquired(String responseString) {
        Log.d(TAG, "Latest activity acquired: " + responseString);
        // ACTIVITY_LATEST is sent only when the parse returns non-null.
        ROLatestActivity activity = openResponseProcessor.parseLatestActivity(responseString);

        if (activity != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_LATEST, activity);
        }
    }

    @Override
    public void onNumCompletedWorkoutsAcquired(String responseString) {
        Log.d(TAG, "Num completed workouts acquired: " + responseString);
        // The ROActivityMap reaches observers only when it is non-null.
        ROActivityMap map = openResponseProcessor.parseNumCompletedWorkoutsAcquired(responseString);

        if (map != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_NUM_COMPLETED_WORKOUTS, map);
        }
    }

    @Override
    public void onSevenMonthChampionsAcquired(String responseString) {
        Log.d(TAG, "Seven month champions acquired: " + responseString);
        // The list of champion short profiles is forwarded only when non-null.
        List<ROShortProfile> champions = openResponseProcessor.parseSevenMonthChampionsAcquired(responseString);

        if (champions != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_SEVEN_MONTH_CHAMPIONS, champions);
        }
    }

    @Override
    public void onTopCustomWorkoutsAcquired(String responseString) {
        Log.d(TAG, "Top custom workouts acquired: " + responseString);
        // The parsed custom workouts are forwarded only when the list is non-null.
        List<ROCustomWorkout> workouts = openResponseProcessor.parseTopCustomWorkoutsAcquired(responseString);

        if (workouts != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_TOP_CUSTOM_WORKOUTS, workouts);
        }
    }

    @Override
    public void onTopSevenWorkoutsAcquired(String responseString) {
        Log.d(TAG, "Top seven workouts acquired: " + responseString);
        // The payload is a list of Long values and is forwarded only when non-null.
        List<Long> workouts = openResponseProcessor.parseTopSevenWorkoutsAcquired(responseString);

        if (workouts != null) {
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_TOP_SEVEN_WORKOUTS, workouts);
        }
    }

    @Override
    public void onPurchaseVerificationComplete(String response, Referrer referrer) {
        Log.d(TAG, "onPurchaseVerificationComplete() with response : " + response);
        // Passes the referrer from the request through, unchanged, together with the raw body.
        openResponseProcessor.handlePurchaseValidationSuccess(response, referrer);
    }

    @Override
    public void onPurchaseUsedByAnotherAccount() {
        Log.d(TAG, "onPurchaseUsedByAnotherAccount() called");
        // Observers are notified without parsing anything and without a payload.
        getApiUiEventManager().notifyObservers(ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT);
    }

    @Override
    public void onSubscriptionPurchasesRetrieved(String response) {
        Log.d(TAG, "onSubscriptionPurchasesRetrieved() with response : " + response);
        // The processor alone handles the purchases body; no event is sent from here.
        openResponseProcessor.handleGetPurchasesSuccess(response);
    }

    @Override
    public void onSubscriptionPurchasesBuyerNotFound() {
        Log.d(TAG, "onSubscriptionPurchasesBuyerNotFound() called");
        // Handled by the processor without notifying observers.
        openResponseProcessor.onBuyerNotFound();
    }

    /**
     * Passes the type of the added event on to the response processor.
     * @param type the type of the event which has just been added
     */
    @Override
    public void onEventAdded(RequestSendPerigeeAnalyticsEvent.UsageEventType type) {
        Log.d(TAG, "Perigee Analytics onEventAdded()");
        openResponseProcessor.handlePerigeeAnalyticsEventAdded(type);
    }
}
