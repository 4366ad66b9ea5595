/*
 * Coordinates the app's account and sync requests to the backend as one shared instance. Callers
 * pass an EndpointCommands value to initRequest, which checks connectivity and then, on a new
 * thread, builds the request through DataProcessorCoordinator and hands it to BackendHandler,
 * which was given this object as its listener. The ApiEventListener callbacks update the shared
 * syncEnabled, userLoggedIn and syncInProgress state and forward outcomes to
 * ApiEventCallbackManager observers. They also chain further requests: a finished signup leads to
 * ACQUIRE_TOKEN, a token leads to READ, and a successful read leads to WRITE. A READ or WRITE
 * marks sync as in progress, and any other request is refused until a callback clears that flag.
 */
package com.zenveria.seven.service.sync;

import android.content.Context;
import android.util.Log;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.remoteConfig.RemoteConfigPreferences;
import com.zenveria.seven.service.sync.backend.BackendHandler;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBase;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountSignup;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseHttpError;
import com.zenveria.seven.service.sync.dataprocessors.DataProcessorCoordinator;
import com.zenveria.seven.service.sync.dataprocessors.mapper.MapperHandler;
import com.zenveria.seven.ui.handlers.DigitsAccountHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

public class ApiCoordinator implements ApiEventListener {

    /**
     * Endpoints that initRequest accepts. Only SIGNUP and USERNAME use an argument; the rest are
     * built without one.
     */
    public enum EndpointCommands {
        SIGNUP, USERNAME, ACQUIRE_TOKEN, READ, WRITE, REMOVE_ACCOUNT, LOGOUT;
    }

    /**
     * Error kinds passed to connection-error observers, each paired with a string resource id.
     * Most share the generic server message, while NO_INTERNET and UPDATE_NEEDED have their own.
     */
    public enum RequestError {
        NO_INTERNET(R.string.error_connection),
        TIMEOUT(R.string.error_server),
        CONNECTION(R.string.error_server),
        NETWORK(R.string.error_server),
        SERVER(R.string.error_server),
        CLIENT(R.string.error_server),
        UPDATE_NEEDED(R.string.error_update_needed);

        private int id;

        RequestError(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Created lazily by getInstance. The Context of the first call is the one the constructor
     * reads preferences from; later calls ignore their context.
     */
    private static ApiCoordinator INSTANCE = null;

    private static final String TAG = ApiCoordinator.class.getSimpleName();

    /**
     * Set only when a READ or WRITE starts, and cleared by the result callbacks. While it is true,
     * initRequestThread drops any new request for any endpoint.
     */
    private volatile boolean syncInProgress = false;

    private boolean dev = false;    // dev mode off by default, setter available
    /**
     * Read once in the constructor and afterwards changed only through setSyncEnabledStatus. When
     * false, no request of any kind is built.
     */
    private boolean syncEnabled;
    /**
     * Gates READ and WRITE. It is true when a sync token exists at start-up or when saveToken
     * succeeds, and becomes false again after logout or account removal.
     */
    private boolean userLoggedIn;

    private BackendHandler backendHandler;
    private DataProcessorCoordinator dataProcessorCoordinator;
    private ApiEventCallbackManager apiEventCallbackManager;

    /**
     * Sync counts as enabled only if both the local preference and the remote config allow it; for
     * example, local true and remote false gives false.
     */
    private ApiCoordinator(Context context) {
        syncEnabled = AppPreferences.getInstance(context).isSyncEnabled() && RemoteConfigPreferences.getInstance().isSyncEnabled();
        userLoggedIn = AppPreferences.getInstance(context).getSyncToken() != null;

        backendHandler = new BackendHandler(context, this);
        dataProcessorCoordinator = new DataProcessorCoordinator(context);
        apiEventCallbackManager = new ApiEventCallbackManager();
    }

    /**
     * Opens the default Realm only for the wipe and closes it right after, then signs out of the
     * account handler. Used after both logout and account removal.
     */
    private void clearUserData() {
        Realm realm = Realm.getDefaultInstance();
        UserManager.getInstance(realm).clearAllUserData(SevenApplication.getAppContext());
        realm.close();
        new DigitsAccountHandler(SevenApplication.getAppContext(), null).signOut();
    }

    public static ApiCoordinator getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ApiCoordinator(context);
        }
        return INSTANCE;
    }

