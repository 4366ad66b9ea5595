package com.zenveria.seven.legacy.service.api.components.sync;

import android.content.Context;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.backend.data.RequestBase;
import com.zenveria.seven.service.api.backend.data.ResponseHttpError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestBuildError;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.service.api.components.ApiComponent;
import com.zenveria.seven.service.api.components.RequestInitListener;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.sync.DataProcessorCoordinator;
import com.zenveria.seven.service.api.components.sync.SyncResponseDistributor;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBaseSync;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.service.api.components.sync.mapper.MapperHandler;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.Map;

import timber.log.Timber;

/**
 * Runs a sync as a read followed by a write. syncInProgress blocks overlapping builds, and
 * outOfSyncLoop allows only one automatic re-read after an out-of-sync response.
 */
public class SyncCoordinator extends ApiComponent implements SyncEventsListener {
    private static final String TAG = SyncCoordinator.class.getSimpleName();

    /**
     * Enum representing the different commands available in the component.
     * READ: trigger building of the READ request
     * WRITE: trigger building of the WRITE request
     * READ_FROM_ZERO: trigger sync from version 0 read
     */
    public enum Command {
        READ,
        WRITE,
        READ_FROM_ZERO
    }

    private boolean syncEnabled;
    private DataProcessorCoordinator dataProcessorCoordinator;
    private SyncResponseDistributor syncResponseDistributor;

    /**
     * Volatile because builds run on new threads while response callbacks may arrive on other
     * threads.
     */
    private volatile boolean syncInProgress = false;
    /**
     * Set by the first onSyncRequired. Cleared by onWriteSuccess or handleErrorState. A second
     * onSyncRequired while it is set disables sync.
     */
    private volatile boolean outOfSyncLoop = false; // to avoid endless loop if we go continuously out of sync

    /**
     * Initialize component events handler and event distributors here by passing in the context
     *
     * @param context context to initialize in
     * @param listener listener to initialize with
     */
    public SyncCoordinator(Context context, RequestInitListener listener) {
        super(context, listener);
        // Read once here. Later changes come only through setSyncEnabledStatus.
        syncEnabled = isSyncEnabled(context);
        dataProcessorCoordinator = new DataProcessorCoordinator(context);
        syncResponseDistributor = new SyncResponseDistributor(this);
    }

    /**
     * Handles the delivery of the sync request for all given request types. The steps are the following:
     *  1. Build the sync request for the given command
     *  2. If that request is empty, fail the build with REQUEST_EMPTY (there is nothing to do --- this
     *     may happen in read and write mode)
     *  3. Hand the generated request to the RequestInitListener
     *
     * @param command the {@link Command} to run with this call. Determines if we are trying to read
     *                from or write to the server
     */
    private synchronized void buildRequestThread(Command command) {

        // Do not allow building another request while a sync is in progress
        if (syncInProgress) {
            // The method is synchronized, so this check and the setSyncInProgress(true) below
            // cannot interleave between two builds. A refused build leaves the current sync state
            // untouched.
            getRequestInitListener().onRequestBuildFailed(RequestBuildError.SYNC_IN_PROGRESS, command);
            return;
        }

        RequestBuildError error;
        // Checks run in a fixed order, and only the first failing one is reported.
        if (!AndroidUtils.hasConnectivity(getContext())) {
            error = RequestBuildError.NO_INTERNET;
        } else if (!syncEnabled) {
            error = RequestBuildError.SYNC_TURNED_OFF;
        } else if (!AppPreferences.getInstance(getContext()).isUserLoggedInToApi()){
            error = RequestBuildError.USER_NOT_LOGGED_IN;
        } else {
            error = null;
        }

        if (error == null) {
            long req_sync_version = AppPreferences.getInstance(getContext()).getSyncVersion(); // the current sync version corresponding to the request
            Timber.v("initRequest(" + command + ") with sync version " + req_sync_version);

            RequestBaseSync request = null;
            switch (command) {
                case READ:
                    request = dataProcessorCoordinator.getReadRequest();
                    break;
                case WRITE:
                    RequestBuilderSyncWrite writeRequest = dataProcessorCoordinator.getWriteRequest();
                    if (writeRequest == null) {
                        // Nothing queued to write: the sync is completed at once through
                        // onWriteSuccess(null), and no request is sent.
                        onWriteSuccess(null); // no data to send, mark sync as successful
                        return;
                    }
                    request = writeRequest;
                    break;
                case READ_FROM_ZERO:
                    request = dataProcessorCoordinator.getReadRequestFromZero();
                    break;
            }

            // Mark the sync as started and hand the request over
            if (null != request) {
                // Set before handing the request over, so any build started meanwhile is refused
                // with SYNC_IN_PROGRESS.
                setSyncInProgress(true);
                getRequestInitListener().onRequestBuildComplete(request);
                return;
            }

            // The request didn't build because there was nothing to do
            error = RequestBuildError.REQUEST_EMPTY;
        }

        // Failure case cleanup
        setSyncInProgress(false);
        // Reached after clearing progress, which also notifies observers with false.
        getRequestInitListener().onRequestBuildFailed(error, command);
    }

