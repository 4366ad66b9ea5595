/*
 * Builds requests for the open API endpoints on background threads and turns their responses into
 * app state changes or UI events. A caller passes a Command and its arguments to buildRequest,
 * which starts a new thread running buildRequestThread. That method checks connectivity, picks an
 * OpenRequestBuilder method for the command, and reports the result to the RequestInitListener.
 * Server replies come back through handleSuccess and handleHttpError to the
 * OpenResponseDistributor, which calls this class's OpenEventsListener methods. Those methods
 * either pass the body to OpenResponseProcessor or parse it and notify UI observers with an
 * ApiEventType.
 */
package com.zenveria.seven.legacy.service.api.components.open;

import android.content.Context;

import com.zenveria.seven.model.data.remotemodel.enums.ROBlogPostUser;
import com.zenveria.seven.model.data.remotemodel.enums.RODynamicLinkType;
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
import com.zenveria.seven.model.data.remotemodel.objects.ROABTest;
import com.zenveria.seven.model.data.remotemodel.objects.ROArgument;
import com.zenveria.seven.service.api.components.open.endpoints.RequestSendPerigeeAnalyticsEvent;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.AndroidUtils;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class OpenCoordinator extends ApiComponent implements OpenEventsListener {

    private static final String TAG = "OpenCoordinator";

    /**
     * Creates one request object per command; it also supplies the push token that the purchase
     * and push-token commands wait for.
     */
    private OpenRequestBuilder openRequestBuilder;
    /**
     * Parses response bodies and handles responses that change app state, such as installers,
     * purchases and analytics events.
     */
    private OpenResponseProcessor openResponseProcessor;
    /**
     * Created with this coordinator as its listener, so every routed response comes back into one
     * of the callbacks below.
     */
    private OpenResponseDistributor openResponseDistributor;

    /**
     * Each constant selects one case in buildRequestThread; buildRequest casts its generic Enum
     * argument to this type.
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
        RESOLVE_DYNAMIC_LINK
    }

    public OpenCoordinator(Context context, RequestInitListener requestInitListener) {
        super(context, requestInitListener);
        openRequestBuilder = new OpenRequestBuilder(context);
        openResponseProcessor = new OpenResponseProcessor(context);
        openResponseDistributor = new OpenResponseDistributor(this);
    }

    /**
     * Synchronized on the coordinator, so the threads started by buildRequest build one request at
     * a time. A request is passed to onRequestBuildComplete only when it is non-null. Otherwise
     * onRequestBuildFailed gets NO_INTERNET when offline, or REQUEST_EMPTY when the case left the
     * request null.
     */
    private synchronized void buildRequestThread(Command command, Object... args) {
        RequestBuildError error = null;
        RequestBase request = null;

        // Checked before the switch, so an offline device never touches the arguments or the
        // builder.
        if (!AndroidUtils.hasConnectivity(getContext()))
            error = RequestBuildError.NO_INTERNET;

        if (error == null) {
            Timber.v("initRequest(" + command + ")");

            switch (command) {
                // These two cases build nothing here; their request is sent to the listener later,
                // from the push-token callback.
                case VERIFY_PURCHASE: verifyPurchase(args);          break;
                case ADD_PUSH_TOKEN: addPushToken(args);             break;
                case GET_SUBSCRIPTION_PURCHASES:
                    // Expects two Strings and a Long in that order; any other count only logs, and
                    // the method then reports REQUEST_EMPTY.
                    if (args != null && args.length == 3)
                        request = openRequestBuilder.getOpenSubscriptionPurchasesEndpoint((String) args[0], (String) args[1], (Long) args[2]);
                    else Timber.e("missing or wrong arguments for command " + command);
                    break;
                // Never fails on arguments: one arg gives an id with no AB tests, two add the
                // ROABTest list, and none or any other count builds with both null.
                case CREATE_INSTALLER:
                    if (args != null && args.length == 1)
                        request = openRequestBuilder.getCreateInstallerRequest((String) args[0], null);
                    else if (args != null && args.length == 2)
                        request = openRequestBuilder.getCreateInstallerRequest((String) args[0], (List<ROABTest>) args[1]);
                    else request = openRequestBuilder.getCreateInstallerRequest(null, null);
                    break;
                case UPDATE_INSTALLER:
                    // Unlike creation, an update needs one or two args; otherwise no request is
                    // built.
                    if (args != null && args.length == 1)
                        request = openRequestBuilder.getUpdaterInstallerRequest((String) args[0], null);
                    else if (args != null && args.length == 2)
                        request = openRequestBuilder.getUpdaterInstallerRequest((String) args[0], (List<ROABTest>) args[1]);
                    else Timber.e("missing or wrong arguments for command " + command);
                    break;
                case SEND_PERIGEE_ANALYTICS_EVENT:
                    // args[1] must name a known UsageEventType. For example, an unknown string
                    // makes getUsageEventTypeFromString return null, so the case only logs.
                    if (args != null && args.length == 2 && args[1] instanceof String && RequestSendPerigeeAnalyticsEvent.getUsageEventTypeFromString((String) args[1]) != null)
                        request = openRequestBuilder.getSendPerigeeAnalyticsEventRequest((String) args[0], RequestSendPerigeeAnalyticsEvent.getUsageEventTypeFromString((String) args[1]));
                    else Timber.e("missing or wrong arguments for command " + command);
                    break;
                case GET_BLOG_POSTS:
                    // Wrong types or count skip the request without logging. The third arg is a
                    // remote value converted to ROBlogPostUser.
                    if (args != null && args.length == 4 && args[0] instanceof Integer && args[1] instanceof Integer && args[2] instanceof String && args[3] instanceof Long)
                        request = openRequestBuilder.getBlogPostsRequest((int) args[0], (int) args[1],
                                ROBlogPostUser.getFromRemoteValue((String) args[2]), (long) args[3]);
                    break;
                case SESSION_START: request = openRequestBuilder.getSessionStartedRequest();  break;
                case WORKOUT_COMPLETE:
                    // Falls back to an empty string when the context is gone, so the request still
                    // gets built.
                    request = openRequestBuilder.getWorkoutCompleteRequest(
                            getContext() != null ? getContext().getPackageName() : "");                                                    break;
                case GET_ACTIVITY_NUM_COMPLETED_WORKOUTS:
                    if (args != null && args.length == 1 && args[0] instanceof Integer)
                        request = openRequestBuilder.getNumCompletedWorkoutsRequest((int) args[0]);
                    else Timber.e("missing or wrong arguments for command " + command);
                    break;
                case GET_ACTIVITY_SEVEN_MONTH_CHAMPIONS:
                    request = openRequestBuilder.getSevenMonthChampionsRequest();              break;
                case GET_ACTIVITY_TOP_CUSTOM_WORKOUTS:
                    request = openRequestBuilder.getTopCustomWorkoutsRequest();                break;
                case GET_ACTIVITY_TOP_SEVEN_WORKOUTS:
                    request = openRequestBuilder.getTopSevenWorkoutsRequest();                 break;
                case GET_ACTIVITY_LATEST: request = openRequestBuilder.getLatestActivityRequest(); break;
                case GET_REFERRER_FROM_LINK:
                    if (args != null && args.length == 1 && args[0] instanceof String)
                        request = openRequestBuilder.getReferrerFromLink((String) args[0]);
                    else Timber.e("missing or wrong arguments for command " + command);
                    break;
                case GET_LIVE_SESSIONS:
                    request = openRequestBuilder.getLiveSessions(); break;
                case SEND_FEEDBACK:
                    request = openRequestBuilder.getSendRequestFeedback((String) args[0]); break;
                case GET_ARENA:
                    request = openRequestBuilder.getArenaRequest(); break;
                case GET_GIFT_CARD:
                    request = openRequestBuilder.getGiftCard((String) args[0]); break;
                case RESOLVE_DYNAMIC_LINK:
                    request = openRequestBuilder.getResolveDynamicLink((String)args[0], (RODynamicLinkType) args[1]); break;

            }

            // Returns early so that success and failure are never both reported for one build.
            if (request != null) {
                getRequestInitListener().onRequestBuildComplete(request);
                return;
            } else {
                error = RequestBuildError.REQUEST_EMPTY;
            }
        }

        getRequestInitListener().onRequestBuildFailed(error, command);
    }

    /**
     * The boolean result is whatever the distributor returns for this request.
     */
    @Override
    public boolean handleSuccess(RequestBase requestBase, int httpCode, StringBuilder responseBody) {
        return openResponseDistributor.handleSuccess(requestBase, httpCode,  responseBody);
    }

    @Override
    public boolean handleHttpError(RequestBase requestBase, int httpCode, ResponseHttpError error, Map<String, String> headers) {
        return openResponseDistributor.handleHttpError(requestBase, httpCode, error, headers);
    }

    /**
     * Takes no action on a connection error and returns false for every request.
     */
    @Override
    public boolean handleConnectionError(RequestBase request) {
        return false;
    }

    /* OpenEventsListener callbacks */
    @Override
    public void onEventAdded(RequestSendPerigeeAnalyticsEvent.UsageEventType usageEventType) {
        // Passes the analytics event type to the processor; no UI event is sent.
        Timber.d("Perigee Analytics onEventAdded()");
        openResponseProcessor.handlePerigeeAnalyticsEventAdded(usageEventType);
    }

    @Override
    public void onSubscriptionPurchasesBuyerNotFound() {
        Timber.d("onSubscriptionPurchasesBuyerNotFound() called");
        openResponseProcessor.onBuyerNotFound();
    }

    /**
     * Hands the raw body to the processor, which does its own parsing.
     */
    @Override
    public void onSubscriptionPurchasesRetrieved(String responseBody) {
        Timber.d("onSubscriptionPurchasesRetrieved() with response : " + responseBody);
        openResponseProcessor.handleGetPurchasesSuccess(responseBody);
    }

    /**
     * Notifies observers with the parsed arena even when parsing yields null; the same holds for
     * live sessions, gift cards and dynamic links below.
     */
    @Override
    public void onArenaAcquired(String responseBody) {
        Timber.d("arena retrieved: " + responseBody);
        getApiUiEventManager().notifyObservers(ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS,
                openResponseProcessor.parseArena(responseBody));
    }

    @Override
    public void onLiveSessionsAcquired(String responseBody) {
        Timber.d("live sessions retrieved: " + responseBody);
        getApiUiEventManager().notifyObservers(ApiEventType.LIVE_SESSIONS_ACQUIRED,
                openResponseProcessor.parseLiveSessions(responseBody));
    }

    @Override
    public void onGetGiftCardSuccessful(String responseBody) {
        Timber.d("gift card retrieved: " + responseBody);
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_GET_SUCCESS,
                openResponseProcessor.parseGiftCard(responseBody));
    }

    /**
     * The error type goes to observers unchanged; there is no body to parse.
     */
    @Override
    public void onGiftCardNotFound(GiftCardErrorType errorType) {
        Timber.d("gift card not found");
        getApiUiEventManager().notifyObservers(ApiEventType.GIFT_CARD_ERROR, errorType);
    }

    /**
     * A null parse result is dropped, so observers get BLOG_POSTS_ACQUIRED only with a list. The
     * activity and referrer callbacks below follow the same rule.
     */
    @Override
    public void onBlogPostsAcquired(String responseBody) {
        Timber.d("Blog posts acquired: " + responseBody);
        List<ROBlogPost> blogPosts = openResponseProcessor.parseBlogPosts(responseBody);
        if (blogPosts != null)
            getApiUiEventManager().notifyObservers(ApiEventType.BLOG_POSTS_ACQUIRED, blogPosts);
    }

    @Override
    public void onSendFeedbackSuccessful() {
        Timber.d("send feedback successful ");
        getApiUiEventManager().notifyObservers(ApiEventType.SEND_FEEDBACK_SUCCESS);
    }

    @Override
    public void onNumCompletedWorkoutsAcquired(String responseBody) {
        Timber.d("Num completed workouts acquired: " + responseBody);
        ROActivityMap activityMap = openResponseProcessor.parseNumCompletedWorkoutsAcquired(responseBody);
        if (activityMap != null)
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_NUM_COMPLETED_WORKOUTS, activityMap);
    }

    @Override
    public void onSevenMonthChampionsAcquired(String responseBody) {
        Timber.d("Seven month champions acquired: " + responseBody);
        List<ROShortProfile> champions = openResponseProcessor.parseSevenMonthChampionsAcquired(responseBody);
        if (champions != null)
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_SEVEN_MONTH_CHAMPIONS, champions);
    }

    @Override
    public void onTopCustomWorkoutsAcquired(String responseBody) {
        Timber.d("Top custom workouts acquired: " + responseBody);
        List<ROCustomWorkout> topCustomWorkouts = openResponseProcessor.parseTopCustomWorkoutsAcquired(responseBody);
        if (topCustomWorkouts != null)
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_TOP_CUSTOM_WORKOUTS, topCustomWorkouts);
    }

    @Override
    public void onTopSevenWorkoutsAcquired(String responseBody) {
        Timber.d("Top seven workouts acquired: " + responseBody);
        // The payload is a list of workout ids, not workout objects.
        List<Long> topSevenWorkoutIds = openResponseProcessor.parseTopSevenWorkoutsAcquired(responseBody);
        if (topSevenWorkoutIds != null)
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_TOP_SEVEN_WORKOUTS, topSevenWorkoutIds);
    }

    @Override
    public void onLatestActivityAcquired(String responseBody) {
        Timber.d("Latest activity acquired: " + responseBody);
        ROLatestActivity latestActivity = openResponseProcessor.parseLatestActivity(responseBody);
        if (latestActivity != null)
            getApiUiEventManager().notifyObservers(ApiEventType.ACTIVITY_LATEST, latestActivity);
    }

    /**
     * The installer callbacks change no UI directly; each forwards to the processor.
     */
    @Override
    public void onInstallerCreated(String responseBody) {
        Timber.d("onInstallerCreated() with response : " + responseBody);
        openResponseProcessor.handleInstallersCreatedSuccess(responseBody);
    }

    @Override
    public void onInstallerUpdated() {
        Timber.d("onInstallerUpdated()");
        openResponseProcessor.handleInstallerUpdatedSuccess();
    }

    @Override
    public void onInstallerNotFound() {
        Timber.d("onInstallerNotFound()");
        openResponseProcessor.handleInstallersNotFound();
    }

    /**
     * The Referrer is passed along with the body to the processor.
     */
    @Override
    public void onPurchaseVerificationComplete(String responseBody, Referrer referrer) {
        Timber.d("onPurchaseVerificationComplete() with response : " + responseBody);
        openResponseProcessor.handlePurchaseValidationSuccess(responseBody, referrer);
    }

    /**
     * Observers are told directly, with no payload and no processor call.
     */
    @Override
    public void onPurchaseUsedByAnotherAccount() {
        Timber.d("onPurchaseUsedByAnotherAccount() called");
        getApiUiEventManager().notifyObservers(ApiEventType.SUBSCRIPTION_IN_USE_BY_ANOTHER_ACCOUNT);
    }

    @Override
    public void onReferrerFromLinkAcquired(String responseBody) {
        Timber.d("Referrer from link acquired: " + responseBody);
        ROReferrerFromLink referrerFromLink = openResponseProcessor.parseReferrerFromLink(responseBody);
        if (referrerFromLink != null)
            getApiUiEventManager().notifyObservers(ApiEventType.REFERRER_FROM_LINK,
                    referrerFromLink);
    }

    @Override
    public void onDynamicLinkResolved(String responseBody) {
        Timber.d("dynamic link Resolved");
        getApiUiEventManager().notifyObservers(ApiEventType.DYNAMIC_LINK_RESOLVED,
                openResponseProcessor.parseDynamicLink(responseBody));
    }

    //Building request
    @Override
    public void buildRequest(Enum command, Object... args) {
        // Returns at once. Each call starts its own thread, and the synchronized builder runs
        // those threads in turn, in no guaranteed order.
        new Thread(() -> buildRequestThread((Command) command, args)).start();
    }

    /**
     * Needs exactly five args: two Strings, a List of ROArgument, a boolean and a Referrer. The
     * build finishes in the push-token callback, not on this thread.
     */
    private void verifyPurchase(Object[] args) {
        if (args != null && args.length == 5) {
            openRequestBuilder.getPushToken(pushToken -> requestVerifyPurchase(args, pushToken));
        } else {
            Timber.e("missing or wrong arguments for command " + Command.VERIFY_PURCHASE);
        }
    }

    /**
     * Runs whenever the builder delivers the token and passes the request straight to
     * onRequestBuildComplete. A null token is only logged, and the listener hears nothing.
     */
    void requestVerifyPurchase(Object[] args, String pushToken) {

        boolean argsAreValid = pushToken != null;

        if (argsAreValid) {
            getRequestInitListener().onRequestBuildComplete(
                    openRequestBuilder.getVerifyPurchaseRequest((String)args[0], (String)args[1], (List<ROArgument>)args[2], (boolean)args[3], (Referrer)args[4], pushToken));
        } else {
            Timber.e("push token is null");
        }
    }

    /**
     * Needs exactly one String arg; like verifyPurchase, the request is finished in the token
     * callback.
     */
    private void addPushToken(Object[] args) {
        if (args != null && args.length == 1) {
            openRequestBuilder.getPushToken(pushToken -> requestAddPushToken(args, pushToken));
        } else {
            Timber.e("missing or wrong arguments for command " + Command.ADD_PUSH_TOKEN);
        }
    }

    /**
     * Pairs args[0] with the delivered token. A null token only logs, so no request or failure
     * reaches the listener.
     */
    void requestAddPushToken(Object[] args, String pushToken) {

        boolean argsAreValid = pushToken != null;

        if (argsAreValid) {
            getRequestInitListener().onRequestBuildComplete(
                    openRequestBuilder.getAddPushTokenRequest((String)args[0], pushToken));
        } else {
            Timber.e("push token is null");
        }
    }

}