    /**
     * Runs on the worker thread started by initRequest. It is synchronized, so two workers cannot
     * both pass the syncInProgress check and start overlapping syncs.
     */
    private synchronized void initRequestThread(EndpointCommands endpoint, Object arguments) {
        if (!syncEnabled) {
            Log.v(TAG, "sync disabled. Nothing to do here");
            return;
        } else if (syncInProgress) {
            Log.v(TAG, "sync is in progress.. wait it out first");
            return;
        }

        Log.v(TAG, "initRequest(" + endpoint + ") with sync version " +
                AppPreferences.getInstance(SevenApplication.getAppContext()).getSyncVersion());

        // Stays null when the arguments are wrong, when the user is not logged in for READ or
        // WRITE, or when the builder returns null. A null request ends in the else branch below.
        RequestBase request = null;
        switch (endpoint) {
            case SIGNUP:
                if (arguments == null || !(arguments instanceof RequestBuilderAccountSignup.SignupData)) {
                    Log.e(TAG, "missing or wrong arguments for endpoint " + endpoint);
                    break;
                }
                request = dataProcessorCoordinator.getSignupRequest((RequestBuilderAccountSignup.SignupData) arguments, dev);
                break;
            case USERNAME:
                if (arguments == null || !(arguments instanceof String)) {
                    Log.e(TAG, "missing or wrong arguments for endpoint " + endpoint);
                    break;
                }
                request = dataProcessorCoordinator.getUsernameRequest((String) arguments);
                // A null username request is reported to listeners as invalid (taken false,
                // invalid true). The method then still reaches the no-data branch, which clears
                // the progress flag.
                if (request == null) {
                    onUsernameResult((String) arguments, false, true);
                    break;
                }
                break;
            case ACQUIRE_TOKEN:
                request = dataProcessorCoordinator.getAcquireTokenRequest(dev);
                break;
            case READ:
                if (userLoggedIn) {
                    // The flag is set before the request is built, so any request arriving
                    // meanwhile is turned away. The else branch below resets it if no request
                    // comes out.
                    setSyncInProgress(true);
                    request = dataProcessorCoordinator.getReadRequest();
                }
                break;
            case WRITE:
                if (userLoggedIn) {
                    setSyncInProgress(true);
                    request = dataProcessorCoordinator.getWriteRequest();
                }
                break;
            case LOGOUT:
                request = dataProcessorCoordinator.getLogoutRequest();
                break;
            case REMOVE_ACCOUNT:
                request = dataProcessorCoordinator.getRemoveAccountRequest();
                break;
            default:
                break;
        }
        if (request != null) {
            backendHandler.initRequest(request);
        } else {
            Log.v(TAG, "request has no data. Nothing to do here.");
            setSyncInProgress(false);
        }
    }

    /**
     *  Sets the sync-in-progress flag and notifies the sync progress observers.
     */
    private void setSyncInProgress(boolean inProgress) {
        // Observers hear true only on a change from false to true, but they hear false on every
        // call with false. For example, the calls true, true, false, false produce the
        // notifications true, false, false.
        if(!syncInProgress && inProgress) {
            syncInProgress = true;
            apiEventCallbackManager.notifySyncProgressChangedObservers(true);
        }if(!inProgress) {
            syncInProgress = false;
            apiEventCallbackManager.notifySyncProgressChangedObservers(false);
        }
    }

    public ApiEventCallbackManager getApiEventCallbackManager() {
        return apiEventCallbackManager;
    }

    public MapperHandler getWriteMapperHandler() {
        return dataProcessorCoordinator.getMapperHandler();
    }

    public void initRequest(EndpointCommands endpoint) {
        initRequest(endpoint, null);
    }

