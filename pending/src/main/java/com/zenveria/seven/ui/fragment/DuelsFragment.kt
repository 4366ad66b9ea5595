/*
 * Shows the duels screen as a recycler list built from the challenges stored for the signed-in
 * user, or a sign-up prompt when nobody is logged in. fetchDataFromApi sends a GET_CHALLENGES
 * command through apiCoordinator, and the answers come back as ApiUiEventBus callbacks. These
 * callbacks are subscribed in onCreate and dropped in onDestroy. They stop the refresh spinner and
 * call refreshRecyclerView so getAdapterData's sections match the stored data. The
 * acceptingChallengePending flag links the accept dialog to the later onChallengeAcquired or
 * onChallengeError callback. FCM pushes and a successful matchmaking start also trigger a
 * re-fetch, and login steps go through the shared LoginHandler.
 */
package com.zenveria.seven.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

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
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeInfoItem
import com.zenveria.seven.ui.adapter.recycler.item.ChallengeProfileItem
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem
import com.zenveria.seven.ui.adapter.recycler.item.CompletedDuelsCard
import com.zenveria.seven.ui.adapter.recycler.item.DuelCardItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.MaterialTextButtonItem
import com.zenveria.seven.ui.adapter.recycler.item.SearchingForMatchItem
import com.zenveria.seven.ui.adapter.recycler.item.SettingsStatusTextItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.dialog.SevenButtonConfirmationDialog
import com.zenveria.seven.ui.fragment.friendsbase.FriendsFeedBaseActionFragment
import com.zenveria.seven.ui.view.ChallengesGraphHeaderView
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.Spacing

