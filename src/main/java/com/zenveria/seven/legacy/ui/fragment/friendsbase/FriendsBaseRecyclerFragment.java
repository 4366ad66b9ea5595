/*
 * Drives friend and social list screens: it links a SwipeRefreshLayout to data loading, sends
 * profile actions (follow, block, report, challenge) to the social API coordinator, and reacts to
 * API UI events. A pull on the layout runs handleSwipeRefresh, which hands off to a
 * RefreshListener if one is set, or else to fetchDataFromApiCheck. That method checks connectivity
 * before calling the subclass's fetchDataFromApi. Four event types are subscribed in onCreate and
 * unsubscribed in onDestroy. Their handlers stop the refresh indicator and show toasts or dialogs
 * only while the fragment is valid and resumed. Helper methods return new lists in which the
 * entries for one profile id carry a new connection status.
 */
package com.zenveria.seven.legacy.ui.fragment.friendsbase;

import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection;
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendation;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeWithdrawn;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.customview.common.SevenToast;
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Subclasses supply fetchDataFromApi and must call setSwipeRefreshLayout before using the
 * pull-enable toggle or the refresh indicator does anything.
 */
public abstract class FriendsBaseRecyclerFragment extends BaseRecyclerFragment implements
        ApiUiEventBus.ConnectionErrorListener,
        ApiUiEventBus.SocialErrorListener,
        ApiUiEventBus.ReportCompleteListener,
        ApiUiEventBus.ChallengeErrorListener {

    private static final String TAG = FriendsBaseRecyclerFragment.class.getSimpleName();

    private boolean ignoreRefreshingLayoutStart = false;      // if we dont want to display loading indicator for refreshing data
    /**
     * Only gates the no-connectivity error in fetchDataFromApiCheck; error events from the bus are
     * handled regardless.
     */
    private boolean showErrors = true;

    /**
     * The same array is passed to subscribe and unsubscribe, so both calls always cover the same
     * event set.
     */
    private static final ApiEventType[] apiUiEvents = {
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.SOCIAL_ERROR,
            ApiEventType.REPORT_COMPLETE,
            ApiEventType.CHALLENGE_ERROR
    };

    /**
     * Converted to pixels per device; a pull shorter than this does not start a refresh.
     */
    private static final int DISTANCE_TO_TRIGGER_REFRESH_DP = 240;

    /**
     * When registered, it fully replaces the default fetch-on-pull behaviour.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    private SevenToast sevenToast;

    private void handleSwipeRefresh(){
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            // Clears the flag so that the fetch started by this pull may show the spinner again.
            setIgnoreRefreshingLayoutStart(false);
            fetchDataFromApiCheck();
        }
    }

    /**
     * The position is the index of the tapped row in showReportDialog: 0 gives OFFENSIVE and any
     * other index gives SPAM_OR_SCAM, so the order of the dialog items and this mapping must stay
     * in step.
     */
    private void sendReport(ROReportType type, Long entityId, String entityName, String dialogTag, int checkedItem, String reason){

        ROReportReason reportReason;

        if(checkedItem == 0){
            //Offensive
            reportReason = ROReportReason.OFFENSIVE;
        }else{
            //Spam or scam
            reportReason = ROReportReason.SPAM_OR_SCAM;
        }
        // The report target is the numeric id when one is given, otherwise the name string; a
        // profile report passes a null id and the profile id string as the name.
        getApiCoordinator().initCommand(SocialCoordinator.Command.REPORT, type, reportReason, entityId == null ? entityName : entityId);

    }

    /**
     * Runs from a delayed post, so it re-checks that the fragment is still added and its activity
     * is not finishing, and only touches the layout when the requested state differs from the
     * current one.
     */
    private void applySwipeRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null && isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            if (refreshing && !swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }

            if (!refreshing && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Returns null for null input, otherwise an unmodifiable list of the same length from
     * Stream.toList(). Every entry whose profile id equals profileId is rebuilt, including
     * duplicates, and the rest are the same instances. Each entry needs a non-null profile and id,
     * because the comparison calls equals on the id.
     */
    public List<ROContactRecommendation> changeConnectionTypeForRecommendedContacts(List<ROContactRecommendation> contactInfo, String profileId, ROConnectionStatus connectionType) {
        if(contactInfo == null) return null;
        final List<ROContactRecommendation> list = contactInfo.stream()
                .map(entry -> changeRecommendationConnection(profileId, connectionType, entry)).toList();
        return list;
    }

    private static ROContactRecommendation changeRecommendationConnection(String profileId, ROConnectionStatus connectionType, ROContactRecommendation contact) {
        if (contact.getProfile().getId().equals(profileId)) {

            ROConnection newConnection = new ROConnection(connectionType);

            // Only the connection changes; the source value and score are carried over into the
            // new recommendation.
            return new ROContactRecommendation(contact.getProfile().updateConnection(newConnection), contact.getSource().getValue(), contact.getScore());
        } else {
            return contact;
        }
    }

    /**
     * Same contract as the recommendation variant: null in gives null out, matching entries are
     * replaced by updateConnection with a new ROConnection, and the result is unmodifiable.
     */
    public List<ROProfile> changeConnectionTypeForUserInProfileList(List<ROProfile> list, String profileId, ROConnectionStatus connectionType) {
        if(list == null){
            return null;
        }
        final List<ROProfile> newList = list.stream()
                .map(entry -> changeProfileConnection(profileId, connectionType, entry)).toList();

        return newList;
    }

    private static ROProfile changeProfileConnection(String profileId, ROConnectionStatus connectionType, ROProfile profile) {
        if (profile.getId().equals(profileId)) {
            final ROConnection connection = new ROConnection(connectionType);

            return profile.updateConnection(connection);
        } else {
            return profile;
        }
    }

    /**
     * Fetches this screen's data from the API; implemented by subclasses.
     */
    public abstract void fetchDataFromApi();

    /**
     * Without connectivity the subclass fetch is skipped entirely, so the spinner a pull may have
     * started has to be stopped here.
     */
    public void fetchDataFromApiCheck() {
        if (AndroidUtils.hasConnectivity(getActivity())) {
            getBaseActivity().dismissSnackbar();
            fetchDataFromApi();
        } else {
            // indicate that swipe refresh has stopped
            toggleSwipeRefreshingLayout(false);

            // The error goes through this class's own onConnectionError with a null request name,
            // so a subclass override sees it just like a bus event.
            if (showErrors && isResumed() && isValid())
                onConnectionError(RequestServerError.CONNECTION, null);
        }
    }

    /**
     * Needs a non-null layout and an attached fragment, since requireActivity throws when
     * detached; it also installs the pull handler, so call it once the view exists.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {

        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefreshLayout.setOnRefreshListener(this::handleSwipeRefresh);
        this.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_color_accent));
        this.swipeRefreshLayout.setDistanceToTriggerSync(CommonUtils.getPxFromDp(requireActivity(), DISTANCE_TO_TRIGGER_REFRESH_DP));
    }

    public void setSwipeRefreshLayoutPullEnabled(boolean enabled){
        // Integer.MAX_VALUE makes the trigger distance unreachable, and setEnabled turns gestures
        // off as well; re-enabling restores the 240 dp distance.
        swipeRefreshLayout.setDistanceToTriggerSync(enabled ? CommonUtils.getPxFromDp(requireActivity(), DISTANCE_TO_TRIGGER_REFRESH_DP) : Integer.MAX_VALUE);
        getSwipeRefreshLayout().setEnabled(enabled);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public boolean isSyncInProgress() {
        // Looks up the sync component on every call and casts it, so the SYNC entry must be a
        // SyncCoordinator.
        return ((SyncCoordinator) ApiCoordinator.getInstance(getActivity()).getApiComponent(ApiComponentType.SYNC))
                .isSyncInProgress();
    }

    public boolean isUserLoggedIn(){
        return getAppPreferences().isUserLoggedInToApi();
    }

    @Override
    public ApiCoordinator getApiCoordinator() {
        // Resolved on every call from the current activity rather than stored.
        return ApiCoordinator.getInstance(getActivity());
    }

    public ROProfile getMyProfile() {
        return getAppPreferences().getMyCachedProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribing in onCreate and unsubscribing in onDestroy keeps this fragment registered
        // for its whole lifetime, including while paused, which is why the handlers check resumed
        // state themselves.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
    }

    @Override
    public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    /**
     * Translates the list row's type into an action type and forwards the caller's analytics
     * source.
     */
    public void onListItemActionClicked(ROProfile profile, ProfileActions.ListType type, FriendsFollowing.FollowingSource source) {

        onProfileActionClicked(profile, ProfileActionsUiUtils.getTypeByListType(type), source);
    }

    public void onProfileActionClicked(ROProfile profile, ProfileActions.Type type) {
        // Callers without a source are counted as ORGANIC for the follow analytics event.
        onProfileActionClicked(profile, type, FriendsFollowing.FollowingSource.ORGANIC);
    }

    /**
     * Maps one action to one coordinator command or screen. The varargs are read only for
     * WITHDRAW_CHALLENGE_INVITE, and any type not listed is ignored.
     */
    public void onProfileActionClicked(final ROProfile profile, ProfileActions.Type type,
                                       FriendsFollowing.FollowingSource source,
                                       Object... optional) {

        final ApiCoordinator apiCoordinator = ApiCoordinator.getInstance(getBaseActivity());

        switch (type) {
            case EDIT:
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.SETTINGS_EDIT_PROFILE);
                break;
            case FOLLOW:
                Timber.d("follow user " + profile.getUsername());
                apiCoordinator.initCommand(SocialCoordinator.Command.FOLLOW, profile.getId());
                // The follow event carries the source passed in, so list rows and profile screens
                // are counted separately.
                AnalyticsController.getInstance().sendEvent(new FriendsFollowing(source));
                break;
            case UNFOLLOW:
                Timber.d("unfollow user " + profile.getUsername());
                apiCoordinator.initCommand(SocialCoordinator.Command.UNFOLLOW, profile.getId());
                break;
            case BLOCK:
                // does not have a relationship with this user or is blocked by user
                if (profile.isStranger() || profile.isBlockedBy()) {
                    apiCoordinator.initCommand(SocialCoordinator.Command.BLOCK, profile.getId());
                } else {
                    // Users with an existing relationship use the separate BLOCK_EXISTING command.
                    apiCoordinator.initCommand(SocialCoordinator.Command.BLOCK_EXISTING, profile.getId());
                }
                break;
            case REPORT:
                // The profile id travels in the entity-name slot with a null numeric id.
                showReportDialog(ROReportType.PROFILE, null, profile.getId());
                break;
            case UNBLOCK:
                Timber.d("unblock user " + profile.getUsername());
                apiCoordinator.initCommand(SocialCoordinator.Command.UNBLOCK, profile.getId());
                break;
            case ACCEPT_FOLLOWER_REQUEST:
                Timber.d("accept follower request from user " + profile.getUsername());
                apiCoordinator.initCommand(SocialCoordinator.Command.ACCEPT_INVITE, profile.getId());
                break;
            case DECLINE_FOLLOWER_REQUEST:
                Timber.d("decline follower request from user " + profile.getUsername());
                apiCoordinator.initCommand(SocialCoordinator.Command.DECLINE_PENDING_INVITE, profile.getId());
                break;
            case REMOVE_FOLLOWING_REQUEST:
                Timber.d("remove following request to user " + profile.getUsername());
                apiCoordinator.initCommand(SocialCoordinator.Command.DELETE_PENDING_REQUEST, profile.getId());
                break;
            case WITHDRAW_CHALLENGE_INVITE:
                // The first optional value must be a Long challenge id; anything else, or no
                // value, silently does nothing, and no analytics event is sent.
                if ((optional != null) && (optional.length > 0) && (optional[0] instanceof Long)) {
                    Timber.d("withdraw invite requested for challenge id " + optional[0]);
                    sendAnalyticsEvent(new SevenDayChallengeWithdrawn());
                    apiCoordinator.initCommand(SocialCoordinator.Command.CHALLENGE_REMOVE, optional[0]);
                }
                break;
            case CREATE_CHALLENGE_INVITE:
                // Only the profile id is supplied; the two remaining command arguments are passed
                // as null.
                getApiCoordinator().initCommand(SocialCoordinator.Command.CHALLENGE_INVITE, profile.getId(), null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Returns without showing anything when the fragment is not valid, so no report can be sent
     * then.
     */
    public void showReportDialog(ROReportType type, Long entityId, String entityName) {

        if(!isValid()){
            return;
        }

        // Row order defines the reason index read by sendReport: 0 is offensive and 1 is spam or
        // scam.
        final ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.reason_offensive));
        items.add(getString(R.string.reason_spam_scam));

        final RecyclerSimpleDialog dialog = RecyclerSimpleDialog.newInstance(getString(R.string.why_are_you_reporting, type.getReportName(getBaseActivity())),
                items);
        // The dialog's tag, the tapped position and the item text are forwarded; sendReport uses
        // the position to choose the reason.
        dialog.setOnItemClickedListener((dialogTag, position, item) -> {
            sendReport(type, entityId, entityName, dialogTag, position, item);
        });
        dialog.show(requireFragmentManager(), "report_reason");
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

    /**
     * Must run on a thread with a Looper, since the no-argument Handler binds to the current
     * thread. For example, show then hide within 250 ms posts the show at 0 ms and the hide at 250
     * ms, so the spinner is visible briefly instead of flickering.
     */
    public void toggleSwipeRefreshingLayout(final boolean refreshing) {
        // While the ignore flag is set, requests to show are dropped but requests to hide still go
        // through.
        if (refreshing && ignoreRefreshingLayoutStart) {
            return;
        }

        // showing the indicator is immediate, hiding it is delayed
        new Handler().postDelayed(() -> applySwipeRefreshing(refreshing), refreshing ? 0 : 250);
    }

    @Override
    public void onConnectionError(RequestServerError error, String requestName) {
        // Errors from silent requests leave the indicator as it is, so background calls do not
        // cancel a visible refresh.
        if (ErrorHandler.isNonSilentRequest(requestName)) {
            toggleSwipeRefreshingLayout(false);
        }
    }

    @Override
    public void onSocialError() {
        // Also called at the end of onChallengeError to stop the spinner after a challenge
        // failure.
        toggleSwipeRefreshingLayout(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReportComplete(ROReportType type, boolean success) {
        // Results that arrive while the fragment is paused or invalid are dropped, with no toast
        // shown later.
        if(isValidAndResumed()) {
            if (success) {
                // The toast title comes from the report type, so profile and other report types
                // read differently.
                SevenToast.newInstance(getBaseActivity(), getLifecycle()).setType(SevenToastType.TOAST_INFO)
                        .setTitle(type.getWrittenValue(getBaseActivity()))
                        .setSubtitle(getString(R.string.report_thank_you_feedback))
                        .show();

            } else {
                SevenToast.newInstance(getBaseActivity(), getLifecycle()).showGenericErrorToast();
            }
        }

    }


    @Override
    public void scrollToTop(boolean smooth){
        super.scrollToTop(smooth);
        // Skipped when the view is gone, which avoids touching a list after its view has been
        // destroyed.
        if (getView() != null && getRecyclerView() != null) {
            if (smooth) {
                getRecyclerView().smoothScrollToPosition(0);
            } else {
                getRecyclerView().scrollToPosition(0);
            }
        }
    }

    @Override
    public void onChallengeError(ChallengeErrorType error) {
        // This early return also skips onSocialError, so a challenge error received while paused
        // does not stop the spinner.
        if(!isValidAndResumed()){
            return;
        }

        switch (error){

            // A search already in progress is shown as informational success, not as an error.
            case ACCOUNT_ALREADY_SEARCHING: {
                SevenToast.newInstance(requireContext(), getLifecycle())
                        .setType(SevenToastType.TOAST_SUCCESS_INFO)
                        .setTitle(getString(R.string.already_looking))
                        .setSubtitle(getString(R.string.seven_will_notify_when_found)).show();
                break;
            }
            // The challenge limit gets a dialog with an image instead of a toast; the last
            // argument is null, passed to the dialog's last parameter.
            case LIMIT_REACHED: {

                ConfirmationDialog.newInstance(requireActivity()).setCustomContentContentViewWithSevenButton(
                        ContextCompat.getDrawable(requireActivity(), R.drawable.friendchallenges_limitreached),
                        getString(R.string.limit_reached),
                        getString(R.string.limit_reached_desc),
                        getString(R.string.ok),
                        null
                ).showDialog();
                break;
            }

            // An expired link gets its own error message, unlike the other failure types.
            case CHALLENGE_EXPIRED:{
                SevenToast.newInstance(requireContext(), getLifecycle()).setType(SevenToastType.TOAST_ERROR).setTitle(getString(R.string.link_expired))
                        .setSubtitle(getString(R.string.link_expired_desc)).show();
                break;
            }

            // These four cases share the generic error toast.
            case CHALLENGE_EXISTS:
            case CANNOT_DECLINE_ACTIVE_CHALLENGE:
            case CHALLENGE_ENDED:
            case OTHER:{
                SevenToast.newInstance(requireActivity(), getLifecycle()).showGenericErrorToast();
                break;
            }
            default:
                break;
        }

        // Runs after any case, including default, so every challenge error handled while resumed
        // hides the refresh indicator.
        onSocialError();
    }
}
