/*
 * Builds the duels screen as a list of adapter items and keeps it current by reacting to push
 * notifications and API results. onCreate subscribes the fragment to two event buses and onDestroy
 * unsubscribes it with the same event arrays, so the fragment gets callbacks only between those
 * two calls. fetchDataFromApi sends GET_CHALLENGES; its result, and the results of declining an
 * invite, stop the refresh spinner and refresh the list, while getAdapterData reads its lists from
 * ROOneOnOneChallengeManager. The acceptingChallengePending flag links a tap on Accept in the
 * invite dialog to the later onChallengeAcquired or onChallengeError callback. Login, sign-up and
 * token handling all go through the LoginHandler created in onCreate.
 */
package com.zenveria.seven.legacy.ui.fragment.duel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.workout.MatchmakingRequestClicked
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeAccepted
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeDeclined
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeLimitReached
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeInfoItem
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeProfileItem
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem
import com.zenveria.seven.ui.adapter.recycler.item.CompletedDuelsCard
import com.zenveria.seven.ui.adapter.recycler.item.ComposeItem
import com.zenveria.seven.ui.adapter.recycler.item.DuelCardItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialTextButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.SearchingForMatchItem
import com.zenveria.seven.ui.adapter.recycler.item.SettingsStatusTextItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.dialog.SevenButtonConfirmationDialog
import com.zenveria.seven.ui.fragment.duel.DuelsFragmentProfileClickListener
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment
import com.zenveria.seven.legacy.ui.fragment.matchMakingConfirmation.MatchmakingConfirmationFragment
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.Spacing

/**
 * Each listener interface here has a handler below that the API bus calls for one of the event
 * types in API_LISTENER_EVENTS.
 */
