/*
 * Shows the user's notifications in a recycler view, pages through results from the API and sends
 * a tapped notification to the screen it points at. onCreate subscribes to two API UI events and
 * seeds the list from the cached notifications, and onCreateView starts a fetch when nothing is
 * shown or unseen notifications exist. Results arrive in onNotificationsAcquired, which replaces
 * or extends the list depending on the result offset, moves fetchOffset forward and rebuilds the
 * rows; reaching the last row asks for the next page. Opening or long-clicking a notification
 * stamps it read and queues it in changedNotifications, which onPause sends to the API and writes
 * back to the cache. Custom-workout feed notifications take two steps: openNotificationDetails
 * requests the single feed activity, and onSingleFeedActivityAcquired opens the workout once it
 * arrives.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.model.data.remotemodel.objects.RONotification;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationAction;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaFeedActivityDetail;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaProfile;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaProfileConnections;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaProfileCustomWorkouts;
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaWebpage;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.model.data.remotemodel.objects.helpers.RONotificationResult;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.misc.NotificationOpen;
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened;
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.legacy.service.api.ApiUiEventBus;
import com.zenveria.seven.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.ui.activity.MainActivity;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.NotificationsItem;
import com.zenveria.seven.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends FriendsBaseRecyclerFragment implements SevenRecyclerView.LastItemVisibleListener, ApiUiEventBus.NotificationsAcquiredListener, ApiUiEventBus.FeedSingleActivityListener, NotificationsItem.NotificationsClickListener {

    /**
     * Bundle key under which newInstance stores the JSON of a notification to open at once;
     * onCreateView reads it a single time and then drops the arguments.
     */
    private static final String ARG_OPENED_NOTIFICATION = "NotificationsFragment.ARG_OPENED_NOTIFICATION";
    /**
     * Intent extra, set to true, that a leagues action passes when it relaunches MainActivity.
     */
    public static final String NAVIGATE_TO_LEAGUE = "NAVIGATE_TO_LEAGUE";

    /**
     * The same array is used to subscribe in onCreate and to unsubscribe in onDestroy, so the two
     * calls always cover the same events.
     */
    private static final ApiEventType [] apiUiEvents = {
            ApiEventType.NOTIFICATIONS_ACQUIRED,
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED
    };

    /**
     * Rows currently shown, taken from the cache or built from API pages; an offset 0 result
     * replaces it and later pages are appended, and getAdapterData skips null entries.
     */
    private List<RONotification> notifications = new ArrayList<>();
    /**
     * Notifications stamped read since the last onPause; the contains check in
     * markNotificationAsRead keeps each one in here only once until onPause flushes and resets it.
     */
    private List<RONotification> changedNotifications = new ArrayList<>();
    /**
     * Set once a page comes back shorter than the requested limit, which stops
     * onLastItemVisibilityChanged from requesting more.
     */
    private boolean allNotificationsAcquired;
    /**
     * Offset for the next page request: 0 until the first result arrives, then the previous
     * result's offset plus its limit.
     */
    private int fetchOffset;
    private int fetchLimit;
    /**
     * Time bound sent with every page request; it is reset only by a full refresh, so every later
     * page of one refresh uses the same bound.
     */
    private SevenTimeStamp excludeLaterThan = SevenTimeStamp.now();
    /**
     * Carries whether the feed notification being opened is a comment from openNotificationDetails
     * over to onSingleFeedActivityAcquired, which passes it on and then clears it.
     */
    private boolean customNotificationIsComment;

    /**
     * True only when there was no cache; while it is set, getAdapterData shows only the footer, so
     * the empty-state comic does not appear before the first result.
     */
    private boolean fetchingFirstNotifications = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing here rather than in onCreateView keeps results arriving while the view is
        // rebuilt; onDestroy removes the subscription.
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().subscribeToEvents(this, apiUiEvents);
        List<RONotification> cachedNotifications = AppPreferences.getInstance(getActivity()).getCachedNotifications();
        // An empty cache means there is nothing to show until the first API result, so the empty
        // state is held back.
        if (cachedNotifications.isEmpty()) {
            fetchingFirstNotifications = true;
        } else {
            notifications = cachedNotifications;
        }
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setupWithBaseView(inflater, container, R.layout.fragment_scrolling_recycler_view);
        SevenRecyclerView recyclerView = view.findViewById(R.id.fragment_scrolling_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLastItemVisibleListener(this);
        recyclerView.setVerticalScrollBarEnabled(false);
        setRecyclerView(recyclerView);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        setSwipeRefreshLayout(swipeRefreshLayout);
        setSwipeRefreshLayoutPullEnabled(true);

        int unseenNotificationNumber = AppPreferences.getInstance(getContext()).getNumUnseenNotifications();

        // Refetches when nothing is shown or new notifications exist, but only with connectivity;
        // offline, the cached list stays as it is.
        if ((!hasAnyData() || unseenNotificationNumber > 0) && AndroidUtils.hasConnectivity(getActivity())) {
            fetchDataFromApi();
        }

        // Issues the notifications meta update and zeroes the local unseen count, so the next
        // onCreateView does not refetch for the same unseen items.
        if (unseenNotificationNumber > 0) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.UPDATE_NOTIFICATIONS_META, true);
            AppPreferences.getInstance(getActivity()).setNumUnseenNotifications(0);
        }

        if (getArguments() != null) {
            Gson gson = new Gson();

            // Parses the notification JSON handed over by newInstance; a null result means nothing
            // is opened.
            RONotification openedNotification = GsonUtils.getJsonObject(gson, getArguments().getString(ARG_OPENED_NOTIFICATION), RONotification.class,
                    null, false);
            // Clearing the arguments makes the passed notification open only once, not again each
            // time the view is recreated.
            setArguments(null);

            if (openedNotification != null) {
                openNotification(openedNotification, Referrer.SYSTEM_NOTIFICATON_BAR);
            }
        }

        return view;
    }

    @Override public void onDestroy() {
        ApiCoordinator.getInstance(getActivity()).getApiUiEventBus().unsubscribeFromEvents(this, apiUiEvents);
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // The list is refreshed on every resume, so read stamps added while another screen was
        // open are shown.
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.notifications));
        refreshRecyclerView();
    }

    /**
     * Full refresh that clears the list and restarts paging. Example: the first request uses limit
     * 40 and offset 0; a full page of 40 sets fetchOffset to 40, and a next page of 25 sets it to
     * 80 and marks the list complete, since 25 < 40.
     */
    @Override public void fetchDataFromApi() {
        notifications = new ArrayList<>();
        allNotificationsAcquired = false;
        excludeLaterThan = SevenTimeStamp.now();
        fetchLimit = 40;
        fetchOffset = 0;
        fetchNewDataFromApi();
    }

    private void fetchNewDataFromApi() {
        toggleSwipeRefreshingLayout(fetchOffset != 0); // Show refreshing if it is not the first access
        // The answer comes back asynchronously through onNotificationsAcquired, which advances the
        // paging state.
        ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.GET_NOTIFICATIONS, fetchLimit, fetchOffset,
                excludeLaterThan.getTimestamp());
    }

    /**
     * Builds the rows: only the footer while the first fetch is pending, the comic empty state
     * when the list is empty, and otherwise a small spacer followed by one row per non-null
     * notification; the footer always comes last.
     */
    @Override public List<AdapterItem> getAdapterData() {
        List<AdapterItem> adapterItems = new ArrayList<>();
        if (!fetchingFirstNotifications) {
            if (notifications.isEmpty()) {
                adapterItems.add(new ComicItem().withTopPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl))
                        .withImageResource(R.drawable.request_data)
                        .withTitleText(getString(R.string.no_notifications))
                        .withDescriptionText(getString(R.string.no_notifications_desc)));
            } else {
                adapterItems.add(new EmptyItem().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_xs)));
                for (RONotification n : notifications) {
                    if (n != null) {
                        adapterItems.add(new NotificationsItem(n, this));

                        // This runs on every rebuild of the rows, so handleNotificationAnalytics
                        // itself must skip ids it has already reported.
                        handleNotificationAnalytics(n);
                    }
                }
            }
        }
        adapterItems.add(new FooterItem().withBottomPadding(requireActivity().getResources().getDimensionPixelSize(R.dimen.spacing_m)));

        return adapterItems;
    }

    /**
     * Sends a billing analytics event the first time a notification of one of three subscription
     * types is seen, and records its id in a per-type list in preferences so rebuilds and later
     * sessions do not send it again. Null types and all other types do nothing.
     */
    private void handleNotificationAnalytics(RONotification notification) {
        if (notification.getType() == null) {
            return;
        }

        AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
        List<Long> longList;

        switch (notification.getType()) {
            case subscription_billing_issue:
                longList = appPreferences.getBillingIssueIdList();
                if (!longList.contains(notification.getId())) {
                    longList.add(notification.getId());
                    appPreferences.setBillingIssueIdList(longList);
                    AnalyticsController.getInstance().sendEvent(new BillingEvent(BillingEvent.Type.PAYMENT_FAILED_NOTIFICATION_RECEIVED));
                }
                break;
            case subscription_billing_issue_cancellation:
                longList = appPreferences.getClubCancelledIdList();
                if (!longList.contains(notification.getId())) {
                    longList.add(notification.getId());
                    appPreferences.setClubCancelledIdList(longList);
                    AnalyticsController.getInstance().sendEvent(new BillingEvent(BillingEvent.Type.CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_RECEIVED));
                }
                break;
            case canceled_subscription:
                longList = appPreferences.getSubscriptionCancelledIdList();
                if (!longList.contains(notification.getId())) {
                    longList.add(notification.getId());
                    appPreferences.setSubscriptionCancelledIdList(longList);
                    AnalyticsController.getInstance().sendEvent(new BillingEvent(BillingEvent.Type.SUBSCRIPTION_ENDED_NOTIFICATION_RECEIVED));
                }
                break;
        }
    }

    @Override public void onProfileImageClicked(ROShortProfile friend) {
        openProfile(friend.getId());
    }

    @Override public void onLastItemVisibilityChanged(boolean lastItemIsVisible) {
        // fetchOffset is 0 until the first page arrives, so reaching the last row during the
        // initial load does not request the first page a second time.
        if (lastItemIsVisible && !allNotificationsAcquired && fetchOffset != 0) {
            fetchNewDataFromApi();
        }
    }

    @Override
    public void onNotificationsAcquired(RONotificationResult notificationResult) {
        toggleSwipeRefreshingLayout(false);
        fetchingFirstNotifications = false;
        // Offset 0 marks a fresh first page, which replaces the list and is the only case written
        // to the cache here; any later page is appended.
        if (notificationResult.getOffset() == 0) {
            notifications = notificationResult.getNotifications();
            cacheNotifications();
        } else {
            notifications.addAll(notificationResult.getNotifications());
        }

        // Example: a result with offset 40 and limit 40 sets the next offset to 80.
        fetchOffset = notificationResult.getOffset() + notificationResult.getLimit();
        // A short page marks the end. When the total is an exact multiple of the limit, for
        // example 80 with limit 40, the third request returns 0 items, and 0 < 40 then ends
        // paging.
        allNotificationsAcquired = notificationResult.getNotifications().size() < notificationResult.getLimit();
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
    }

    private boolean hasAnyData() {
        return notifications != null && !notifications.isEmpty();
    }

    @Override public void onPause() {
        super.onPause();
        // Work is done only if something was stamped read: the changes go to the API, the cache is
        // rewritten so it keeps the read stamps, and a new batch is started.
        if (!changedNotifications.isEmpty()) {
            ApiCoordinator.getInstance(getActivity()).initCommand(SocialCoordinator.Command.UPDATE_NOTIFICATIONS, changedNotifications);
            cacheNotifications();
            changedNotifications = new ArrayList<>();
        }
    }

    /**
     * Caches at most the first 20 notifications, so 35 become 20 and 8 stay 8; a null or empty
     * list leaves the earlier cache untouched.
     */
    private void cacheNotifications() {
        if (notifications != null && !notifications.isEmpty()) {
            AppPreferences.getInstance(getActivity())
                    .setCachedNotifications(notifications.subList(0, Math.min(notifications.size(), 20)));
        }
    }

    @Override public void onNotificationClicked(RONotification notification) {
        openNotification(notification, Referrer.NOTIFICATION_LIST);
    }

    @Override public void onNotificationLongClicked(RONotification notification) {
        // A long click marks the notification read without opening anything.
        markNotificationAsRead(notification);
        refreshRecyclerView();
    }

    /**
     * The notification is stamped read and the open is logged only when openNotificationDetails
     * reports that it navigated; unsupported or unparsable notifications stay unread.
     */
    private void openNotification(RONotification notification, Referrer referrer) {
        if (openNotificationDetails(notification)) {
            markNotificationAsRead(notification);
            AnalyticsController.getInstance().sendEvent(new NotificationOpen(notification.getType(), referrer));
        }
    }

    private void markNotificationAsRead(RONotification notification) {
        // Only notifications that are unread and not yet queued get a read time and join the batch
        // that onPause sends.
        if (!changedNotifications.contains(notification) && notification.getReadAt() == null) {
            notification.setReadAt(RODateTime.now());
            changedNotifications.add(notification);
        }
    }

    @Override public void onMentionsClicked(ROMentionedProfile mentionedProfile) {
        openProfile(mentionedProfile.getProfileId());
    }

    /**
     * Second step of opening a custom-workout feed notification; the result is ignored unless the
     * fragment is valid and resumed.
     */
    @Override public void onSingleFeedActivityAcquired(ROFeedItem feedItem) {
        if (!isValidAndResumed()) {
            return;
        }

        toggleSwipeRefreshingLayout(false);

        try {
            Gson gson = new Gson();
            // A missing link anywhere in this chain throws NullPointerException, which the catch
            // below handles; customNotificationIsComment is then left as it was.
            long remoteId = feedItem.getActivity().getResourceCustomWorkoutActivity(gson)
                    .getCustomWorkout().getRemoteId();
            WorkoutManagerSync workoutManager = WorkoutManagerSync.newInstance(getRealm());
            RealmWorkout localWorkout = workoutManager.getWorkoutByRemoteId(remoteId);

            // A workout that exists locally opens as the user's own custom workout by its local
            // id; otherwise it opens by its remote id.
            if (localWorkout != null) {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.MY_CUSTOM_WORKOUT,
                        String.valueOf(localWorkout.getLocalId()),
                        Referrer.NOTIFICATION_LIST.getValue(),
                        String.valueOf(customNotificationIsComment));
            } else {
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CUSTOM_WORKOUT,
                        String.valueOf(remoteId),
                        String.valueOf(customNotificationIsComment));
            }

            // Cleared so a later feed notification does not inherit the comment flag.
            customNotificationIsComment = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when it started a navigation or the asynchronous feed fetch, and false when
     * data is missing, the action type is unknown, or the parsed meta is null for the types that
     * check it.
     */
    private boolean openNotificationDetails(RONotification notification) {

        // A missing notification or action triggers a full refresh of the list instead of any
        // navigation.
        if (notification == null || notification.getAction() == null) {
            fetchDataFromApi();
            return false;
        }

        RONotificationAction action = notification.getAction();
        // The action type is not known to this app build, so the user is offered an app update instead.
        if (action.getType() == null) {
            // Notification not supported yet
            showCannotShowDialog();
            return false;
        }

        // Each action type parses its meta with its own class; for the types that check the
        // result, a null parse reaches break and the method returns false.
        Gson gson = new Gson();

        switch (action.getType()) {
            case profile:
                RONotificationMetaProfile profile = gson.fromJson(
                        action.getMeta(),
                        RONotificationMetaProfile.class);

                if (profile != null) {
                    openProfile(profile.getProfileId());
                    return true;
                }
                break;
            case account_challenge:
                RONotificationMetaFeedActivityDetail feedDetail = gson.fromJson(
                        action.getMeta(),
                        RONotificationMetaFeedActivityDetail.class);

                // A feed activity id of 0 counts as absent, and the publisher's profile opens
                // instead.
                if (feedDetail != null && feedDetail.getFeedActivityId() != 0) {
                    openFeedDetail(feedDetail.getFeedActivityId(), null);
                } else {
                    openProfile(notification.getPublisher().getId());
                }

                return true;
            case referral:
                // A friend-joined referral opens that friend's profile; every other referral
                // notification logs the event and opens the referrals screen.
                if (notification.getType() == RONotificationType.referral_friend_joined) {
                    openProfile(notification.getPublisher().getId());
                } else {
                    AnalyticsController.getInstance().sendEvent(new ReferralsScreenDisplayed(Referrer.NOTIFICATION_LIST));
                    WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.REFERRALS);
                }

                return true;
            case profile_connections:
                RONotificationMetaProfileConnections connections = gson.fromJson(
                        action.getMeta(),
                        RONotificationMetaProfileConnections.class);

                if (connections != null) {
                    long profileId = connections.getProfileId();
                    // Follower and following open the matching list for the profile; any other
                    // connection type opens the profile itself.
                    switch (connections.getConnectionType()) {
                        case FOLLOWER:
                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FOLLOWERS, String.valueOf(profileId));
                            return true;
                        case FOLLOWING:
                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FOLLOWING, String.valueOf(profileId));
                            return true;
                        default:
                            openProfile(connections.getProfileId());
                            return true;
                    }
                }
                break;
            case profile_custom_workouts:
                RONotificationMetaProfileCustomWorkouts customWorkout = gson.fromJson(
                        action.getMeta(),
                        RONotificationMetaProfileCustomWorkouts.class);

                if (customWorkout != null) {
                    WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FRIENDS_CUSTOM_WORKOUTS,
                            String.valueOf(customWorkout.getProfileId()));
                    return true;
                }
                break;
            case feed_activity_detail:
                RONotificationMetaFeedActivityDetail feedActivityMeta = gson.fromJson(
                        action.getMeta(),
                        RONotificationMetaFeedActivityDetail.class);

                if (feedActivityMeta != null) {
                    // A created or updated custom workout needs its feed activity fetched first to
                    // find the workout, and onSingleFeedActivityAcquired finishes the job; the
                    // null check on the type keeps the comment comparison below from failing.
                    // Other activity types open the feed detail directly, with the comment id when
                    // one is given.
                    if (feedActivityMeta.getActivityType().isCustomWorkoutCreatedOrUpdated() && notification.getType() != null) {
                        toggleSwipeRefreshingLayout(true);
                        getApiCoordinator().initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY,
                                feedActivityMeta.getFeedActivityId());
                        customNotificationIsComment = notification.getType().equals(RONotificationType.commented_on_activity)
                                || notification.getType().equals(RONotificationType.also_commented_on_activity);
                    } else {
                        openFeedDetail(feedActivityMeta.getFeedActivityId(), feedActivityMeta.getCommentId());
                    }
                    return true;
                }
                break;
            case webpage:
                RONotificationMetaWebpage meta = gson.fromJson(
                        action.getMeta(),
                        RONotificationMetaWebpage.class);

                if (meta != null) {
                    WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.WEBVIEW, meta.getUrl(), null);
                    AnalyticsController.getInstance().sendEvent(new WebsiteLinkOpened(WebsiteLinkOpened.OpenedType.WEBSITE,
                            Referrer.NOTIFICATION_LIST));
                    return true;
                }
                break;
            // The three billing actions each log their tap event and open the info overlay with
            // the matching overlay type and the notification-list referrer.
            case subscription_billing_issue:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(BillingEvent.Type.PAYMENT_FAILED_NOTIFICATION_TAPPED));
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.INFO_OVERLAY,
                        InfoOverlayFragment.Type.SEVEN_CLUB_BILLING_ISSUE.getValue(), Referrer.NOTIFICATION_LIST.getValue());
                return true;
            case subscription_billing_issue_cancellation:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(BillingEvent.Type.CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_TAPPED));
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.INFO_OVERLAY,
                        InfoOverlayFragment.Type.SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE.getValue(), Referrer.NOTIFICATION_LIST.getValue());
                return true;
            case canceled_subscription:
                AnalyticsController.getInstance().sendEvent(new BillingEvent(BillingEvent.Type.SUBSCRIPTION_ENDED_NOTIFICATION_TAPPED));
                WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.INFO_OVERLAY,
                        InfoOverlayFragment.Type.SEVEN_CLUB_CANCELLED.getValue(), Referrer.NOTIFICATION_LIST.getValue());
                return true;
            case leagues:
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and clears the
                // activities above it; the extra tells it to show leagues.
                Intent intent = new Intent(getBaseActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(NAVIGATE_TO_LEAGUE, true);
                getBaseActivity().startActivity(intent);
                return true;
            default:
                // Just open the profile for any other action type
                openProfile(notification.getPublisher().getId());
                return true;
        }

        return false;
    }

    /**
     * profileId must not be null, since the comparison unboxes it; a negative id opens the Seven
     * Club info page instead of a profile.
     */
    private void openProfile(Long profileId) {
        if (profileId < 0) {
            SevenClubInfoStarter.openSevenClubInfoPage(getBaseActivity(), Referrer.NOTIFICATION_LIST);
        } else {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.PROFILE_BY_ID,
                    String.valueOf(profileId),
                    Referrer.NOTIFICATION_LIST.getValue());
        }
    }

    /**
     * With only a feed id the plain detail opens, and with a comment id as well both are passed; a
     * null feed id opens nothing.
     */
    private void openFeedDetail(@Nullable Long feedId, @Nullable Long commentId) {
        if (feedId != null && commentId == null) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FEED_DETAIL_BY_ID, String.valueOf(feedId));
        } else if (feedId != null) {
            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.FEED_DETAIL_BY_ID, String.valueOf(feedId),
                    String.valueOf(commentId));
        }
    }

    /**
     * Shown when the action type is unknown to this build; only the positive button opens the
     * app's Play store listing, and cancel just closes the dialog.
     */
    private void showCannotShowDialog() {
        ConfirmationDialog.newInstance(
                getActivity())
                .setCustomContentContentView(R.drawable.notifications_cannotshow,
                        R.string.notifications, R.string.update_to_see_notification_detail)
                .setPositiveButton(
                        getString(R.string.update))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener((label, type) -> onUpdateDialogButtonClicked(label, type))
                .showDialog();
    }

    private void onUpdateDialogButtonClicked(String label, ConfirmationDialog.ButtonType type) {
        if (type == ConfirmationDialog.ButtonType.POSITIVE) {
            // open the app on google play
            AndroidUtils.openThisAppOnGooglePlay(getActivity());
        }
    }

    public static NotificationsFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are set only when JSON is given, so onCreateView then has nothing to open at once.
     */
    public static NotificationsFragment newInstance(@Nullable String openedNotificationAsJson) {
        NotificationsFragment fragment = new NotificationsFragment();
        if (openedNotificationAsJson != null) {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_OPENED_NOTIFICATION, openedNotificationAsJson);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * An animated request scrolls smoothly to the first row; otherwise it jumps there at once.
     */
    @Override public void scrollToTop(boolean animated) {
        if (animated) {
            getRecyclerView().smoothScrollToPosition(0);
        } else {
            getRecyclerView().scrollToPosition(0);
        }
    }
}
