/*
 * Hosts the notifications list as a Compose screen inside a fragment, loading data through
 * NotificationsViewModel and turning each tapped notification into navigation. On creation it
 * starts loading, clears the unread count and removes system-bar notifications. If it was created
 * with a serialized notification in its arguments, it handles that tap once before building the
 * view. Every tap runs through dispatchNotificationAction, which parses the action's meta JSON
 * according to the action type, opens the matching screen, dialog or activity, and returns whether
 * it handled the tap. Custom-workout feed items need an extra fetch: the request starts there, the
 * result arrives in onSingleFeedActivityAcquired, and commentedOnActivity carries state between
 * the two.
 */
package com.zenveria.seven.ui.screens.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationActionType
import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.remotemodel.objects.RONotification
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationArena
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationArenaLobby
import com.zenveria.seven.legacy.core.network.model.remoteobjects.RONotificationGiftCard
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaFeedActivityDetail
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaProfile
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaProfileConnections
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaProfileCustomWorkouts
import com.zenveria.seven.model.data.remotemodel.objects.RONotificationMetaWebpage
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.misc.NotificationOpen
import com.zenveria.seven.service.analytics.events.misc.WebsiteLinkOpened
import com.zenveria.seven.service.analytics.events.monetization.BillingEvent
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.notifications.pushnotification.SevenFirebaseMessagingHandler
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.sevenTypographyM3
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.infoOverlay.InfoOverlayFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.util.GsonUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single-line, ellipsized top-app-bar title composable showing the notifications string.
 */
val notificationsTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.notifications),
        fontWeight = FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
/**
 * Back-arrow icon content, auto-mirrored so it points the other way in right-to-left layouts.
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Localized description"
    )
}

/**
 * Serves as the NotificationScreenListener passed into the Compose screen, and as a
 * FeedSingleActivityListener for the asynchronous custom-workout lookup.
 */
