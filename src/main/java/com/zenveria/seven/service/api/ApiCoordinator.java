/*
 * Hub between the API component coordinators and BackendHandler. A command goes to its matching
 * component, which builds a request and calls back onRequestBuildComplete so that BackendHandler
 * can send it. BackendHandler reports results through the BackendResultListener callbacks, and
 * each result is passed to every component. Failures that no component claims become ApiEventType
 * notifications on the shared ApiUiEventBus. The instance is a lazily created static singleton:
 * getInstance uses its Context only on first creation, and reInit replaces the instance.
 */
package com.zenveria.seven.service.api;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.BackendHandler;
import com.zenveria.seven.service.api.backend.BackendResultListener;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator;
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestFeedGetForProfile;
import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestGetCustomWorkoutsForProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetProfile;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetStatistics;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.api.exceptions.ExceptionRetriever;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiCoordinator implements BackendResultListener, RequestInitListener {

    private static final String TAG = "ApiCoordinator";
    private BackendHandler backendHandler;
    private ApiUiEventBus apiUiEventManager;
    private List<ApiComponent> apiComponentCoordinators = new ArrayList<>();

    private static ApiCoordinator INSTANCE = null;

    /**
     * Each coordinator gets this object as its RequestInitListener, so built requests come back
     * here. BackendHandler is created last and reports back to this object as its
     * BackendResultListener.
     */
    private ApiCoordinator(Context context) {
        apiUiEventManager = new ApiUiEventBus();
        apiComponentCoordinators.add(new AccountCoordinator(context, this));
        apiComponentCoordinators.add(new SyncCoordinator(context, this));
        apiComponentCoordinators.add(new SocialCoordinator(context, this));
        apiComponentCoordinators.add(new OpenCoordinator(context, this));
        backendHandler = new BackendHandler(context, this);
    }

    public static ApiCoordinator getInstance(final Context context){
        if(INSTANCE == null){
            INSTANCE = new ApiCoordinator(context);
        }
        return INSTANCE;
    }

    /**
     * Matches coordinators by class and returns the first one of the requested type, or null if
     * none matches. With the four coordinators added in the constructor, every type finds one.
     */
    public ApiComponent getApiComponent(ApiComponentType type) {
        for(ApiComponent coordinator : apiComponentCoordinators) {
            if ((coordinator instanceof AccountCoordinator &&  type == ApiComponentType.ACCOUNT)
                ||  (coordinator instanceof SyncCoordinator &&  type == ApiComponentType.SYNC)
                ||  (coordinator instanceof SocialCoordinator &&  type == ApiComponentType.SOCIAL)
                ||  (coordinator instanceof OpenCoordinator &&  type == ApiComponentType.OPEN)
            ) return coordinator;
        }
        return null;
    }

    public ApiUiEventBus getApiUiEventBus() {
        return apiUiEventManager;
    }

    /**
     * The command enum's declaring coordinator picks the target. For example, a
     * SyncCoordinator.Command goes to the SyncCoordinator's buildRequest with args unchanged.
     * Enums from any other class are only logged.
     */
    public void initCommand(Enum command, Object... args) {
        ApiComponentType type = null;
        if (command instanceof SyncCoordinator.Command) type = ApiComponentType.SYNC;
        else if(command instanceof AccountCoordinator.Command) type = ApiComponentType.ACCOUNT;
        else if(command instanceof SocialCoordinator.Command) type = ApiComponentType.SOCIAL;
        else if(command instanceof OpenCoordinator.Command) type = ApiComponentType.OPEN;
        if(type != null) {
            getApiComponent(type).buildRequest(command, args);
        } else {
            Log.e(TAG, "Command type doesn't correspond to any of components");
        }
    }


    @Override
    public void onConnectionError(@Nullable RequestBase request, RequestServerError error, String message) {
        // Every component reacts before the UI is told. A null error suppresses the UI
        // notification, and request is null when this is called from onRequestBuildFailed.
        Log.e(TAG, "Request failed: " + message);
        for(ApiComponent coordinator : apiComponentCoordinators) coordinator.handleConnectionError(request);
        if(error != null) apiUiEventManager.notifyObservers(ApiEventType.CONNECTION_ERROR, error);
    }

    @Override
    public void onHttpError(RequestBase request, int httpCode, ResponseHttpError errorResponse, Map<String, String> headers) {
        // A null request is logged and reported under an empty class name.
        String requestClassName = request != null ? request.getClass().getSimpleName() : "";
        Log.e(TAG, String.format(Locale.getDefault(), "General http error for request %s, http status code %d, error code: %d, message: %s", requestClassName, httpCode, errorResponse.getCode(), errorResponse.getMessage()));
        Log.e(TAG, "Error details: " + errorResponse.getDetails());
        boolean handledByComponent = false;
        // The loop does not stop at the first component that handles the error, so every component
        // sees it; any one returning true marks the error as handled.
        for(ApiComponent coordinator : apiComponentCoordinators)
            if(coordinator.handleHttpError(request, httpCode, errorResponse, headers)) handledByComponent = true;
        // A handled error ends here, so neither the UI fallback nor the Crashlytics and
        // ErrorHandler logging below runs for it.
        if(handledByComponent) return;

        //If no component handled the error
        if(errorResponse.getCode() == 3031) {
            // Fallback checks run in order: 3031 becomes UPDATE_NEEDED and 1000 becomes SERVER.
            // HTTP 400 with code 3034 from RequestGetStatistics gives PROFILE_IS_BLOCKED, while
            // the same code from another request falls through to SERVER.
            apiUiEventManager.notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.UPDATE_NEEDED);
        } else if(errorResponse.getCode() == 1000) {
            apiUiEventManager.notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.SERVER);
        } else if(httpCode==400 && errorResponse.getCode() == 3034 && (request instanceof RequestGetProfile
                || request instanceof RequestGetCustomWorkoutsForProfile
                || request instanceof RequestGetStatistics || request instanceof RequestFeedGetForProfile)) {
            apiUiEventManager.notifyObservers(ApiEventType.PROFILE_IS_BLOCKED);
        } else
            apiUiEventManager.notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.SERVER);

        String requestBody = (request != null && request.getBody() != null) ?
                request.getBody().toString() : null;

        //Log the request body to crashlytics, but not for sensitive data
        if(requestBody != null) {
            // This is plain substring matching on the body's toString text. Any body containing
            // one of these words anywhere, even inside a longer key or value, is not written to
            // Crashlytics.
            if (requestBody.contains("username") //skip sending sensitive info
                    || requestBody.contains("first_name")
                    || requestBody.contains("last_name")
                    || requestBody.contains("email")) {
                //no op
            } else FirebaseCrashlytics.getInstance().log(requestBody);
        }
        // Runs for every unhandled HTTP error, whether or not the body was logged.
        Exception exception = ExceptionRetriever.getExceptionForApiErrorCode(requestClassName, httpCode,
                errorResponse.getCode(), errorResponse.getDetails());
        ErrorHandler.logError(exception , TAG, true);

    }

    @Override
    public void onRequestBuildComplete(RequestBase request) {
        backendHandler.initRequest(request);
    }

    @Override
    public void onRequestBuildFailed(RequestBuildError buildError, Enum command) {
        Log.e(TAG, "Request build failed for" +
                "\nCommand: " +command.getDeclaringClass() + "." + command +
                "\nReason: " + buildError.getDescription());
        // A missing connection goes through onConnectionError with no request object, so both the
        // components and the UI see it.
        if(buildError == RequestBuildError.NO_INTERNET) {
            onConnectionError(null,
                    RequestServerError.NO_INTERNET, "");
        }
        // Auth provider failures reach the UI as a CLIENT error; any other build error is only
        // logged.
        if(buildError == RequestBuildError.AUTH_PROVIDER_ERROR) {
            apiUiEventManager.notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }
    }

    @Override
    public void onSuccess(RequestBase request, int httpCode, StringBuilder response) {
        // Each component receives every successful response and decides for itself whether the
        // request is its own.
        for(ApiComponent coordinator : apiComponentCoordinators) coordinator.handleSuccess(request, httpCode, response);
    }

    public void reInit(Context context) {
        // Builds new components and a new BackendHandler; from then on getInstance returns this
        // new instance.
        INSTANCE = new ApiCoordinator(context);
    }
}