    public void initRequest(final EndpointCommands endpoint, final Object arguments) {
        // Connectivity is checked on the caller's thread. Without it, no thread is started, and
        // the network-failure path reports NO_INTERNET and clears the flag.
        if (!AndroidUtils.hasConnectivity(SevenApplication.getAppContext(), false)) {
            onConnectionError(RequestError.NO_INTERNET, "No internet connection available, request init skipped");
        } else {
            // Each accepted request gets its own thread, so this method returns at once and
            // results arrive later through the callbacks.
            new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initRequestThread(endpoint, arguments);
                    }
                }).start();
        }
    }

    /**
     * Shares its lock with initRequestThread, so it waits while a request is being built.
     */
    public synchronized boolean isSyncInProgress() {
        return syncInProgress;
    }

    @Override
    public void onAccountNotFound(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        apiEventCallbackManager.notifyTokenAcquiredResultObservers(false);
    }

    @Override
    public void onAccountSignupComplete(RequestBase request) {
        // The arguments are the SignupData that SIGNUP was started with. The names and username
        // from it are copied onto the current local user.
        RequestBuilderAccountSignup.SignupData signupData =
                ((RequestBuilderAccountSignup.SignupData) request.getArguments());

        // The Realm opened here is handed to the manager and closed through closeRealmInstance
        // after the edit.
        UserManager manager = UserManager.getInstance(Realm.getDefaultInstance());
        User user = manager.getCurrentUser(true);
        user.setFirstName(signupData.getFirstName());
        user.setLastName(signupData.getLastName());
        user.setUsername(signupData.getUsername());
        manager.editUser(user, true);
        manager.closeRealmInstance();

        Log.v(TAG, "Account signup complete. Acquiring token");
        // Signup alone does not log in. A token is requested next, and its arrival starts the
        // first READ.
        initRequest(EndpointCommands.ACQUIRE_TOKEN);

        apiEventCallbackManager.notifySignupResultObservers(true);
    }

    @Override
    public void onAccountSignupFailed(RequestBase request, int statusCode) {
        Log.e(TAG, "account signup failed, responseCode " + statusCode);
        apiEventCallbackManager.notifySignupResultObservers(false);
    }

    @Override
    public void onAppUpdateRequired(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        Log.e(TAG, "Request failed: app needs to be updated in order for sync to continue working");
        apiEventCallbackManager.notifyConnectionErrorObservers(RequestError.UPDATE_NEEDED);
        setSyncInProgress(false);
    }

    @Override
    public void onAuthorizationError(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        // An authorization failure triggers a fresh token request, whose success restarts the sync
        // with a READ.
        initRequest(EndpointCommands.ACQUIRE_TOKEN);
        setSyncInProgress(false);
    }

    @Override
    public void onBadRequestError(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        // errorResponse must not be null here, because its uuid, code and message are read for the
        // log.
        Log.e(TAG, "Bad request error. Status code " + statusCode + ", api error code for uuid: " + errorResponse.getUuid() + ", error code: " + errorResponse.getCode() + ", message: " + errorResponse.getMessage());
        apiEventCallbackManager.notifyConnectionErrorObservers(RequestError.SERVER);
        setSyncInProgress(false);
    }

    @Override
    public void onCleanupAfterServerScrewedUpRequired(Integer timesScrewedUp, Long version) {
        Log.v(TAG, "Server restored from backup, do a cleanup...");
        // If either value is missing, the method only logs. The progress flag is left as it is and
        // no read is started.
        if(timesScrewedUp == null || version == null) {
            ErrorHandler.logError("New screwed up version or sync version came back null", TAG);
        } else {
            // check if the server version is behind our local copy
            final AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());
            // Cleanup runs only when the server is behind. For example, a local version of 120 and
            // a server version of 100 cleans up back to 100 and stores 100, while a server version
            // of 130 skips the cleanup.
            if (version < appPreferences.getSyncVersion()) {
                // something's screwy with sync version... re-init required
                SyncableManager manager = SyncableManager.getInstance(Realm.getDefaultInstance());
                manager.doCleanupAfterServerScrewedUp(version);
                manager.closeRealmInstance();
                appPreferences.setSyncVersion(version);
            }

            appPreferences.setSyncTimesScrewedUpValue(timesScrewedUp);
            // The flag must be cleared before the READ below, or initRequestThread would reject
            // that READ as a sync in progress.
            setSyncInProgress(false);

            // initiate a fresh read request
            initRequest(EndpointCommands.READ);
        }
    }

    @Override
    public void onConnectionError(RequestError error, String message) {
        Log.e(TAG, "Request failed: " + message);
        // A null error skips the observers but still clears the flag.
        if (error != null) {
            apiEventCallbackManager.notifyConnectionErrorObservers(error);
        }
        setSyncInProgress(false);
    }

    @Override
    public void onEmailAlreadyExists(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        apiEventCallbackManager.notifySignupResultObservers(false);
    }

    @Override
    public void onHttpError(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        Log.e(TAG, "General http error. Status code " + statusCode + ", api error code for uuid: " + errorResponse.getUuid() + ", error code: " + errorResponse.getCode() + ", message: " + errorResponse.getMessage());
        apiEventCallbackManager.notifyConnectionErrorObservers(RequestError.SERVER);
        setSyncInProgress(false);
    }

    @Override
    public void onInvalidToken(RequestBase request, int statusCode, ResponseHttpError errorResponse) {
        // Same recovery as an authorization error: request a new token, whose arrival starts a
        // READ.
        initRequest(EndpointCommands.ACQUIRE_TOKEN);
        setSyncInProgress(false);
    }

    @Override
    public void onLogoutSuccess() {
        // Local data is wiped before userLoggedIn drops. After that, READ and WRITE calls build no
        // request.
        clearUserData();
        userLoggedIn = false;
        apiEventCallbackManager.notifySignoutResultObservers(true);
    }

    @Override
    public void onReadSuccess(String data) {
        Log.v(TAG, "Read success: " + data);
        // handleReadResponse decides success. The flag is cleared before a WRITE is chained,
        // because a set flag would get that WRITE rejected. A failed handling is reported as a
        // CLIENT error, and no write follows.
        boolean successfulRequest = dataProcessorCoordinator.handleReadResponse(data);
        setSyncInProgress(false);
        if (successfulRequest) {
            apiEventCallbackManager.notifySyncReadResultObservers(true);
            initRequest(EndpointCommands.WRITE);
        } else {
            apiEventCallbackManager.notifyConnectionErrorObservers(RequestError.CLIENT);
        }
    }

    @Override
    public void onRemovedAccount() {
        clearUserData();
        userLoggedIn = false;
        apiEventCallbackManager.notifyRemoveAccountResultObservers(true);
    }

    @Override
    public void onRetryLaterPossible(RequestBase request) {
        Log.v(TAG, "Another write sync request is being processed. The client can try execute the request later.");
        // Only the flag is cleared. No observer hears about this, and nothing here retries the
        // request.
        setSyncInProgress(false);
    }

    @Override
    public void onSyncError(RequestBase request, int statusCode, String message) {
        Log.e(TAG, "Sync error. status code " + statusCode);
        // Logs the status and clears the flag without notifying error observers.
        setSyncInProgress(false);
    }

    @Override
    public void onSyncRequired() {
        Log.v(TAG, "We're out of sync.. init read");
        // The flag is cleared first so the READ below is not turned away.
        setSyncInProgress(false);
        initRequest(EndpointCommands.READ);
    }

    @Override
    public void onTokenAcquired(String token) {
        Log.v(TAG, "Token acquired");
        // READ is started either way, but it builds a request only if saveToken returned true.
        // Observers are told true regardless.
        userLoggedIn = dataProcessorCoordinator.saveToken(token);
        initRequest(EndpointCommands.READ);
        apiEventCallbackManager.notifyTokenAcquiredResultObservers(true);
    }

    @Override
    public void onUsernameResult(String username, boolean usernameTaken, boolean invalidUsername) {
        // The log shows only TAKEN or FREE; the invalid flag reaches observers unchanged.
        Log.v(TAG, "Username result: Username " + username + " " + (usernameTaken ? "TAKEN": "FREE"));
        apiEventCallbackManager.notifyUsernameResultObservers(username, usernameTaken, invalidUsername);
    }

    @Override
    public void onWriteSuccess(String data) {
        Log.v(TAG, "Write success: " + data);
        // A write ends the chain: no further request follows, and only a failed handling is
        // reported, as a CLIENT error.
        boolean successfulRequest = dataProcessorCoordinator.handleWriteResponse(data);
        setSyncInProgress(false);
        if (!successfulRequest) {
            apiEventCallbackManager.notifyConnectionErrorObservers(RequestError.CLIENT);
        }
    }

    /**
     * Passed only to the SIGNUP and ACQUIRE_TOKEN request builders.
     */
    public void setDev(boolean dev) {
        this.dev = dev;
    }

    /**
     * Changes only this in-memory value, not the stored preference, and takes effect on the next
     * request.
     */
    public void setSyncEnabledStatus(boolean enabled) {
        syncEnabled = enabled;
    }
}