class NotificationsFragment : BrowsableBaseFragment(),
    ApiUiEventBus.FeedSingleActivityListener, NotificationScreenListener
{
    private val viewModel: NotificationsViewModel by viewModel()
    // True when the pending custom-workout fetch came from a comment notification; it is written
    // when the fetch starts and read, then reset to false, when the result arrives.
    private var commentedOnActivity = false

    companion object {
        /**
         * Bundle key for the JSON string of a notification opened from the system bar.
         */
        private const val ARG_OPENED_NOTIFICATION = "NotificationsFragment.ARG_OPENED_NOTIFICATION"
        /**
         * Boolean extra put on the MainActivity intent for leagues notifications.
         */
        const val NAVIGATE_TO_LEAGUE = "NAVIGATE_TO_LEAGUE"

        @JvmStatic
        @JvmOverloads
        fun newInstance(openedNotification: String? = null) =
            NotificationsFragment().apply {
                // Arguments are attached only when a notification string is given, so non-null
                // arguments in onCreateView mean the screen was opened from a system notification.
                openedNotification?.let {
                    arguments = Bundle().apply {
                        putString(ARG_OPENED_NOTIFICATION, openedNotification)
                    }
                }
            }
    }


    // Runs once per fragment instance, not once per view, so loading, the unread reset and
    // dismissing system notifications do not repeat when only the view is recreated.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coordinator is handed to the view model before the first load request.
        viewModel.apiCoordinator = ApiCoordinator.getInstance(requireContext())
        viewModel.loadNotifications()
        viewModel.clearUnreadNotificationCount()
        // Removes the app's notifications already shown in the system bar, since the list is now
        // on screen.
        // Dismiss any existing notification
        SevenFirebaseMessagingHandler.cancelAnyExistingNotifications(baseActivity.applicationContext)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Parses the opened notification from its JSON argument; a null result skips the tap
        // entirely.
        if (arguments != null) {
            val openedNotification = GsonUtils.getJsonObject(
                Gson(),
                requireArguments().getString(ARG_OPENED_NOTIFICATION),
                RONotification::class.java,
                null,
                false
            )
            // Clearing the arguments makes the tap one-shot: when the view is created again, for
            // example on return from the back stack, the same notification is not opened a second
            // time.
            arguments = null
            openedNotification?.let {
                // Uses the system-bar referrer, so a successful dispatch marks the notification
                // read and logs it like a list tap.
                handleNotificationTap(it, Referrer.SYSTEM_NOTIFICATON_BAR)
            }
        }
        // The UI is built in code; the Scaffold's inner padding is passed down so the list starts
        // below the top bar.
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view lifecycle rather than when the
            // view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SevenTheme(typography = sevenTypographyM3) {
                    // enterAlways lets the medium app bar collapse as the list scrolls and
                    // reappear as soon as the user scrolls back; it is wired through the
                    // Scaffold's nestedScroll modifier.
                    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
                        rememberTopAppBarState()
                    )
                    Scaffold(
                        modifier = Modifier
                            .nestedScroll(scrollBehavior.nestedScrollConnection),
                        topBar = {
                                 MediumTopAppBar(
                                     title = {
                                         Text(text = stringResource(id = R.string.notifications))
                                     },
                                     navigationIcon = {
                                         IconButton(
                                             onClick = {
                                                 this@NotificationsFragment.activity?.onBackPressed()
                                             }
                                         ) {
                                             Icon(
                                                 imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                                 contentDescription = null
                                             )
                                         }
                                     },
                                     scrollBehavior = scrollBehavior
                                 )
                        },
                        content = { innerPadding ->
                            val notifications by viewModel.notifications.observeAsState()
                            val refreshing by viewModel.refreshing.observeAsState()
                            NotificationScreen(
                                notifications,
                                refreshing ?: false,
                                this@NotificationsFragment,
                                innerPadding
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so the observer goes away with the view and is added
        // afresh when the view is recreated.
        viewModel.hasError.observe(viewLifecycleOwner, ::showRequestError)
    }

    private fun showRequestError(error: RequestServerError?) {
        // Null errors are ignored, and the toast only shows while the fragment is resumed, so an
        // error arriving in the background produces no toast.
        error?.let { requestError ->
            if (isValidAndResumed) {
                SevenToast
                    .newInstance(requireContext(), lifecycle)
                    .setType(SevenToastType.TOAST_ERROR)
                    .setTitle(requestError.getMessage(requireContext()))
                    .show()
            }
        }
    }

    // Opens feed detail only when there is an activity id. For example, (12, null) opens activity
    // 12, (12, 5) opens it with comment id 5 as an extra argument, and a null activity id opens
    // nothing.
    private fun openFeedActivity(activityId: Long?, commentId: Long?) {
        if (activityId != null && commentId == null) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.FEED_DETAIL_BY_ID,
                activityId.toString(),
                Referrer.NOTIFICATION_LIST.value
            )
        } else if (activityId != null) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.FEED_DETAIL_BY_ID,
                activityId.toString(),
                commentId.toString(),
                Referrer.NOTIFICATION_LIST.value
            )
        }
    }

    // Paging and pull-to-refresh share loadNotifications; refresh passes true.
    override fun onLoadMore() {
        viewModel.loadNotifications()
    }

    override fun onRefresh() {
        viewModel.loadNotifications(true)
    }

    // List taps use the NOTIFICATION_LIST referrer for the NotificationOpen event.
    override fun onNotificationCLick(notification: RONotification) {
        handleNotificationTap(notification, Referrer.NOTIFICATION_LIST)
    }

    // Avatar taps neither mark the notification read nor send NotificationOpen. They open the
    // publisher's profile, except for arena notifications and anonymous gift cards, which take the
    // normal dispatch path.
    override fun onProfileImageCLicked(notification: RONotification) {
        val gson = GsonUtils.getGsonWithTypeAdapters()
        if (notification.action?.type == RONotificationActionType.arena) {
            dispatchNotificationAction(notification)
        } else if (notification.action?.type == RONotificationActionType.gift_card) {
            // A null parse result, such as missing meta, makes the avatar tap do nothing.
            val giftCard = gson.fromJson(notification.action.meta, RONotificationGiftCard::class.java)
            if (null != giftCard) {
                if (giftCard.anonymous) {
                    dispatchNotificationAction(notification)
                } else{
                    // open profile for sender
                    openProfile(notification.publisher.id)
                }
            }
        } else {
            openProfile(notification.publisher.id)
        }
    }

    override fun onMentionsClicked(profile: ROMentionedProfile) {
        openProfile(profile.profileId)
    }

    // Marks the notification read and logs NotificationOpen only when dispatch reports the tap
    // handled; a false result, such as the update dialog, leaves it unread.
    private fun handleNotificationTap(notification: RONotification, referrer: Referrer) {
        if (dispatchNotificationAction(notification)) {
            viewModel.markNotificationAsRead(notification)
            AnalyticsController.instance
                .sendEvent(NotificationOpen(notification.type, referrer))
        }
    }

    @SuppressWarnings("CyclomaticComplexMethod")
    private fun dispatchNotificationAction(notification: RONotification?): Boolean {
        notification?.action?.let { notificationAction ->
            // Neither the action type nor the notification type is known to this version,
            // so ask the user to update the app
            if (notificationAction.type ==  null && notification.type == null) {
                showUpdateDialog()
                return false
            }
            // Gson with the app's type adapters, used to read each action's meta into the class
            // for that action.
            val gson = GsonUtils.getGsonWithTypeAdapters()
            // An action with a null type but a known notification type reaches else and opens the
            // publisher's profile.
            when(notificationAction.type) {
                RONotificationActionType.referral -> {
                    // Friend-joined referrals open the publisher's profile; other referral
                    // notifications open the referrals screen and log that it was shown.
                    if (notification.type == RONotificationType.referral_friend_joined) {
                        openProfile(notification.publisher.id)
                    } else {
                        AnalyticsController.instance
                            .sendEvent(ReferralsScreenDisplayed(Referrer.NOTIFICATION_LIST))
                        WorkoutBrowsableActivity.startActivity(
                            baseActivity,
                            InnerFragmentType.REFERRALS
                        )
                    }
                    return true
                }
                RONotificationActionType.gift_card -> {
                    // The dialog shows only for giftCardReceived; other notification types with
                    // this action still count as handled, although nothing opens.
                    if (notification.type == RONotificationType.giftCardReceived) {
                        val giftCard = gson.fromJson(notificationAction.meta, RONotificationGiftCard::class.java)
                        GiftCardReceivedDialog
                            .newInstance(giftCard, notification.publisher.firstName.orEmpty())
                            .show(parentFragmentManager, null)
                    }
                    return true
                }
                RONotificationActionType.profile -> {
                    // Opens the profile named in meta; a null parse falls through to return false.
                    gson.fromJson(notificationAction.meta, RONotificationMetaProfile::class.java)?.let {
                        openProfile(it.profileId)
                        return true
                    }
                }
                RONotificationActionType.account_challenge -> {
                    val metaFeedActivityDetail = gson.fromJson(
                        notificationAction.meta, RONotificationMetaFeedActivityDetail::class.java)
                    // A feedActivityId of 0 is treated the same as missing meta.
                    if (metaFeedActivityDetail != null && 0L != metaFeedActivityDetail.feedActivityId) {
                        openFeedActivity(metaFeedActivityDetail.feedActivityId, null)
                    } else {
                        // no feed activity in meta, fall back to the publisher's profile
                        openProfile(notification.publisher.id)
                    }
                    return true
                }
                RONotificationActionType.profile_connections -> {
                    gson.fromJson(notificationAction.meta, RONotificationMetaProfileConnections::class.java)?.let {
                        // The followers or following list opens for the profile in meta; any other
                        // connection status opens that profile instead.
                        when (it.connectionType) {
                            ROConnectionStatus.FOLLOWER -> {
                                WorkoutBrowsableActivity.startActivity(
                                    baseActivity,
                                    InnerFragmentType.FOLLOWERS,
                                    it.profileId.toString()
                                )
                            }
                            ROConnectionStatus.FOLLOWING -> {
                                WorkoutBrowsableActivity.startActivity(
                                    baseActivity,
                                    InnerFragmentType.FOLLOWING,
                                    it.profileId
                                )
                            }
                            else -> {
                                openProfile(it.profileId)
                            }
                        }
                        return true
                    }
                }
                RONotificationActionType.webpage -> {
                    gson.fromJson(notificationAction.meta,
                        RONotificationMetaWebpage::class.java)?.let {
                            // Opens the meta URL in the in-app web view and logs a website-link
                            // event with the notification list as referrer.
                            WorkoutBrowsableActivity.startActivity(
                                baseActivity,
                                InnerFragmentType.WEBVIEW,
                                it.url, null
                            )
                        AnalyticsController.instance.sendEvent(
                            WebsiteLinkOpened(
                                WebsiteLinkOpened.OpenedType.WEBSITE,
                                Referrer.NOTIFICATION_LIST
                            )
                        )
                        return true
                    }
                }
                RONotificationActionType.feed_activity_detail -> {
                    gson.fromJson(notificationAction.meta,
                        RONotificationMetaFeedActivityDetail::class.java)?.let {
                        // if it's refer to a custom workout created/updated, go to the Custom
                        // Workout Detail instead of feed
                        if (it.activityType?.isCustomWorkoutCreatedOrUpdated() == true &&
                            notification.type != null) {
                            apiCoordinator.initCommand(
                                SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY,
                                it.feedActivityId
                            )
                            // Saved for that later callback; it is true for commented_on_activity
                            // and also_commented_on_activity.
                            commentedOnActivity = (
                                    notification.type == RONotificationType.commented_on_activity
                                    || notification.type == RONotificationType.also_commented_on_activity)
                        } else {
                            // All other feed activities open the feed detail, passing the comment
                            // id when meta has one.
                            openFeedActivity(it.feedActivityId, it.commentId)
                        }
                        return true
                    }
                }
                RONotificationActionType.profile_custom_workouts -> {
                    gson.fromJson(
                        notificationAction.meta, RONotificationMetaProfileCustomWorkouts::class.java)?.let {
                        // Opens the custom-workouts list of the profile given in meta.
                        WorkoutBrowsableActivity
                            .startActivity(
                                baseActivity,
                                InnerFragmentType.FRIENDS_CUSTOM_WORKOUTS,
                                it.profileId.toString()
                            )
                        return true
                    }
                }
                // Each of the three billing actions logs its own BillingEvent type, then opens the
                // info overlay with the matching club state and the notification list as referrer.
                RONotificationActionType.canceled_subscription -> {
                    AnalyticsController.instance
                        .sendEvent(BillingEvent(BillingEvent.Type.SUBSCRIPTION_ENDED_NOTIFICATION_TAPPED))
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.INFO_OVERLAY,
                        InfoOverlayFragment.Type.SEVEN_CLUB_CANCELLED.value,
                        Referrer.NOTIFICATION_LIST.value
                    )
                    return true
                }
                RONotificationActionType.subscription_billing_issue -> {
                    AnalyticsController.instance
                        .sendEvent(BillingEvent(BillingEvent.Type.PAYMENT_FAILED_NOTIFICATION_TAPPED))
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.INFO_OVERLAY,
                        InfoOverlayFragment.Type.SEVEN_CLUB_BILLING_ISSUE.value,
                        Referrer.NOTIFICATION_LIST.value
                    )
                    return true
                }
                RONotificationActionType.subscription_billing_issue_cancellation -> {
                    AnalyticsController.instance
                        .sendEvent(BillingEvent(BillingEvent.Type.CLUB_CANCELED_BILLING_ISSUE_NOTIFICATION_TAPPED))
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.INFO_OVERLAY,
                        InfoOverlayFragment.Type.SEVEN_CLUB_CANCELLED_BY_BILLING_ISSUE.value,
                        Referrer.NOTIFICATION_LIST.value
                    )
                    return true
                }
                RONotificationActionType.subscriptions -> {
                    // nothing is opened for a cancellation survey
                    if (notification.type != RONotificationType.cancellation_survey) {
                        WorkoutBrowsableActivity.startActivity(
                            baseActivity,
                            InnerFragmentType.RETENTION_OFFER
                        )
                    }
                    // Handled either way, so even a cancellation survey, which opens nothing, is
                    // marked read.
                    return true
                }
                RONotificationActionType.leagues -> {
                    // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, closing activities
                    // above it and delivering this intent to it instead of creating another
                    // instance.
                    val intent = Intent(baseActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra(NAVIGATE_TO_LEAGUE, true)
                    }
                    baseActivity.startActivity(intent)
                    return true
                }

                RONotificationActionType.arena -> {
                    // Unlike the ?.let branches, arena and arena lobby return false explicitly
                    // when meta does not parse, so the tap is not marked read.
                    val meta = gson.fromJson(
                        notificationAction.meta, RONotificationArena::class.java
                    ) ?: return false
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.ARENA, false,
                        meta.arenaId.toString(), "NOTIFICATIONS"
                    )
                    return true
                }

                RONotificationActionType.arena_lobby-> {
                    val meta = gson.fromJson(
                        notificationAction.meta, RONotificationArenaLobby::class.java
                    ) ?: return false
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.ARENA_LOBBY, false,
                        meta.arenaId.toString()
                    )
                    return true
                }

                else -> {
                    openProfile(notification.publisher.id)
                    return true
                }
            }

        }
        return false
    }

    private fun openProfile(profileId: String?) {
        // Accounts flagged by ROProfile.isPerigeeAccount open the club info page; every other id
        // opens OTHERS_PROFILE.
        if (ROProfile.isPerigeeAccount(profileId)) {
            SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.NOTIFICATION_LIST)
        } else if (appPreferences.myCachedProfile.id == profileId) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, profileId)
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, profileId)
        }
    }

    // Shown when neither the action type nor the notification type is known to the app.
    private fun showUpdateDialog() {
        ConfirmationDialog.newInstance(activity)
            .setCustomContentContentView(
                R.drawable.notifications_cannotshow,
                R.string.notifications,
                R.string.update_to_see_notification_detail
            )
            .setPositiveButton(getString(R.string.update))
            .setNegativeButton(getString(R.string.cancel))
            .setButtonListener{ _: String?, whichButton: ConfirmationDialog.ButtonType ->
                openAppOnPlayStore(whichButton)
            }
            .showDialog()
    }

    private fun openAppOnPlayStore(whichButton: ConfirmationDialog.ButtonType) {
        // Only the positive button opens the app's store page; any other button just closes the
        // dialog.
        if (whichButton == ConfirmationDialog.ButtonType.POSITIVE) {
            AndroidUtils.openThisAppOnGooglePlay(activity)
        }
    }

    // Receives the feed activity requested in the feed_activity_detail branch and is ignored
    // unless the fragment is resumed.
    override fun onSingleFeedActivityAcquired(feedActivity: ROFeedItem) {
        if (!isValidAndResumed) return
        try {
            val activityType = feedActivity.activity.getResourceCustomWorkoutActivity(Gson())
            val customWorkout = activityType?.customWorkout
            val workoutId = customWorkout?.remoteId
            // Looks for a local copy in the fragment's realm by the workout's remote id. If one is
            // found, the local workout screen opens with its local id; otherwise the custom
            // workout screen opens with the remote id.
            val localWorkout = workoutId?.toLong()?.let {
                WorkoutManagerSync
                    .newInstance(realm)
                    .getWorkoutByRemoteId(it)
            }
            if (localWorkout != null) {
                WorkoutBrowsableActivity
                    .startActivity(
                        baseActivity,
                        InnerFragmentType.MY_CUSTOM_WORKOUT,
                        localWorkout.localId.toString(),
                        Referrer.NOTIFICATION_LIST.value, commentedOnActivity.toString()
                    )
            } else {
                WorkoutBrowsableActivity
                    .startActivity(
                        baseActivity,
                        InnerFragmentType.CUSTOM_WORKOUT,
                        workoutId.toString(), commentedOnActivity.toString()
                    )
            }

            // Reset so that a later fetch not started from a comment notification does not inherit
            // the flag.
            commentedOnActivity = false
        } catch (e: NullPointerException) {
            // A NullPointerException anywhere above is only logged; navigation is skipped and
            // commentedOnActivity keeps its value.
            e.printStackTrace()
        }
    }
}
