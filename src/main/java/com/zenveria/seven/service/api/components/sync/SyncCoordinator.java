/*
 * Drives the sync cycle with the API. A READ, WRITE or READ_FROM_ZERO command is turned into a
 * request on a background thread, the response comes back through SyncResponseDistributor, and the
 * callbacks here apply the data and pick the next step. A read that applies cleanly is followed by
 * a write, and a write with nothing to send completes at once. The volatile syncInProgress flag
 * blocks overlapping requests and is reported to UI observers, while outOfSyncLoop stops repeated
 * out-of-sync reads. Most conflict errors clean up local data and restart with a read from zero.
 */
package com.zenveria.seven.service.api.components.sync;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncEventsListener;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBaseSync;
import com.zenveria.seven.service.api.components.sync.mapper.MapperHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.Map;

public class SyncCoordinator extends ApiComponent implements SyncEventsListener {
    private static final String TAG = "SyncCoordinator";

    private DataProcessorCoordinator dataProcessorCoordinator;
    private SyncResponseDistributor syncResponseDistributor;
    /**
     * Changed only through setSyncInProgress. buildRequestThread refuses to start while it is
     * true, which is why callbacks clear it before asking for another request.
     */
    private volatile boolean syncInProgress = false;
    /**
     * True once an out-of-sync recovery read has been started; cleared by a completed write or by
     * handleErrorState.
     */
    private volatile boolean outOfSyncLoop = false;
    /**
     * Read once in the constructor; after that it changes only through setSyncEnabledStatus.
     */
    private boolean syncEnabled;

    public enum Command {
        READ,
        WRITE,
        READ_FROM_ZERO,
    }

    public SyncCoordinator(Context context, RequestInitListener requestInitListener) {
        super(context, requestInitListener);
        syncEnabled = isSyncEnabled(context);
        dataProcessorCoordinator = new DataProcessorCoordinator(context);
        syncResponseDistributor = new SyncResponseDistributor(this);
    }

    /**
     * Runs under the object's lock, so two commands cannot both pass the in-progress check.
     * Connectivity, the sync setting and API login are checked in that order, and the first
     * failure becomes the build error.
     */
    private void buildRequestThread(Command command) {
        synchronized (this) {
            if (!isSyncInProgress()) {
                RequestBaseSync r = null;
                RequestBuildError error = null;
                if (!AndroidUtils.hasConnectivity(getContext())) {
                    error = RequestBuildError.NO_INTERNET;
                } else if (!syncEnabled) {
                    error = RequestBuildError.SYNC_TURNED_OFF;
                } else if (!AppPreferences.getInstance(getContext()).isUserLoggedInToApi()) {
                    error = RequestBuildError.USER_NOT_LOGGED_IN;
                }
                if (error == null) {
                    long syncVersion = AppPreferences.getInstance(getContext()).getSyncVersion();
                    Log.v(TAG, "initRequest(" + command + ") with sync version " + syncVersion);
                    switch (command) {
                        case READ:
                            r = dataProcessorCoordinator.getReadRequest();
                            break;
                        case READ_FROM_ZERO:
                            r = dataProcessorCoordinator.getReadRequestFromZero();
                            break;
                        case WRITE:
                            r = dataProcessorCoordinator.getWriteRequest();
                            // With nothing to write, the write completes here without a network
                            // call. SYNC_COMPLETE_RESULT is then sent with its second flag false
                            // because the body is null.
                            if (r==null) {
                                //nothing to write
                                onWriteSuccess(null); //Note, need to pass in null here
                                return;
                            }
                            break;
                    }
                    if (r != null) {
                        // The flag goes up before the request is handed off and comes down only in
                        // a response callback or an error path.
                        setSyncInProgress(true);
                        getRequestInitListener().onRequestBuildComplete(r);
                        return;
                    } else {
                        error = RequestBuildError.REQUEST_EMPTY;
                    }
                }
                // Every failed build path ends here, including REQUEST_EMPTY when a read builder
                // returns null.
                setSyncInProgress(false);
                getRequestInitListener().onRequestBuildFailed(error, command);
            } else {
                getRequestInitListener().onRequestBuildFailed(RequestBuildError.SYNC_IN_PROGRESS, command);
            }
        }
    }

