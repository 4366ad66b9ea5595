/*
 * Lists the user's followed profiles, each with a button to start a one-on-one challenge, and ends
 * with an invite block that shares a challenge link. When the view is built with no data it asks
 * the API coordinator for the following list. The results come back through ApiUiEventBus
 * callbacks, which store the profiles and rebuild the adapter through getAdapterData. The fragment
 * subscribes to four event types in onCreate and unsubscribes in onDestroy, so callbacks can
 * arrive while no view exists. The two flags carry state from clicks to later callbacks, and
 * InviteReceiver logs which app the user picked when sharing.
 */
package com.zenveria.seven.legacy.ui.fragment.duel

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BuildCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textview.MaterialTextView
import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.FriendInvited
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing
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
import com.zenveria.seven.ui.adapter.recycler.item.ComposeItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem
import com.zenveria.seven.ui.adapter.recycler.item.TextItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsBaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ShareUtils
import com.zenveria.seven.ui.compose.theme.SevenTheme

class DuelAFriendFragment : FriendsBaseRecyclerFragment(),
    ProfileRowItem.OnPersonClickedListener, ProfileRowItem.OnRelationStatusClickListener,
    ApiUiEventBus.ProfileListListener, ApiUiEventBus.ChallengeAcquiredListener,
    ApiUiEventBus.ChallengeLinkAcquiredListener, ApiUiEventBus.ChallengeLinkRemovedListener,
    ApiUiEventBus.ConnectionErrorListener {

    /**
     * Null means not loaded yet, and onCreateView uses that to choose between fetching and just
     * rebuilding. An empty list means loaded with no friends, so getAdapterData skips the friends
     * section and shows only the invite block.
     */
    private var profiles: List<ROProfile>? = null
    /**
     * Set only in onRelationButtonClicked, and onChallengeAcquired acts only while it is set.
     * Challenges acquired without a tap here therefore neither stop the spinner nor rebuild the
     * list.
     */
    private var challengeRequestInProgress: Boolean = false

    /**
     * Compose state, so the InviteFriendsView inside the compose item recomposes when it changes
     * without rebuilding the adapter. It is true from the link request until the link arrives or a
     * connection error occurs.
     */
    private var loadingInviteLink: Boolean by mutableStateOf(false)

    /**
     * Works in two phases. With a cached link it opens a share chooser at once. Without one it
     * only requests link creation, and the chooser does not open when the link arrives, because
     * onChallengeLinkAcquired just clears the loading state.
     */
    private fun initInviteAndChallengeFriend() {
        if (appPreferences.challengeInviteLink != null) {
            val receiver = Intent(activity, InviteReceiver::class.java)
            val pendingIntent: PendingIntent = if (BuildCompat.isAtLeastS())
                // From Android S on, a PendingIntent must declare its mutability, so
                // FLAG_MUTABLE is added there. Its intentSender lets the chooser report the
                // picked app to InviteReceiver. Request code 0 with FLAG_UPDATE_CURRENT reuses the
                // same PendingIntent on each invite.
                PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            else
                PendingIntent.getBroadcast(activity, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT)

            var chooserTitle = getString(R.string.invite)
            // Passing the PendingIntent's intentSender makes the system send InviteReceiver the
            // component the user chose.
            startActivity(
                Intent.createChooser(
                    ShareUtils.getChallengeFriendsIntent(
                        requireActivity(),
                        appPreferences.challengeInviteLink
                    ), chooserTitle, pendingIntent.intentSender
                )
            )
        }
        else {
            // Set before the command so the invite button is disabled right away, which blocks
            // repeat link requests while one is pending.
            loadingInviteLink = true
            toggleSwipeRefreshingLayout(true)
            apiCoordinator.initCommand(SocialCoordinator.Command.CREATE_CHALLENGE_LINK)
        }
    }

    override fun fetchDataFromApi() {
        // The list comes back as PROFILE_LIST_ACQUIRED and is handled in onProfileListAcquired.
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_FOLLOWING, myProfile.id)
    }

    /**
     * Rebuilt on every refresh from profiles and preferences. The order is title, one row per
     * profile, limit note, footer, then the invite block, which is added even when profiles is
     * null or empty.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {

        val items = ArrayList<AdapterItem<*>>()

        // Created on each call so challenge state is read from preferences as it is now.
        val challengeManager = ROOneOnOneChallengeManager.newInstance(appPreferences)

        if (profiles != null && !profiles!!.isEmpty()) {

            val title = TitleItem().withText(getString(R.string.friends)).withTopPadding(getSpacing(Spacing.S)).withBottomPadding(
                CommonUtils.getPxFromDp(requireContext(), 4f)
            )
            items.add(title)

            for (profile in profiles!!) {

                // The request action appears only if the user neither challenges this friend nor
                // has a pending invite with them. For example, a friend with a pending invite gets
                // CHALLENGE_IN_PROGRESS.
                val actionType: ProfileRowItem.ActionType = if (!challengeManager.isChallengingUser(profile.id) && !challengeManager.isPendingInvite(profile.id)) ProfileRowItem.ActionType.CHALLENGE_REQUEST else ProfileRowItem.ActionType.CHALLENGE_IN_PROGRESS

                val personItem = ProfileRowItem(actionType, profile)
                        .withRelationStatusClickListener(this)
                        .withPersonClickedListener(this)

                items.add(personItem)
            }

            val text: AdapterItem<MaterialTextView> = TextItem(getString(R.string.you_can_challenge_up_to_5_same_time)).withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary).withTopMargin(
                getSpacing(Spacing.S)
            )

            items.add(text)

            val footerItem = FooterItem().withBottomPadding(getSpacing(Spacing.M))
            items.add(footerItem)
        }

        // The enabled argument is !loadingInviteLink, so the button stays disabled while a link is
        // being created.
        val composeItem = ComposeItem {
            SevenTheme {
                InviteFriendsView(
                    ::initInviteAndChallengeFriend,
                    Modifier.padding(top = 80.dp, bottom = 20.dp),
                    !loadingInviteLink
                )
            }
        }

        items.add(composeItem)

        return items
    }

    /**
     * Reacts only to a challenge started from this screen. The refresh recomputes each row's
     * action type.
     */
    override fun onChallengeAcquired(challenge: ROOneOnOneChallenge) {
        if (challengeRequestInProgress) {
            challengeRequestInProgress = false
            toggleSwipeRefreshingLayout(false)
            refreshRecyclerView()
        }
    }

    override fun onChallengeError(errorType: ChallengeErrorType) {
        // Errors that arrive while the fragment is not resumed are dropped. A reached limit also
        // sends an analytics event before the base handling runs.
        if (isValidAndResumed()) {

            if (errorType === ChallengeErrorType.LIMIT_REACHED) {
                val event = SevenDayChallengeLimitReached.referredFromSevenDayChallenge()
                sendAnalyticsEvent(event)
            }

            super.onChallengeError(errorType)
        }
    }

    /**
     * The link argument is not used here. The callback only clears the loading state and the
     * spinner.
     */
    override fun onChallengeLinkAcquired(link: String) {
        loadingInviteLink = false
        toggleSwipeRefreshingLayout(false)
    }

    override fun onChallengeLinkRemoved(success: Boolean) {}

    /**
     * Clearing the flag after the base handling lets the user retry the invite.
     */
    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
        super.onConnectionError(requestServerError, requestClassName)
        loadingInviteLink = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribing in onCreate rather than onCreateView keeps events flowing across view
        // recreation. onDestroy unsubscribes with the same array.
        val apiUiEventBus = ApiCoordinator.getInstance(activity).apiUiEventBus
        apiUiEventBus.subscribeToEvents(this, *API_UI_EVENTS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false)

        val recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)
        setRecyclerView(recyclerView)

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        setSwipeRefreshLayout(swipeRefreshLayout)

        // When the view is recreated with profiles already loaded, the list is rebuilt without a
        // new request.
        if (profiles == null) {
            toggleSwipeRefreshingLayout(true)
            fetchDataFromApi()
        } else
            refreshRecyclerView()

        return setupWithBaseView(view)
    }

    override fun onDestroy() {
        val apiUiEventBus = ApiCoordinator.getInstance(activity).apiUiEventBus
        apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENTS)

        super.onDestroy()
    }

    override fun onPersonClicked(profile: ROProfile) {
        // Your own profile opens with only its id. Other profiles also pass the profile's string
        // form and the challenge-a-friend referrer.
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE,  profile.id.toString())
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE,  profile.id.toString(), profile.toString(), Referrer.CHALLENGE_A_FRIEND.value)
        }
    }

    override fun onProfileImageClicked(imageUrl: String) {
        ProfileImageDialog.newInstance(activity).openDialog(imageUrl, false)
    }

    /**
     * connectionType and isExtended are ignored. The list is rebuilt before the spinner is hidden.
     */
    override fun onProfileListAcquired(profiles: List<ROProfile>, connectionType: ROConnectionStatus, isExtended: Boolean) {
        this.profiles = profiles

        refreshRecyclerView()
        toggleSwipeRefreshingLayout(false)
    }

    /**
     * The flag is set before delegating so that the resulting onChallengeAcquired is recognised as
     * coming from this tap.
     */
    override fun onRelationButtonClicked(profile: ROProfile, action: ProfileActions.ListType, source: FriendsFollowing.FollowingSource) {
        challengeRequestInProgress = true
        toggleSwipeRefreshingLayout(true)

        onListItemActionClicked(profile, action, source)
    }

    override fun onResume() {
        super.onResume()

        // Set in onResume so the title comes back when the user returns to this screen.
        title = getString(R.string.duel_a_friend)
    }

    companion object {

        /**
         * Each entry maps to the callback named beside it. The same array is used for both
         * subscribe and unsubscribe.
         */
        private val API_UI_EVENTS = arrayOf(ApiEventType.PROFILE_LIST_ACQUIRED,                // onProfileListAcquired()
            ApiEventType.CHALLENGE_ACQUIRED,                 // onChallengeAcquired()
            ApiEventType.CHALLENGE_LINK_ACQUIRED,            // onChallengeLinkAcquired()
            ApiEventType.CONNECTION_ERROR)                   // onConnectionError()
    }

    /**
     * Nested rather than inner, so it holds no reference to a fragment instance. It is created for
     * the chooser's broadcast, which can arrive after the fragment is gone.
     */
    class InviteReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                // If the extras lack this key, toString on the null value yields the text "null",
                // and that text is still sent as the app name.
                val selectedAppName = intent.extras!!["android.intent.extra.CHOSEN_COMPONENT"].toString()
                val invitedFriendEvent = FriendInvited(
                    selectedAppName,
                    Referrer.SEVEN_DAY_CHALLENGES
                )
                AnalyticsController.instance.sendEvent(invitedFriendEvent)
            }
        }
    }
}