    /**
     * A generic abort state switch for the SyncCoordinator
     */
    private void handleErrorState() {
        // Clears the loop guard as well, so the next onSyncRequired may trigger a re-read again.
        setSyncInProgress(false);
        outOfSyncLoop = false;
    }

    /**
     * Determines if sync is enabled.
     * @return true if we are up and syncing with the API,
     *         false otherwise
     */
    private boolean isSyncEnabled(Context context) {
        boolean enabled = false;

        // A NullPointerException here leaves sync treated as disabled.
        try {
            enabled = AppPreferences.getInstance(context).isSyncEnabled();
        } catch (NullPointerException npe) {
            ErrorHandler.logError(npe, TAG, true);
        }

        return enabled;
    }

    /**
     * Sets the sync progress state of the coordinator
     * @param inProgress new progress status of the coordinator
     */
    private void setSyncInProgress(boolean inProgress) {
        // If command move to true, trigger sync start event
        if (!syncInProgress && inProgress) {
            // Observers are notified only on a false to true change. Every call with false
            // notifies, even if the flag was already false.
            syncInProgress = true;
            getApiUiEventManager().notifyObservers(ApiEventType.SYNC_PROGRESS_CHANGED, true);
        }

        // If commands move to false, trigger sync finished
        if (!inProgress) {
            syncInProgress = false;
            getApiUiEventManager().notifyObservers(ApiEventType.SYNC_PROGRESS_CHANGED, false);
        }
    }

    /**
     * Initialize the request build from the given command in the {@link Command} enum on a new thread.
     * Delegates the request build to {@link #buildRequestThread(Command)}
     *
     * @param command the corresponding {@link Command} for the request being built
     */
    @Override
    public void buildRequest(Enum command, Object... args) {
        // Each call starts a new thread. command must be a SyncCoordinator.Command, because it is
        // cast without a check.
        new Thread(() -> buildRequestThread((Command) command)).start();
    }

    /**
     * Returns the {@link MapperHandler} for newly-created (on client-side) objects
     * @return mapper handler containing mappings for all data writes
     */
    public MapperHandler getWriteMapperHandler() {
        return dataProcessorCoordinator.getMapperHandler();
    }

    /**
     * Event handler for failed connections. This component acts when a sync request failed
     * while a sync is in progress and resets its sync state. This brings the sync engine to a
     * 'fresh' state it can start from when the connectivity returns
     *
     * @param failed The original failed request
     * @return true if no other component should attempt to handle this request
     */
    @Override
    public boolean handleConnectionError(RequestBase failed) {
        // Resets only when a sync request fails during a sync. Returns false so other components
        // also see the error.
        if (syncInProgress && failed instanceof RequestBaseSync)
            handleErrorState();

        return false; // Allow others to also handle connection error
    }

    /**
     * Handle the HTTP errors for a given response by delegating to the {@link SyncResponseDistributor}
     * @param failed original request that failed
     * @param statusCode status code of this call
     * @param stringResponse response with additional data of the failed request
     * @param headersResponse headersResponse with additional data of the failed request
     * @return true if no other component should handle this specific HTTP error
     */
    @Override
    public boolean handleHttpError(RequestBase failed, int statusCode, ResponseHttpError stringResponse, Map<String, String> headersResponse) {
        return syncResponseDistributor.handleHttpError(failed, statusCode, stringResponse, headersResponse);
    }

    /**
     * Handle positive responses from the given call
     * @param success originally succeeded call
     * @param statusCode status code of the response
     * @param response response to process into appropriate data types
     * @return true if handled and no other component should handle that call
     */
    @Override
    public boolean handleSuccess(RequestBase success, int statusCode, StringBuilder response) {
        return syncResponseDistributor.handleSuccess(success, statusCode, response);
    }

    public synchronized boolean isSyncInProgress() {
        return syncInProgress;
    }

    @Override
    public void onAchievementAlreadyUnlocked() {
        Timber.e("Sync error. Achievement already unlocked. Read from zero");
        setSyncInProgress(false);
        // Progress must be cleared first, or buildRequestThread would refuse with
        // SYNC_IN_PROGRESS. This runs on the calling thread, not a new one.
        buildRequestThread(Command.READ_FROM_ZERO);
    }

    @Override
    public void onAchievementNotFound() {
        // If the cleanup reports nothing left to clean, the sync stops here instead of reading
        // from zero again.
        if (dataProcessorCoordinator.handleSyncedAchievementCleanup()) {
            Timber.e("Sync error. Achievement not found. Locked synced achievements, read from zero");
            setSyncInProgress(false);
            buildRequestThread(Command.READ_FROM_ZERO);
        } else {
            Timber.e("Sync error. Achievement not found, achievements already cleaned up");
            handleErrorState();
        }
    }

    @Override
    public void onAuthorizationError() {
        setSyncInProgress(false);
    }