    private void handleErrorState() {
        setSyncInProgress(false);
        outOfSyncLoop = false;
    }

    /**
     * A NullPointerException from the preferences is logged and treated as sync disabled.
     */
    private boolean isSyncEnabled(Context context) {
        boolean isSyncEnabled = false;
        try {
            isSyncEnabled = AppPreferences.getInstance(context).isSyncEnabled();
        } catch (NullPointerException e) {
            ErrorHandler.logError(e, TAG, true);
        }
        return isSyncEnabled;
    }

    /**
     * Observers hear true only on a false-to-true change, but hear false on every call with false,
     * even when the flag was already clear.
     */
    private void setSyncInProgress(boolean inProgress) {
        if ((!this.syncInProgress && inProgress)) {
            this.syncInProgress = true;
            getApiUiEventManager().notifyObservers(ApiEventType.SYNC_PROGRESS_CHANGED, true);
        }
        if (!inProgress) {
            this.syncInProgress = false;
            getApiUiEventManager().notifyObservers(ApiEventType.SYNC_PROGRESS_CHANGED, false);
        }
    }

    @Override
    public void buildRequest(Enum e, Object... args) {
        // Each call starts a new thread. The callbacks below that call buildRequestThread directly
        // run the next build on the current thread instead.
        new Thread(() -> buildRequestThread((Command) e)).start();
    }

    public MapperHandler getWriteMapperHandler() {
        return dataProcessorCoordinator.getMapperHandler();
    }

    @Override
    public boolean handleConnectionError(RequestBase request) {
        // Always returns false; state is reset only when a sync was running.
        if (this.syncInProgress) {
            handleErrorState();
        }
        return false;
    }

    @Override
    public boolean handleHttpError(RequestBase request, int statusCode, ResponseHttpError error, Map<String, String> responseHeaders) {
        return syncResponseDistributor.handleHttpError(request, statusCode, error, responseHeaders);
    }

    @Override
    public boolean handleSuccess(RequestBase request, int statusCode, StringBuilder responseBody) {
        return syncResponseDistributor.handleSuccess(request, statusCode, responseBody);
    }

    public boolean isSyncInProgress() {
        synchronized (this) {
            return syncInProgress;
        }
    }

    @Override
    public void onAchievementNotFound() {
        onAchievementAlreadyUnlocked();
    }

    @Override
    public void onAchievementAlreadyUnlocked() {
        Log.e(TAG, "Sync error. Achievement already unlocked. Read from zero");
        dataProcessorCoordinator.handleSyncedAchievementCleanup();
        // Cleared before the read from zero is built, because buildRequestThread rejects any
        // command while a sync is in progress.
        setSyncInProgress(false);
        buildRequestThread(Command.READ_FROM_ZERO);
    }

    @Override
    public void onAuthorizationError() {
        setSyncInProgress(false);
    }

