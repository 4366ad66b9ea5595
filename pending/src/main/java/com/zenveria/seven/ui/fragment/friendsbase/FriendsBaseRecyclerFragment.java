/*
 * Shared base for social list screens that reacts to API bus events, turns profile actions into
 * social commands and drives a pull-to-refresh spinner. Between onCreate and onDestroy it listens
 * for connection, social, report and challenge error events on the ApiCoordinator's event bus.
 * Subclasses supply fetchDataFromApi, which fetchDataFromApiCheck runs only when the device is
 * online. Connection, social and challenge errors all end in stopping the spinner.
 * setSwipeRefreshLayout must be called before setSwipeRefreshLayoutPullEnabled, which uses the
 * layout without a null check.
 */
package com.zenveria.seven.ui.fragment.friendsbase;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeWithdrawn;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenToast;
import com.zenveria.seven.ui.view.SevenToastType;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public abstract class FriendsBaseRecyclerFragment extends BaseRecyclerFragment implements
        ApiUiEventBus.ConnectionErrorListener, ApiUiEventBus.SocialErrorListener,
        ApiUiEventBus.ReportCompleteListener, ApiUiEventBus.ChallengeErrorListener {

    private static final String TAG = FriendsBaseRecyclerFragment.class.getSimpleName();
    /**
     * The same array is passed to subscribe in onCreate and unsubscribe in onDestroy, so both
     * calls always cover the same four events.
     */
    private static final ApiEventType[] apiUiEvents = new ApiEventType[] { ApiEventType.CONNECTION_ERROR,
            ApiEventType.SOCIAL_ERROR, ApiEventType.REPORT_COMPLETE, ApiEventType.CHALLENGE_ERROR };

    /**
     * Kept in dp and converted to pixels each time it is applied, both in setSwipeRefreshLayout
     * and when pulling is re-enabled.
     */
    private static final int DISTANCE_TO_TRIGGER_REFRESH_DP = 240;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RefreshListener refreshListener;

    private SevenToast sevenToast;
    /**
     * ignoreRefreshingLayoutStart makes requests to show the spinner do nothing while hide
     * requests still run. showErrors controls only the offline branch of fetchDataFromApiCheck.
     */
    private boolean ignoreRefreshingLayoutStart = false, showErrors = true;

    /**
     * When one is set, a swipe calls it instead of the default fetch in setSwipeRefreshLayout.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public FriendsBaseRecyclerFragment() { }

    /**
     * Changes the list in place and returns the same reference: the first recommendation whose
     * profile id equals userId gets a new ROConnection with the given status and the loop stops
     * there. A null list is returned as null and a list with no match comes back unchanged. equals
     * is called on each profile id checked, so those ids must be non-null.
     */
    public List<ROContactRecommendation> changeConnectionTypeForRecommendedContacts(List<ROContactRecommendation> contactRecommendations,
                                                                                   String userId,
                                                                                   ROConnectionStatus connectionStatus) {
        if (contactRecommendations != null) {
            for (int i = 0; i < contactRecommendations.size(); i++) {
                if (contactRecommendations.get(i).getProfile().getId().equals(userId)) {
                    contactRecommendations.get(i).getProfile().setConnection(new ROConnection(connectionStatus));
                    return contactRecommendations;
                }
            }
            return contactRecommendations;
        }
        return contactRecommendations;
    }

    /**
     * Same in-place update as the recommendation version, but on bare profiles: only the first
     * profile whose id equals userId changes, and a null or unmatched list is returned as is.
     */
    public List<ROProfile> changeConnectionTypeForUserInProfileList(List<ROProfile> profiles, String userId,
                                                                    ROConnectionStatus connectionStatus) {
        if (profiles != null) {
            for (int i = 0; i < profiles.size(); i++) {
                if (profiles.get(i).getId().equals(userId)) {
                    profiles.get(i).setConnection(new ROConnection(connectionStatus));
                    return profiles;
                }
            }
            return profiles;
        }
        return profiles;
    }

    public abstract void fetchDataFromApi();

    /**
     * When online, it clears any snackbar and hands off to the subclass fetch. When offline, it
     * stops the spinner. It reports CONNECTION through onConnectionError only if showErrors is set
     * and the fragment is resumed and valid. Here that callback just stops the spinner again, but
     * it is public and can be overridden.
     */
    public void fetchDataFromApiCheck() {
        if (AndroidUtils.hasConnectivity(getActivity())) {
            getBaseActivity().dismissSnackbar();
            fetchDataFromApi();
        } else {
            toggleSwipeRefreshingLayout(false);
            if (showErrors && isResumed() && isValid()) {
                onConnectionError(RequestServerError.CONNECTION);
            }
        }
    }

    @Override
    public ApiCoordinator getApiCoordinator() {
        return ApiCoordinator.getInstance(getActivity());
    }

    public ROProfile getMyProfile() {
        return getAppPreferences().getMyCachedProfile();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public boolean isSyncInProgress() {
        // Casts the component registered under SYNC, so that component must be a SyncCoordinator
        // or this throws ClassCastException.
        SyncCoordinator syncCoordinator = (SyncCoordinator) ApiCoordinator.getInstance(getActivity())
                .getApiComponent(ApiComponentType.SYNC);

        return syncCoordinator.isSyncInProgress();
    }

    public boolean isUserLoggedIn() {
        return getAppPreferences().isUserLoggedInToApi();
    }

    @Override
    public void onChallengeError(ChallengeErrorType errorType) {
        // Events that arrive while the fragment is not valid and resumed are dropped completely,
        // so no dialog appears and the spinner is not stopped.
        if (!isValidAndResumed()) {
            return;
        }

        // LIMIT_REACHED shows a dialog, expired links get an error toast and an account that is
        // already searching gets an info toast. The other listed cases share the generic error
        // toast. An unlisted value shows nothing but still reaches onSocialError below.
        switch (errorType) {
            case LIMIT_REACHED:
                ConfirmationDialog.newInstance(requireActivity())
                        .setCustomContentContentViewWithSevenButton(
                                ContextCompat.getDrawable(requireActivity(), R.drawable.friendchallenges_limitreached),
                                getString(R.string.limit_reached), getString(R.string.limit_reached_desc),
                                getString(R.string.ok), null
                        )
                        .showDialog();
                break;
            case CHALLENGE_EXPIRED:
                SevenToast.newInstance(requireContext(), getLifecycle())
                        .setType(SevenToastType.TOAST_ERROR)
                        .setTitle(getString(R.string.link_expired))
                        .setSubtitle(getString(R.string.link_expired_desc))
                        .show();
                break;
            case ACCOUNT_ALREADY_SEARCHING:
                SevenToast.newInstance(requireContext(), getLifecycle())
                        .setType(SevenToastType.TOAST_SUCCESS_INFO)
                        .setTitle(getString(R.string.already_looking))
                        .setSubtitle(getString(R.string.seven_will_notify_when_found))
                        .show();
                break;
            case CHALLENGE_ENDED:
            case CHALLENGE_EXISTS:
            case CANNOT_DECLINE_ACTIVE_CHALLENGE:
            case OTHER:
                SevenToast.newInstance(requireActivity(), getLifecycle()).showGenericErrorToast();
                break;
        }

        // Every handled challenge error also stops the refresh spinner through the social-error
        // path.
        onSocialError();
    }

    @Override
    public void onConnectionError(RequestServerError errorType) {
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the superclass teardown, while getActivity can still resolve the
        // coordinator.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);

        super.onDestroy();
    }

    public void onListItemActionClicked(ROProfile profile, ProfileActions.ListType listType,
                                        @Nullable FriendsFollowing.FollowingSource source) {
        // Turns the list context into an action type first, so list rows and profile screens share
        // one dispatch.
        onProfileActionClicked(profile, ProfileActionsUiUtils.getTypeByListType(listType), source);
    }

    public void onProfileActionClicked(ROProfile profile, ProfileActions.Type type) {
        // Defaults the analytics source to ORGANIC when the caller has none.
        onProfileActionClicked(profile, type, FriendsFollowing.FollowingSource.ORGANIC);
    }

    /**
     * Each case either sends one SocialCoordinator command keyed by the profile id or opens UI.
     * Only WITHDRAW_CHALLENGE_INVITE reads payload. Results come back asynchronously through the
     * bus listeners, not from this method.
     */
    public void onProfileActionClicked(ROProfile profile,
                                       ProfileActions.Type type,
                                       @Nullable FriendsFollowing.FollowingSource source,
                                       Object... payload) {
        ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(getBaseActivity());

        switch (type) {
            case FOLLOW:
                Log.d(TAG, "follow user "+profile.getUsername());

                apiCoordinator.initCommand(SocialCoordinator.Command.FOLLOW, profile.getId());
                // Follow is the only action that sends analytics here. The source may be null when
                // the caller is onListItemActionClicked.
                AnalyticsController.getInstance().sendEvent(new FriendsFollowing(source));
                break;
            case UNFOLLOW:
                Log.d(TAG, "unfollow user "+profile.getUsername());

                apiCoordinator.initCommand(SocialCoordinator.Command.UNFOLLOW, profile.getId());
                break;
            case REPORT:
                showReportDialog(ROReportType.PROFILE, null, profile.getId());
                break;
            case BLOCK:
                // Strangers and profiles that already block this user get a plain BLOCK. Any other
                // existing relationship uses BLOCK_EXISTING.
                if (profile.isStranger() || profile.isBlockedBy()) {
                    apiCoordinator.initCommand(SocialCoordinator.Command.BLOCK, profile.getId());
                } else {
                    apiCoordinator.initCommand(SocialCoordinator.Command.BLOCK_EXISTING, profile.getId());
                }
                break;
            case UNBLOCK:
                Log.d(TAG, "unblock user " + profile.getUsername());

                apiCoordinator.initCommand(SocialCoordinator.Command.UNBLOCK, profile.getId());
                break;
            case ACCEPT_FOLLOWER_REQUEST:
                Log.d(TAG, "accept follower request from user "+profile.getUsername());

                apiCoordinator.initCommand(SocialCoordinator.Command.ACCEPT_INVITE, profile.getId());
                break;
            case DECLINE_FOLLOWER_REQUEST:
                Log.d(TAG, "decline follower request from user "+profile.getUsername());

                apiCoordinator.initCommand(SocialCoordinator.Command.DECLINE_PENDING_INVITE, profile.getId());
                break;
            case REMOVE_FOLLOWING_REQUEST:
                Log.d(TAG, "remove following request to user "+profile.getUsername());

                apiCoordinator.initCommand(SocialCoordinator.Command.DELETE_PENDING_REQUEST, profile.getId());
                break;

            case EDIT:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SETTINGS_EDIT_PROFILE);
                break;
            case WITHDRAW_CHALLENGE_INVITE:
                // The first payload element must be a Long challenge id. Otherwise nothing is
                // sent, including the withdrawal analytics event.
                if (payload != null && payload.length > 0 && payload[0] instanceof Long) {
                    Log.d(TAG, "withdraw invite requested for challenge id " + payload[0]);

                    sendAnalyticsEvent(new SevenDayChallengeWithdrawn());
                    apiCoordinator.initCommand(SocialCoordinator.Command.CHALLENGE_REMOVE, payload[0]);
                }
                break;
            case CREATE_CHALLENGE_INVITE:
                // Resolves the coordinator through getApiCoordinator, which uses getActivity, and
                // passes two trailing null arguments after the profile id.
                getApiCoordinator().initCommand(SocialCoordinator.Command.CHALLENGE_INVITE, profile.getId(), null, null);
                break;
        }
    }

    @Override
    public void onReportComplete(ROReportType reportType, boolean succeeded) {
        // Report results are ignored when the fragment is not valid and resumed. Unlike the error
        // paths, this method never touches the spinner.
        if (!isValidAndResumed()) {
            return;
        }

        if (succeeded) {
            SevenToast.newInstance(getBaseActivity(), getLifecycle())
                    .setType(SevenToastType.TOAST_INFO)
                    .setTitle(reportType.getWrittenValue(getBaseActivity()))
                    .setSubtitle(getString(R.string.report_thank_you_feedback))
                    .show();
        } else {
            SevenToast.newInstance(getBaseActivity(), getLifecycle()).showGenericErrorToast();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSocialError() {
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void scrollToTop(boolean smooth) {
        super.scrollToTop(smooth);

        // After the base class scroll, it also jumps or smooth-scrolls the list to position 0, but
        // only when a view and a recycler view exist.
        if (getView() != null && getRecyclerView() != null) {
            if (smooth) {
                getRecyclerView().smoothScrollToPosition(0);
            } else {
                getRecyclerView().scrollToPosition(0);
            }
        }
    }

    public void setIgnoreRefreshingLayoutStart(boolean ignoreRefreshingLayoutStart) {
        this.ignoreRefreshingLayoutStart = ignoreRefreshingLayoutStart;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }
    
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        // A custom RefreshListener fully replaces the default action. Without one, the ignore flag
        // is cleared first so the spinner can be shown during the fetch that follows.
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            } else {
                setIgnoreRefreshingLayoutStart(false);
                fetchDataFromApiCheck();
            }
        });

        this.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_color_accent));
        // Sets the pull distance a gesture must reach before a refresh starts, 240 dp converted to
        // pixels for this screen.
        this.swipeRefreshLayout.setDistanceToTriggerSync(CommonUtils.getPxFromDp(requireActivity(), DISTANCE_TO_TRIGGER_REFRESH_DP));
    }

    public void setSwipeRefreshLayoutPullEnabled(boolean isEnabled) {
        // Disabling sets the trigger distance to Integer.MAX_VALUE so no pull can reach it, and
        // also disables the layout. Enabling restores the 240 dp distance.
        swipeRefreshLayout.setDistanceToTriggerSync(isEnabled
                ? CommonUtils.getPxFromDp(requireActivity(), DISTANCE_TO_TRIGGER_REFRESH_DP)
                : Integer.MAX_VALUE);

        getSwipeRefreshLayout().setEnabled(isEnabled);
    }

    /**
     * Does nothing when the fragment is not valid. The reported target is id when it is non-null
     * and userId otherwise; for example, a profile report passes a null id, so the user id is
     * sent.
     */
    public void showReportDialog(@NonNull ROReportType entityType, Long id, String userId) {
        if (!isValid()) {
            return;
        }

        // The order matters: the click handler maps position 0 to OFFENSIVE and any other position
        // to SPAM_OR_SCAM.
        ArrayList<String> reasonsText = new ArrayList<>();
        reasonsText.add(getString(R.string.reason_offensive));
        reasonsText.add(getString(R.string.reason_spam_scam));

        RecyclerSimpleDialog dialog = RecyclerSimpleDialog.newInstance(
                getString(R.string.why_are_you_reporting, entityType.getWrittenValue(getBaseActivity())), reasonsText);
        dialog.setOnItemClickedListener((title, pos, type) -> {
            ROReportReason reason = pos == 0 ? ROReportReason.OFFENSIVE : ROReportReason.SPAM_OR_SCAM;

            getApiCoordinator().initCommand(SocialCoordinator.Command.REPORT, entityType, reason, id == null ? userId : id);
        });

        dialog.show(requireFragmentManager(), "report_reason");
    }

    /**
     * Requests to show the spinner are dropped while the ignore flag is set. Both show and hide go
     * through a Handler made on the calling thread's Looper, so this must run on a thread that has
     * one. Showing is posted with no delay and hiding after 250 ms.
     */
    public void toggleSwipeRefreshingLayout(boolean setRefreshing) {
        if (setRefreshing && ignoreRefreshingLayoutStart) {
            return;
        }

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Checked again inside the delayed task, because the fragment can detach or the
            // activity can finish during the delay.
            if (this.swipeRefreshLayout == null || !isAdded() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Calls setRefreshing only when the state actually changes. If a hide is pending and a
            // show arrives, the hide still runs 250 ms later and turns the spinner off.
            if (setRefreshing && !this.swipeRefreshLayout.isRefreshing()) {
                this.swipeRefreshLayout.setRefreshing(true);
            }
            if (!setRefreshing && this.swipeRefreshLayout.isRefreshing()) {
                this.swipeRefreshLayout.setRefreshing(false);
            }
        }, setRefreshing ? 0 : 250);
    }
}