class DuelsFragment : FriendsFeedBaseActionFragment(), EventBus.FCMReceivedListener,
    ApiUiEventBus.AcquireTokenResultListener,
    ApiUiEventBus.ChallengesListAcquiredListener,
    ApiUiEventBus.MatchmakingSearchStarted,
    ApiUiEventBus.ChallengeAcquiredListener,
    ApiUiEventBus.ChallengeRemovedListener {

    /**
     * Set to true only in the Accept handler of the invite dialog. It is cleared by
     * onChallengeAcquired when the challenge has a sender profile, or by onChallengeError when the
     * fragment is valid and resumed. While it is false, onChallengeAcquired shows no toast.
     */
    private var acceptingChallengePending = false

    /**
     * Created in onCreate; onConnectionError, onTokenAcquired, signUp, onResume and
     * passedActivityResult all use it, so calling any of them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginHandler: LoginHandler
    /**
     * Logged-out users get only a comic and a sign-up button. Logged-in users get, in this order:
     * a top spacer, an info card when nothing is pending, the Active section, received invites, a
     * sent-invites summary, a completed-duels card, a find-a-challenger button that is hidden
     * while searching, a duel-a-friend button and a bottom spacer. Each section is added only when
     * its list is non-empty.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>>
        {
            // Read before the login check; its id is used below for the manager queries and, with
            // an empty-string fallback, for each duel card.
            val myProfile = AppPreferences.getInstance(baseActivity).myCachedProfile
            val dataSet = mutableListOf<AdapterItem<*>>()
            if (!isLoggedIn()) {
                //not logged in
                dataSet.add(
                    ComicItem()
                        .withTitleText(getString(R.string.duels))
                        .withDescriptionText(getString(R.string.duel_a_friend_sign_up) + " " + getString(R.string.sign_up_for_free_to_get_started) )
                        .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                        .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                        .withImageResource(R.drawable.icon_duel_large)
                        .withBottomPadding(getSpacing(Spacing.L))
                        .withTopPadding(getSpacing(Spacing.M))
                )
                dataSet.add(MaterialButtonItem().withText(getString(R.string.sign_up)).withClickListener {
                    signUp()
                })
                return dataSet
            }
            dataSet.add(
                EmptyItem().withHeight(getSpacing(Spacing.S))
            )
            // Every section below is built from what this manager returns for the current user id.
            val challengesManager = ROOneOnOneChallengeManager.newInstance(appPreferences)

            val currentUserId = myProfile.id
            val isSearchingForMatch = challengesManager.isCurrentlySearchingForMatch(currentUserId)

            val invitesReceived = challengesManager.getPendingReceivedInvites(currentUserId)
            val invitesSent = challengesManager.getPendingSentInvites(currentUserId)
            val challengesActive = challengesManager.getActiveChallenges(true)
            val challengesCompleted = challengesManager.completedChallenges

            // For example, a new user with no invites, no duels and no running search sees only
            // the info card, followed by the two buttons.
            if (invitesReceived.isEmpty() && invitesSent.isEmpty() && challengesActive.isEmpty() && challengesCompleted.isEmpty() && !isSearchingForMatch) {
                dataSet.add(
                    ChallengeInfoItem()
                        .withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.S), getSpacing(Spacing.SIDE), getSpacing(Spacing.M))
                )
            }

            // When a search is running, it adds the single Active title; the active-duels block
            // below then skips its own title so the heading is not shown twice.
            if (isSearchingForMatch){
                dataSet.add(TitleItem().withText(getString(R.string.active)).withBottomPadding(getSpacing(Spacing.XS)))
                dataSet.add(SearchingForMatchItem().withMargins(0, 0, 0, getSpacing(Spacing.S)))
            }

            if (challengesActive.isNotEmpty()) {
                if (!isSearchingForMatch)
                    dataSet.add(TitleItem().withText(getString(R.string.active)))
                // Only the last card gets a bottom margin of zero, because the M spacer after the
                // loop supplies the gap. With three duels, indices 0 and 1 get an S margin and
                // index 2 gets 0.
                for (i in challengesActive.indices) {
                    val challenge = challengesActive[i]
                    dataSet.add(DuelCardItem(myProfile.id ?: "", challenge, false, true, DuelsFragmentProfileClickListener(myProfile, this)).withClickListener {
                        // Requests the feed activity for this challenge; the result arrives in
                        // onSingleFeedActivityAcquired, which opens the details view.
                        apiCoordinator.initCommand(
                            SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                            challenge.challengeId,
                            ROActivityType.ACCOUNT_CHALLENGE
                        )
                    }
                        .withMargins(
                            getSpacing(Spacing.SIDE),
                            0,
                            getSpacing(Spacing.SIDE),
                            if (i == challengesActive.size - 1) 0 else getSpacing(Spacing.S)
                        ))
                }
                dataSet.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }


            if (invitesReceived.isNotEmpty()) {
                dataSet.add(
                    TitleItem().withText(getString(R.string.received_invites))
                        .withBottomPadding(getSpacing(Spacing.XS))
                )
                for (invite in invitesReceived) {
                    val person = invite.fromAccountShort
                    dataSet.add(
                        ChallengeProfileItem(
                            person,
                            invite.getInviteExpiresAt(requireActivity()),
                            object : ChallengeProfileItem.OnPersonClickedListener {
                                override fun onPersonClicked(profile: ROShortProfile) {
                                    // The invite is passed so that Decline can remove it; there is
                                    // no link invite id on this path, so it passes null.
                                    showAcceptChallengeDialog(profile, invite, null)
                                }

                                override fun onProfileImageClicked(imageUrl: String) {
                                    val dialog = ProfileImageDialog.newInstance(activity)
                                    dialog.openDialog(imageUrl, false)
                                }
                            }
                        )
                    )
                }
                dataSet.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            if (invitesSent.isNotEmpty()) {
                dataSet.add(
                    TitleItem().withText(getString(R.string.sent_invites))
                        .withBottomPadding(getSpacing(Spacing.XS))
                )
                // Shows the number of sent invites as its status text (for example "2" for two
                // invites), and a tap opens the full list of sent invites.
                dataSet.add(
                    SettingsStatusTextItem(R.string.view_all, R.drawable.icon_sent_invites, invitesSent.size.toString(), null).withListener {
                        WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.SENT_CHALLENGE_INVITES)
                    }.withSideMargins(getSpacing(Spacing.DP4))
                )
                dataSet.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            // Completed
            if (challengesCompleted.isNotEmpty()) {

                dataSet.add(
                    TitleItem().withText(getString(R.string.completed))
                        .withBottomPadding(getSpacing(Spacing.S))
                )


                dataSet.add(
                    ComposeItem {
                        // The completed section is a single summary card, not one row per duel; a
                        // tap opens the completed challenges screen.
                        CompletedDuelsCard(onClick = {
                            WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.COMPLETED_CHALLENGES)
                        })                    }
                )


                dataSet.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            // Hidden while a search is already running, so a second matchmaking request cannot be
            // started from this screen.
            if (!isSearchingForMatch) {
                dataSet.add(
                    MaterialButtonItem().withText(getString(R.string.find_a_challenger)).withClickListener {
                        findNewChallenger()
                    }
                )
            }

            dataSet.add(
                MaterialTextButtonItem().withText(getString(R.string.duel_a_friend)).withClickListener{
                    duelAFriend()
                }
            )
            dataSet.add(
                EmptyItem().withHeight(getSpacing(Spacing.M))
            )


            return dataSet
        }

    /**
     * Ignored when the fragment is not valid and resumed, for example when the result comes back
     * after the user has left the screen.
     */
    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
        if (isValidAndResumed) {
            startDetailsView(feedItem, false)
        }
    }

    private fun duelAFriend(){
        WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.CHALLENGE_A_FRIEND)
    }

    override fun onConnectionError(
        requestServerError: RequestServerError,
        requestClassName: String?
    ) {
        // The login handler sees the error first, then the base class does its own handling.
        loginHandler.handleConnectionError(requestServerError)
        super.onConnectionError(requestServerError, requestClassName)
    }

    /**
     * The first time, the request goes through the confirmation bottom sheet. Once the preference
     * flag is set, the request is sent directly and its result arrives in
     * onMatchmakingSearchStarted.
     */
    private fun findNewChallenger() {
        if (appPreferences.shownMatchmakingBottomSheet) {
            // send the search request directly if the
            // matchmaking bottom sheet was already shown
            sendAnalyticsEvent(MatchmakingRequestClicked())
            apiCoordinator.initCommand(SocialCoordinator.Command.FIND_CHALLENGER)
        } else {
            // otherwise ask for confirmation first
            baseActivity.openBottomSheet(MatchmakingConfirmationFragment())
        }
    }

    /**
     * The title uses the sender's first name when a profile is given and a generic title
     * otherwise. Decline removes the challenge only when an invite is given; Accept sends
     * CHALLENGE_INVITE with the profile id and the link invite id.
     */
    private fun showAcceptChallengeDialog(
        selectedProfile: ROShortProfile?,
        invite: ROOneOnOneChallenge?,
        linkChallengeInviteId: String?
    ) {
        // Returns without showing anything when the fragment cannot host a dialog.
        if (!isValidAndResumed) {
            return
        }
        val view =
            LayoutInflater.from(requireActivity())
                .inflate(R.layout.view_seven_day_challenge_send_invite, (view as ViewGroup?), false)
        val title = view.findViewById<TextView>(R.id.duel_title)
        if (selectedProfile != null) {

            title.text = getString(R.string.invited_you_to_a_duel, selectedProfile.firstName)
        } else title.setText(R.string.duel)

        val bullet1 = view.findViewById<TextView>(R.id.bullet_1)
        val bullet2 = view.findViewById<TextView>(R.id.bullet_2)
        bullet1.text = "• " + getString(R.string.all_workouts_count)
        bullet2.text = "• " + getString(R.string.outgoing_duel_starts_one_day_after_accepted)

        SevenButtonConfirmationDialog.newInstance()
            .withConfirmButton(getString(R.string.accept)) { dialog: AlertDialog ->
                acceptingChallengePending = true
                sendAnalyticsEvent(SevenDayChallengeAccepted())
                toggleSwipeRefreshingLayout(true)
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.CHALLENGE_INVITE, selectedProfile?.id,
                    null, linkChallengeInviteId
                )
                dialog.cancel()
            }
            .withCancelButton(getString(R.string.decline)) { dialog: AlertDialog ->
                toggleSwipeRefreshingLayout(true)
                if (invite != null) {
                    sendAnalyticsEvent(SevenDayChallengeDeclined())
                    // delete the invitation
                    apiCoordinator.initCommand(
                        SocialCoordinator.Command.CHALLENGE_REMOVE,
                        invite.challengeId
                    )
                }
                dialog.cancel()
            }
            .showDialog(view)
    }

    /**
     * Refetches on any notification, whatever its type or action; fetchDataFromApi itself decides
     * whether a request is actually sent.
     */
    override fun onFCMReceived(
        notificationType: String?,
        notificationAction: String?
    ) {
        fetchDataFromApi()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes to FCM events here and to API events on the next line; onDestroy undoes both
        // with the same arrays, so keep each pair in sync.
        DataChangeManager.getInstance().eventBus.subscribeToEvents(this, *POST_LIKED_EVENTS)
        ApiCoordinator.getInstance(activity).apiUiEventBus.subscribeToEvents(this, *API_LISTENER_EVENTS)
        loginHandler = LoginHandler(baseActivity, null)
        isHomePressHook = true
    }

    /**
     * Sends nothing when the fragment is not resumed or the user is not logged in. It also skips
     * the request while a sync is in progress, so repeated triggers do not queue duplicate
     * GET_CHALLENGES commands.
     */
    override fun fetchDataFromApi() {
        if (!isValidAndResumed || !isLoggedIn()) {
            // do not fetch
            return
        }
        if (!isSyncInProgress) {
            swipeRefreshLayout.isEnabled = true

            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)

        }
    }

    /**
     * The passed list is not used; the refresh builds the items from the challenge manager in
     * getAdapterData.
     */
    override fun onChallengesListAcquired(challenges: MutableList<ROOneOnOneChallenge>?) {
        toggleSwipeRefreshingLayout(false)
        refreshRecyclerView()
    }

    override fun onChallengeAcquired(challenge: ROOneOnOneChallenge?) {
        // Only an acquisition that follows a tap on Accept and carries a sender profile gets the
        // toast and refresh; any other acquired challenge is ignored here. The sender's first name
        // fills the subtitle.
        if (acceptingChallengePending && challenge != null && challenge.fromAccountShort != null) {
            acceptingChallengePending = false
            toggleSwipeRefreshingLayout(false)
            SevenToast.newInstance(requireActivity(), lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_accepted))
                .setSubtitle(
                    getString(
                        R.string.challenge_with_user_starts_tomorrow,
                        challenge.fromAccountShort.firstName
                    )
                )
                .show()
            refreshRecyclerView()
        }
    }

    override fun onChallengeError(errorType: ChallengeErrorType) {
        // Errors that arrive while the fragment is not resumed are dropped entirely, including the
        // base-class handling and the pending-flag reset.
        if (!isValidAndResumed) {
            return
        }
        if (acceptingChallengePending) {
            acceptingChallengePending = false
        }
        // The limit-reached analytics event is sent with the matchmaking referrer before the base
        // class handles the error.
        if (errorType == ChallengeErrorType.LIMIT_REACHED) {
            sendAnalyticsEvent(SevenDayChallengeLimitReached.referredFromMatchmaking())
        }
        super.onChallengeError(errorType)
    }

    /**
     * Stops the spinner and refreshes the list whether or not the removal succeeded.
     */
    override fun onChallengeRemoved(challengeId: Long?, success: Boolean) {
        toggleSwipeRefreshingLayout(false)
        refreshRecyclerView()
    }

    override fun onMatchmakingSearchStarted(success: Boolean) {
        // A successful matchmaking start reloads the challenge list so the screen can show the new
        // search state; on failure nothing is reloaded.
        if (success) {
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DataChangeManager.getInstance().eventBus.unsubscribeFromEvents(this, *POST_LIKED_EVENTS)
        ApiCoordinator.getInstance(activity).apiUiEventBus.unsubscribeFromEvents(this, *API_LISTENER_EVENTS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_scrolling_recycler_view, container, false)
        // The recycler view and swipe layout are assigned before refreshRecyclerView is called, so
        // the first list is drawn into this view.
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.isVerticalScrollBarEnabled = false
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        changeAnimationDuration(0)
        refreshRecyclerView()

        return setupWithBaseView(view)
    }

    /**
     * Does nothing at all unless the fragment is resumed; the else branch returns early, so in
     * that case the login handler never sees the token result.
     */
    override fun onTokenAcquired(success: Boolean) {
        if (isResumed) {
            baseActivity.invalidateOptionsMenu()

            // Uses SET_DATA_AND_REFRESH so the list switches between the logged-out and logged-in
            // layouts after the token result.
            refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        } else return

        loginHandler.handleTokenAcquired(success)
    }



    private fun isLoggedIn(): Boolean {
        // Reads the login state from preferences on every call instead of storing it, so every
        // caller gets the current value.
        return AppPreferences.getInstance(activity).isUserLoggedInToApi
    }

    private fun signUp() {
        loginHandler.launchSelectLoginDialog(Referrer.PROFILE, true)
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.duels)
        // Pull-to-refresh is enabled only when the cached profile id is not empty.
        setSwipeRefreshLayoutPullEnabled(myProfile.id != "")
        // Login data passed in the fragment's bundle is forwarded to the login handler as an
        // activity result with fixed request and result codes. The bundle is cleared only when
        // AUTH_ID is present, so it is handled once; a bundle without AUTH_ID is kept and checked
        // again on the next resume.
        if (bundledInformation != null) {
            val intent = Intent()
            val authId = bundledInformation!!.getString("AUTH_ID")
            val accessToken = bundledInformation!!.getString("ACCESS_TOKEN")
            val email = bundledInformation!!.getString("EMAIL")
            if (authId != null) {
                intent.putExtra("AUTH_ID", authId)
                intent.putExtra("ACCESS_TOKEN", accessToken)
                intent.putExtra("EMAIL", email)
                loginHandler.handleActivityResult(42001, 42002, intent)
                bundledInformation = null
            }
        }
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All activity results go to the login handler.
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }


    /**
     * The base-class callback is overridden with no action, so feed data changes do not affect
     * this screen.
     */
    override fun feedActivityDataChanged(show: Boolean) {
        //ignore

    }

    companion object {
        /**
         * Holds only FCM_RECEIVED, which is delivered to onFCMReceived.
         */
        private val POST_LIKED_EVENTS = arrayOf(
            EventType.FCM_RECEIVED
        )
        /**
         * Each entry needs a matching handler in this class or its base class; the same array is
         * passed to both subscribe and unsubscribe.
         */
        private val API_LISTENER_EVENTS = arrayOf(
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.CHALLENGES_LIST_ACQUIRED,
            ApiEventType.MATCHMAKING_STARTED,
            ApiEventType.CHALLENGE_ACQUIRED,
            ApiEventType.CHALLENGE_REMOVED

        )
    }
}