    @Override
    public void onCleanupAfterServerScrewedUpRequired(Integer newScrewedUpVersion, Long newSyncVersion) {
        // Both header values must be present; otherwise only an error is logged and the
        // in-progress flag is left as it is.
        if (newScrewedUpVersion != null && newSyncVersion != null) {

            AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());

            Log.v(TAG, "Server restored from backup, do a cleanup." +
                                    "API screwed up value is " + newScrewedUpVersion +
                                    " API sync version is " + newSyncVersion +
                                    " Local sync version is " + appPreferences.getSyncVersion());

            // Local cleanup runs against the server's new version before that version and the new
            // counter are stored; only then is a fresh READ requested.
            SyncableManager syncableManager = SyncableManager.newInstance();
            syncableManager.doCleanupAfterServerScrewedUp(newSyncVersion);
            syncableManager.closeRealmInstance();

            appPreferences.setSyncVersion(newSyncVersion);
            appPreferences.setSyncTimesScrewedUpValue(newScrewedUpVersion);

            setSyncInProgress(false);

            buildRequest(Command.READ);
        } else {
            Log.e(TAG, "New screwed up version or sync version came back null");
        }
    }

    @Override
    public void onNotEnoughHearts() {
        Log.e(TAG, "Not enough hearts error. Add some");
        // Unlike the other error callbacks, this one neither clears the in-progress flag nor
        // starts another request.
        dataProcessorCoordinator.handleNotEnoughHearts();
    }

    @Override
    public void onReadSuccess(StringBuilder responseBody) {
        boolean result;
        Log.v(TAG, "Read success: " + responseBody.toString());
        // The read is applied before the flag is cleared, so the WRITE that follows is not
        // rejected. A failed apply ends the cycle with a CLIENT connection error instead.
        result = dataProcessorCoordinator.handleReadResponse(responseBody);
        setSyncInProgress(false);
        if (result) {
            //ensure we transmit any write updates
            buildRequest(Command.WRITE);
        } else {
            getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }
    }

    @Override
    public void onResourceAlreadyDeleted(int errorCode) {
        Log.e(TAG, "resource already deleted. Error code: " + errorCode);
        // 3041 is cleaned up as a synced achievement. Every other code the distributor sends here
        // (3039, 3010, 3011) is cleaned up as a pending delete. Either way the next step is a read
        // from zero.
        if(errorCode == 3041){
            dataProcessorCoordinator.handleSyncedAchievementCleanup();
        }
        else dataProcessorCoordinator.handlePendingDeleteResourceCleanup();
        setSyncInProgress(false);
        buildRequestThread(Command.READ_FROM_ZERO);
    }

    @Override
    public void onRetryLaterPossible(RequestBase request) {
        Log.v(TAG, "Another write sync request is being processed. The client can try execute the request later.");
        handleErrorState();
    }

    @Override
    public void onSyncError(RequestBase request, int statusCode, String errorMessage) {
        Log.e(TAG, "Sync error. status code " + statusCode + " with response: " + errorMessage);
        handleErrorState();
    }

    @Override
    public void onSyncRequired() {
        Log.v(TAG, "We're out of sync..");
        setSyncInProgress(false);
        // Example: a 409 with code 2 starts one READ; the read succeeds and a WRITE is sent. If
        // that WRITE gets 409 code 2 again, the guard is still set, so sync is turned off for this
        // instance and a CLIENT connection error is reported.
        if (!outOfSyncLoop) {
            outOfSyncLoop = true;
            buildRequest(Command.READ);
        } else {
            ErrorHandler.logError(new Exception("Out of sync endless loop prevented."), TAG, true);
            setSyncEnabledStatus(false);
            getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }

    }

    @Override
    public void onWorkoutAlreadyUnlocked() {
        Log.e(TAG, "Sync error. Workout already unlocked. Read from zero");
        dataProcessorCoordinator.handleWorkoutAlreadyAchievedCleanup();
        setSyncInProgress(false);
        buildRequestThread(Command.READ_FROM_ZERO);
    }

    @Override
    public void onWriteSuccess(@Nullable StringBuilder responseBody) {
        Log.v(TAG, "Write success: " + (responseBody!=null?responseBody.toString():""));
        // responseBody is null when buildRequestThread found nothing to write.
        boolean result = dataProcessorCoordinator.handleWriteResponse(responseBody);
        setSyncInProgress(false);
        if (result) {
            //inform the app that write is complete
            getApiUiEventManager().notifyObservers(ApiEventType.SYNC_COMPLETE_RESULT, true, responseBody != null);
            // After a successful write, challenges are refetched only if at least one one-on-one
            // challenge is active.
            if (ROOneOnOneChallengeManager.newInstance(AppPreferences.getInstance(getContext())).getNumActiveChallenges() > 0) {
                ApiCoordinator.getInstance(getContext()).initCommand(SocialCoordinator.Command.GET_CHALLENGES);
            }
        } else {
            getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }

        // Reset even when applying the write failed, so a later out-of-sync error can start a
        // fresh READ.
        outOfSyncLoop = false;
    }

    public void setSyncEnabledStatus(boolean enabled) {
        syncEnabled = enabled;
    }
}