class DuelsFragment : FriendsFeedBaseActionFragment(), EventBus.FCMReceivedListener,
    ApiUiEventBus.AcquireTokenResultListener,
    ApiUiEventBus.ChallengesListAcquiredListener,
    ApiUiEventBus.ChallengeAcquiredListener,
    ApiUiEventBus.ChallengeRemovedListener,
    ApiUiEventBus.MatchmakingSearchStarted {

    companion object {
        /**
         * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so
         * the two calls stay matched; only FCM pushes come from the data-change bus.
         */
        private val UI_EVENTS: Array<EventType> = arrayOf(EventType.FCM_RECEIVED)
        /**
         * CONNECTION_ERROR has no listener interface in the class header; it reaches the
         * onConnectionError override further down.
         */
        private val API_UI_EVENTS = arrayOf(
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.CHALLENGES_LIST_ACQUIRED,
            ApiEventType.MATCHMAKING_STARTED,
            ApiEventType.CHALLENGE_ACQUIRED,
            ApiEventType.CHALLENGE_REMOVED
        )
    }

    /**
     * Assigned in onCreate; signUp, onConnectionError, onResume, onTokenAcquired and
     * passedActivityResult use it, so they must not run before onCreate or the lateinit access
     * throws.
     */
    private lateinit var loginHandler: LoginHandler

    /**
     * Set when the user confirms Accept in the invite dialog, and cleared by the first
     * onChallengeAcquired that carries a sender or by onChallengeError. While it is false,
     * onChallengeAcquired ignores incoming challenges, so no acceptance toast appears for them.
     */
    private var acceptingChallengePending: Boolean = false

    private fun duelAFriend() {
        WorkoutBrowsableActivity.startActivity(requireActivity(), InnerFragmentType.CHALLENGE_A_FRIEND)
    }

    /**
     * Picks one of three paths. If a search is already running, only an info toast is shown and no
     * request is sent. If the matchmaking bottom sheet was shown before, the click is logged and
     * FIND_CHALLENGER is sent straight away. Otherwise the confirmation bottom sheet opens first.
     * The flag is the value captured when the list was last built.
     */
    private fun findNewChallenger(isCurrentlySearchingForMatch: Boolean) {
        if (isCurrentlySearchingForMatch)
            SevenToast
                .newInstance(requireActivity(), lifecycle)
                .setType(SevenToastType.TOAST_SUCCESS_INFO)
                .setTitle(requireActivity().getString(R.string.already_looking))
                .setSubtitle(requireActivity().getString(R.string.seven_will_notify_when_found))
                .show()
        else if (appPreferences.shownMatchmakingBottomSheet) {
            sendAnalyticsEvent(MatchmakingRequestClicked())
            apiCoordinator.initCommand(SocialCoordinator.Command.FIND_CHALLENGER)
        } else
            baseActivity.openBottomSheet(MatchmakingConfirmationFragment())
    }

    /**
     * Read from preferences on every call rather than cached, so a login that completes while this
     * fragment lives changes the next fetch and list build.
     */
    private fun isLoggedIn() = AppPreferences.getInstance(activity).isUserLoggedInToApi

    /**
     * Either nullable argument changes the dialog. A null profile gives the generic duel title and
     * sends a null id with the accept command. A null challenge means Decline sends no removal.
     * The only caller shown passes a null link id.
     */
    private fun showAcceptChallengeDialog(profile: ROShortProfile?, challenge: ROOneOnOneChallenge?, challengeLinkId: String?) {
        // Prevents showing a dialog for a fragment that is detached or in the background.
        if (!isValidAndResumed) return
        val innerLayout = LayoutInflater.from(requireActivity())
            .inflate(R.layout.view_seven_day_challenge_send_invite, view as ViewGroup?, false)
        val duelTitle = innerLayout.findViewById<TextView>(R.id.duel_title)

        if (profile != null)
            duelTitle.text = getString(R.string.invited_you_to_a_duel, profile.firstName)
        else
            duelTitle.setText(R.string.duel)

        innerLayout.findViewById<TextView>(R.id.bullet_1).text = "• ${getString(R.string.all_workouts_count)}"
        innerLayout.findViewById<TextView>(R.id.bullet_2).text ="• ${getString(R.string.outgoing_duel_starts_one_day_after_accepted)}"

        SevenButtonConfirmationDialog.newInstance()
            .withConfirmButton(getString(R.string.accept)) { alertDialog ->
                acceptingChallengePending = true
                sendAnalyticsEvent(SevenDayChallengeAccepted())
                toggleSwipeRefreshingLayout(true)
                apiCoordinator.initCommand(SocialCoordinator.Command.CHALLENGE_INVITE, profile?.id, null, challengeLinkId)
                alertDialog.cancel()
            }
            .withCancelButton(getString(R.string.decline)) { alertDialog ->
                toggleSwipeRefreshingLayout(true)
                // Declining sends CHALLENGE_REMOVE only when the invite's challenge is known, and
                // onChallengeRemoved later stops the spinner and rebuilds the list.
                challenge?.let {
                    sendAnalyticsEvent(SevenDayChallengeDeclined())
                    apiCoordinator.initCommand(SocialCoordinator.Command.CHALLENGE_REMOVE, it.challengeId)
                }
                alertDialog.cancel()
            }
            .showDialog(innerLayout)
    }

    private fun signUp() {
        loginHandler.launchSelectLoginDialog(null, Referrer.PROFILE, true)
    }

    override fun fetchDataFromApi() {
        if (!isValidAndResumed) return
        // Fetches only for a logged-in user with no sync running, and enables pull-to-refresh only
        // on that path.
        if (isLoggedIn() && !isSyncInProgress) {
            swipeRefreshLayout.isEnabled = true
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
        }
    }

    /**
     * Logged out, the list has a comic prompt and a sign-up button. Logged in, it has a spacer,
     * optional sections for searching/active, received invites, sent invites and completed, then
     * two buttons and a spacer. For example, with two active duels, one received invite and no
     * search running, this gives eleven items: spacer, Active title, two duel cards, spacer,
     * Received title, one profile row, spacer, two buttons, spacer.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val items = mutableListOf<AdapterItem<*>>()
        // Every manager query below is keyed by this cached profile's id.
        val myProfile = AppPreferences.getInstance(baseActivity).myCachedProfile

        if (!isLoggedIn()) {
            items.add(
                ComicItem()
                    .withTitleText(getString(R.string.duels))
                    .withDescriptionText("${getString(R.string.duel_a_friend_sign_up)} ${getString(R.string.sign_up_for_free_to_get_started)}")
                    .withDescriptionStyle(R.style.TextAppearance_Seven_Body2)
                    .withTitleStyle(R.style.TextAppearance_Seven_Headline6)
                    .withImageResource(R.drawable.icon_duel_large)
                    .withBottomPadding(getSpacing(Spacing.L))
                    .withTopPadding(getSpacing(Spacing.M))
            )

            items.add(MaterialButtonItem().withText(getString(R.string.sign_up)).withClickListener {
                signUp()
            })
        } else {
            items.add(EmptyItem().withHeight(getSpacing(Spacing.S)))

            // The sections come from this manager's view of the challenges held in preferences.
            // Fresh server data arrives separately through fetchDataFromApi and the callbacks.
            val mng = ROOneOnOneChallengeManager.newInstance(appPreferences)
            val isCurrentlySearchingForMatch = mng.isCurrentlySearchingForMatch(myProfile.id)
            val pendingInvitesReceived = mng.getPendingReceivedInvites(myProfile.id)
            val pendingInvitesSent = mng.getPendingSentInvites(myProfile.id)
            val activeChallenges = mng.getActiveChallenges(true)
            val completedChallenges =  mng.getCompletedChallenges()

            // The explanatory info card appears only when all four lists are empty and no search
            // is running.
            if (pendingInvitesReceived.isEmpty() && pendingInvitesSent.isEmpty() && activeChallenges.isEmpty() && completedChallenges.isEmpty() && !isCurrentlySearchingForMatch)
                items.add(
                    ChallengeInfoItem()
                        .withMargins(getSpacing(Spacing.SIDE), getSpacing(Spacing.S), getSpacing(Spacing.SIDE), getSpacing(Spacing.M))
                )

            // The searching card sits under the Active title. The check at the next block skips a
            // second Active title when this one was already added.
            if (isCurrentlySearchingForMatch) {
                items.add(
                    TitleItem()
                        .withText(getString(R.string.active))
                        .withBottomPadding(getSpacing(Spacing.XS))
                )
                items.add(SearchingForMatchItem().withMargins(0, 0, 0, getSpacing(Spacing.S)))
            }

            if (activeChallenges.isNotEmpty()) {
                if (!isCurrentlySearchingForMatch)
                    items.add(TitleItem().withText(getString(R.string.active)))

                activeChallenges.forEachIndexed { index, challenge ->
                    items.add(
                        DuelCardItem(myProfile.id, challenge, false, true, object : ChallengesGraphHeaderView.OnPersonClickedListener {
                            override fun onPersonClickedListener(profileId: String) {
                                // Tapping your own avatar opens your profile. Any other id opens
                                // that profile, with the id and the referrer passed as arguments.
                                if (myProfile.id == profileId)
                                    WorkoutBrowsableActivity.startActivity(
                                        baseActivity,
                                        InnerFragmentType.MY_PROFILE,
                                    )
                                else WorkoutBrowsableActivity.startActivity(
                                        baseActivity,
                                        InnerFragmentType.PROFILE_BY_ID,
                                        arrayOf(profileId.toString(), Referrer.PROFILE.value)
                                    )
                            }
                        })
                        .withClickListener {
                            // Asks for the feed activity of this challenge; the answer is handled
                            // in onSingleFeedActivityAcquired, which opens the details view.
                            apiCoordinator.initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, challenge.challengeId, ROActivityType.ACCOUNT_CHALLENGE)
                        }
                        .withMargins(
                            getSpacing(Spacing.SIDE), 0,
                            getSpacing(Spacing.SIDE),
                            if (index == activeChallenges.size - 1) 0 else getSpacing(Spacing.S))
                    )
                }

                items.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            if (pendingInvitesReceived.isNotEmpty()) {
                items.add(
                    TitleItem().withText(getString(R.string.received_invites)).withBottomPadding(getSpacing(Spacing.XS))
                )

                pendingInvitesReceived.forEach { challenge ->
                    val account = challenge.fromAccountShort
                    // The expiry text is computed once per list build, so it only changes when the
                    // list is rebuilt.
                    val expireAtText = challenge.getInviteExpiresAt(requireActivity())

                    items.add(
                        ChallengeProfileItem(account, expireAtText, object : ChallengeProfileItem.OnPersonClickedListener {
                            override fun onPersonClicked(profile: ROShortProfile?) {
                                // Passes the invite's challenge so Decline in the dialog can
                                // remove it; no link id applies here.
                                showAcceptChallengeDialog(profile, challenge, null)
                            }

                            override fun onProfileImageClicked(imageUrl: String?) {
                                ProfileImageDialog.newInstance(activity).openDialog(imageUrl, false)
                            }
                        })
                    )
                }

                items.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            if (pendingInvitesSent.isNotEmpty()) {
                items.add(
                    TitleItem().withText(getString(R.string.sent_invites)).withBottomPadding(getSpacing(Spacing.XS))
                )

                // Sent invites are not listed one by one: a single row shows their count and opens
                // the sent-invites screen.
                items.add(
                    SettingsStatusTextItem(R.string.view_all, R.drawable.icon_sent_invites, pendingInvitesSent.size.toString(), null)
                        .withListener {
                            WorkoutBrowsableActivity.startActivity(
                                requireActivity(),
                                InnerFragmentType.SENT_CHALLENGE_INVITES
                            )
                        }
                        .withSideMargins(getSpacing(Spacing.DP4))
                )

                items.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            if (completedChallenges.isNotEmpty()) {
                items.add(
                    TitleItem().withText(getString(R.string.completed)).withBottomPadding(getSpacing(Spacing.S))
                )

                // Completed duels are collapsed into one card showing their count, which opens the
                // completed-challenges screen.
                items.add(
                    CompletedDuelsCard(completedChallenges.size, object : CompletedDuelsCard.CompletedDuelsCardListener {
                        override fun onCompletedDuelsCardClicked() {
                            WorkoutBrowsableActivity.startActivity(
                                requireActivity(),
                                InnerFragmentType.COMPLETED_CHALLENGES
                            )
                        }
                    }).withSideMargins(Spacing.S.get(requireContext()))
                )

                items.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
            }

            items.add(MaterialButtonItem().withText(getString(R.string.find_a_challenger)).withClickListener {
                // Uses the search state captured when this list was built, not a fresh lookup.
                findNewChallenger(isCurrentlySearchingForMatch)
            })

            items.add(MaterialTextButtonItem().withText(getString(R.string.duel_a_friend)).withClickListener {
                duelAFriend()
            })

            items.add(EmptyItem().withHeight(getSpacing(Spacing.M)))
        }

        return items
    }

    override fun onChallengeAcquired(challenge: ROOneOnOneChallenge?) {
        // Acts only while an acceptance is pending and the challenge names its sender. The toast
        // then needs the sender's first name, and refreshRecyclerView shows the new duel.
        if (acceptingChallengePending && challenge != null && challenge.fromAccountShort != null) {
            acceptingChallengePending = false
            toggleSwipeRefreshingLayout(false)
            SevenToast
                .newInstance(requireActivity(), lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(getString(R.string.challenge_accepted))
                .setSubtitle(getString(R.string.challenge_with_user_starts_tomorrow, challenge.fromAccountShort!!.firstName))
                .show()
            refreshRecyclerView()
        }
    }

    override fun onChallengeError(errorType: ChallengeErrorType) {
        // When the fragment isn't valid and resumed, this returns before the flag is cleared, the
        // limit event is logged or the base class is called.
        if (!isValidAndResumed) return
        if (acceptingChallengePending) {
            acceptingChallengePending = false
        }
        if (errorType == ChallengeErrorType.LIMIT_REACHED) {
            // A limit error is logged with the matchmaking referrer, and then the base class
            // handles the error display.
            sendAnalyticsEvent(SevenDayChallengeLimitReached.referredFromMatchmaking())
        }
        super.onChallengeError(errorType)
    }

    override fun onChallengeRemoved(challengeId: Long?, success: Boolean) {
        // The removed id and the success value are not used; the spinner stops and the list is
        // refreshed from stored data either way.
        toggleSwipeRefreshingLayout(false)
        refreshRecyclerView()
    }

    override fun onChallengesListAcquired(challenges: MutableList<ROOneOnOneChallenge>?) {
        // The list argument is ignored; the list is refreshed from what the manager reads.
        toggleSwipeRefreshingLayout(false)
        refreshRecyclerView()
    }

    override fun onConnectionError(requestServerError: RequestServerError) {
        // The login handler sees the error before the base class handles it.
        loginHandler.handleConnectionError(requestServerError)
        super.onConnectionError(requestServerError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscriptions live from onCreate to onDestroy, so callbacks can arrive while paused or
        // with no view. That is why several handlers check isValidAndResumed or isResumed first.
        DataChangeManager.getInstance().eventBus.subscribeToEvents(this, *UI_EVENTS)
        ApiCoordinator.getInstance(activity).apiUiEventBus.subscribeToEvents(this, *API_UI_EVENTS)
        loginHandler = LoginHandler(baseActivity, null)
        homePressHook = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // recyclerView and swipeRefreshLayout are assigned before refreshRecyclerView runs at the
        // end, so the first list build has both in place.
        val rootView = setupWithBaseView(inflater, container, R.layout.fragment_scrolling_recycler_view)

        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.setVerticalScrollBarEnabled(false)

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        changeAnimationDuration(0)

        refreshRecyclerView()

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        DataChangeManager.getInstance().eventBus.unsubscribeFromEvents(this, *UI_EVENTS)
        ApiCoordinator.getInstance(activity).apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENTS)
    }

    override fun onFCMReceived() {
        // A push reuses fetchDataFromApi, so its login, sync and resumed checks apply here too.
        fetchDataFromApi()
    }

    override fun onMatchmakingSearchStarted(success: Boolean) {
        // After a successful search start, challenges are fetched again so the searching card can
        // appear; a failed start does nothing here.
        if (success)
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_CHALLENGES)
    }

    override fun onResume() {
        super.onResume()
        sevenAppBarLayout?.changeToolbarTitle(getString(R.string.duels))
        swipeRefreshLayoutPullEnabled = myProfile.id != ""

        // Completes a login whose credentials were handed over in the bundled information
        bundledInformation?.let {
            // The bundled values are copied into an Intent and passed to loginHandler as if they
            // were an activity result, using the fixed request and result codes shown.
            val newIntent = Intent()
            val authId = it.getString("AUTH_ID")
            val accessToken = it.getString("ACCESS_TOKEN")
            val email = it.getString("EMAIL")
            // Without AUTH_ID nothing is passed on, and the bundle stays in place for the next
            // resume.
            if (authId != null) {
                newIntent.putExtra("AUTH_ID", authId)
                newIntent.putExtra("ACCESS_TOKEN", accessToken)
                newIntent.putExtra("EMAIL", email)
                loginHandler.handleActivityResult(42001, 42002, newIntent)
                // Cleared after handing over the values, so the next onResume does not repeat the
                // same login.
                bundledInformation = null
            }
        }
    }

    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
        // Opens the details only while the fragment is valid and resumed; otherwise the result is
        // dropped.
        if (isValidAndResumed)
            startDetailsView(feedItem, false)
    }

    override fun onTokenAcquired(exists: Boolean) {
        // Ignored unless resumed. Otherwise it rebuilds the options menu, refreshes the list with
        // SET_DATA_AND_REFRESH and then lets the login handler finish.
        if (!isResumed) return
        baseActivity.invalidateOptionsMenu()
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH)
        loginHandler.handleTokenAcquired(exists)
    }

    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All activity results forwarded to this fragment go to the login handler.
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Left empty, so changes to feed activity data do not rebuild this list.
     */
    override fun feedActivityDataChanged(exists: Boolean) { }

}