    @Override
    public void onCleanupAfterServerScrewedUpRequired(Integer newValue,
                                               Long currentlyLoadedBackupVersion) {
        // If either value is null, the call only logs and leaves sync progress unchanged.
        if (newValue != null && currentlyLoadedBackupVersion != null) {

            AppPreferences preferencesInstance = AppPreferences.getInstance(SevenApplication.getAppContext());
            Timber.v("Server restored from backup, do a cleanup." +
                    "API screwed up value is " + newValue +
                    " API sync version is " + currentlyLoadedBackupVersion +
                    " Local sync version is " + preferencesInstance.getSyncVersion());

            SyncableManager syncableManager = SyncableManager.newInstance();
            // Local cleanup runs before the stored version is lowered to the backup version, so
            // the READ below starts from that version.
            syncableManager.doCleanupAfterServerScrewedUp(currentlyLoadedBackupVersion);
            syncableManager.closeRealmInstance();

            // Update the sync versions
            preferencesInstance.setSyncVersion(currentlyLoadedBackupVersion);
            preferencesInstance.setSyncTimesScrewedUpValue(newValue);

            // We are done cleaning up, stop the sync progress and read all the resources back
            // from the restored server
            setSyncInProgress(false);

            buildRequest(SyncCoordinator.Command.READ);

        } else {
            Timber.e("New screwed up version or sync version came back null");
        }
    }

    @Override
    public void onNotEnoughHearts() {
        Timber.e("Not enough hearts error. Add some");
        // Sync progress is not changed here.
        dataProcessorCoordinator.handleNotEnoughHearts();
    }

    @Override
    public void onReadSuccess(StringBuilder response) {
        Timber.v("Read success: " + response.toString());

        // A READ leads to a WRITE only on success. The WRITE is built on a new thread after
        // progress is cleared.
        boolean successfulRead = dataProcessorCoordinator.handleReadResponse(response);

        // Notify coordinator that we're done with this request
        setSyncInProgress(false);

        // If a read is successful, we will start the write operation afterwards
        if (successfulRead) {
            buildRequest(SyncCoordinator.Command.WRITE);
        } else {
            getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }
    }

    @Override
    public void onResourceAlreadyDeleted(int code) {
        Timber.e("resource already deleted. Error code: " + code);
        dataProcessorCoordinator.handlePendingDeleteResourceCleanup();
        setSyncInProgress(false);
        // The pending-delete cleanup runs before clearing progress and reading again from zero.
        buildRequestThread(Command.READ_FROM_ZERO);
    }

    @Override
    public void onRetryLaterPossible(RequestBase original) {
        Timber.v("Another write sync request is being processed. The client can try execute the request later.");

        // Reset coordinator state as we can't have multiple concurrent syncs
        handleErrorState();
    }

    @Override
    public void onSyncError(RequestBase base, int statusCode, String response) {
        Timber.e("Sync error. status code " + statusCode + " with response: " + response);
        handleErrorState();
    }

    @Override
    public void onSyncRequired() {
        Timber.v("We're out of sync..");

        // Reset sync progress
        setSyncInProgress(false);

        // Only the first out-of-sync response triggers a re-read. A repeat before a write
        // completes disables sync.
        if (!outOfSyncLoop) {
            outOfSyncLoop = true;
            buildRequest(SyncCoordinator.Command.READ);
        }
        else {
            ErrorHandler.logError(new Exception("Out of sync endless loop prevented."), TAG, true);

            // Disable sync
            setSyncEnabledStatus(false);

            getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }
    }

    @Override
    public void onWorkoutAlreadyUnlocked() {
        Timber.e("Sync error. Workout already unlocked. Read from zero");
        dataProcessorCoordinator.handleWorkoutAlreadyAchievedCleanup();
        setSyncInProgress(false);
        // Cleanup runs before the read from zero, which is built synchronously after progress is
        // cleared.
        buildRequestThread(Command.READ_FROM_ZERO);
    }

    @Override
    public void onWriteSuccess(StringBuilder response) {
        Timber.v("Write success: " + (null == response ? "" : response.toString()));

        boolean successfulWrite = dataProcessorCoordinator.handleWriteResponse(response);

        // Notify coordinator that we're done with this request
        setSyncInProgress(false);

        if (successfulWrite) {
            // Send sync completed result to UI
            getApiUiEventManager().notifyObservers(ApiEventType.SYNC_COMPLETE_RESULT, true, null != response);

            // If we have active challenges stored, force update now
            if(ROOneOnOneChallengeManager.newInstance(AppPreferences.getInstance(getContext()))
                    .getNumActiveChallenges() > 0) {
                ApiCoordinator.getInstance(getContext()).initCommand(SocialCoordinator.Command.GET_CHALLENGES);
            }
        } else {
            getApiUiEventManager().notifyObservers(ApiEventType.CONNECTION_ERROR, RequestServerError.CLIENT);
        }

        // Reset after any write completion, successful or not, so the re-read guard covers only
        // one read-write cycle.
        outOfSyncLoop = false;
    }

    public void setSyncEnabledStatus(boolean syncEnabledStatus) {
        this.syncEnabled = syncEnabledStatus;
    }
}
