/*
 * Shows the user's followed profiles, each with a challenge action, followed by an invite view for
 * sharing a challenge link. Subscribing to API UI events in onCreate lets onCreateView either draw
 * cached profiles or start the GET_FOLLOWING request. The onProfileListAcquired callback then
 * stores the list and rebuilds rows through getAdapterData. A row's relation button sets
 * challengeRequestInProgress, and onChallengeAcquired clears it. The invite button opens a share
 * chooser when a link is already stored; otherwise it requests one, keeping the button disabled
 * until the link or a connection error arrives.
 */
package com.zenveria.seven.ui.fragment.duel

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

import com.zenveria.seven.R
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.resource.ROOneOnOneChallengeManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.FriendInvited
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeLimitReached
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.ChallengeErrorType
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.ComposeItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.ProfileRowItem
import com.zenveria.seven.ui.adapter.recycler.item.TextItem
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.customview.profile.InviteFriendsView
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.fragment.friendsbase.FriendsBaseRecyclerFragment
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.ShareUtils

class DuelAFriendFragment : FriendsBaseRecyclerFragment(), ProfileRowItem.OnPersonClickedListener,
    ProfileRowItem.OnRelationStatusClickListener,
    ApiUiEventBus.ProfileListListener,
    ApiUiEventBus.ChallengeAcquiredListener,
    ApiUiEventBus.ChallengeLinkAcquiredListener,
    ApiUiEventBus.ChallengeLinkRemovedListener,
    ApiUiEventBus.ConnectionErrorListener {

    companion object {
        /**
         * onCreate and onDestroy pass this same array, so every event subscribed here is also
         * unsubscribed.
         */
        private val API_UI_EVENTS = arrayOf(
            ApiEventType.PROFILE_LIST_ACQUIRED,
            ApiEventType.CHALLENGE_ACQUIRED,
            ApiEventType.CHALLENGE_LINK_ACQUIRED,
            ApiEventType.CONNECTION_ERROR
        )
    }

    /**
     * Null means not loaded yet, so onCreateView fetches. An empty list counts as loaded: the
     * title, rows, hint and footer are left out and only the invite view is shown.
     */
    private var profiles : List<ROProfile>? = null

    /**
     * Lets onChallengeAcquired react only to challenges requested from this screen's row buttons.
     */
    private var challengeRequestInProgress = false

    /**
     * Compose state read inside the ComposeItem lambda, so flipping it recomposes
     * InviteFriendsView and toggles its enabled state.
     */
    private var loadingInviteLink: Boolean by mutableStateOf(false)

    private fun initInviteAndChallengeFriend() {
        if (appPreferences.challengeInviteLink != null) {
            val broadcastIntent = Intent(activity, InviteReceiver::class.java)
            // From Android 12 a PendingIntent must declare its mutability. FLAG_MUTABLE lets the
            // chooser add EXTRA_CHOSEN_COMPONENT, which InviteReceiver reads. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across taps.
            val actionPendingIntent: PendingIntent = if (BuildCompat.isAtLeastS()) {
                PendingIntent.getBroadcast(activity, 0, broadcastIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getBroadcast(activity, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val shareIntent: Intent = ShareUtils.getChallengeFriendsIntent(requireActivity(), appPreferences.challengeInviteLink)
            // Passing the IntentSender makes the system broadcast to InviteReceiver once the user
            // picks a share target.
            startActivity(
                Intent.createChooser(shareIntent, getString(R.string.invite), actionPendingIntent.intentSender)
            )
        } else {
            // No stored link: disable the invite button, show the spinner and request a link.
            // onChallengeLinkAcquired or onConnectionError later resets the loading state.
            loadingInviteLink = true
            toggleSwipeRefreshingLayout(true)
            apiCoordinator.initCommand(SocialCoordinator.Command.CREATE_CHALLENGE_LINK)
        }
    }

    override fun fetchDataFromApi() {
        // Requests the profiles the user follows; the result arrives in onProfileListAcquired.
        apiCoordinator.initCommand(SocialCoordinator.Command.GET_FOLLOWING, myProfile.id)
    }

    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        val adapterItems = mutableListOf<AdapterItem<*>>()
        // Built from appPreferences on every rebuild, so row states follow the latest stored
        // challenge data.
        val oneOnOneChallengeManager = ROOneOnOneChallengeManager.newInstance(appPreferences)
        profiles?.let { nonNullProfiles: List<ROProfile> ->
            if (nonNullProfiles.isNotEmpty()) {
                TitleItem()
                    .withText(getString(R.string.friends))
                    .withTopPadding(getSpacing(Spacing.S))
                    .withBottomPadding(CommonUtils.getPxFromDp(requireContext(), 4f))
                    .also { adapterItems.add(it) }
                for (profile: ROProfile in nonNullProfiles) {
                    // An active challenge or a pending invite both show the in-progress state. For
                    // example, a friend with only a pending invite gets CHALLENGE_IN_PROGRESS, and
                    // everyone else gets CHALLENGE_REQUEST.
                    val actionType = if (oneOnOneChallengeManager.isChallengingUser(profile.id) ||
                        oneOnOneChallengeManager.isPendingInvite(profile.id)
                    ) {
                        ProfileRowItem.ActionType.CHALLENGE_IN_PROGRESS
                    } else {
                        ProfileRowItem.ActionType.CHALLENGE_REQUEST
                    }
                    ProfileRowItem(actionType, profile)
                        .withRelationStatusClickListener(this)
                        .withPersonClickedListener(this)
                        .also { adapterItems.add(it) }
                }

                TextItem(getString(R.string.you_can_challenge_up_to_5_same_time))
                    .withTextAppearance(R.style.TextAppearance_Seven_Body2_Secondary)
                    .withTopMargin(getSpacing(Spacing.S))
                    .also { adapterItems.add(it) }

                FooterItem()
                    .withBottomPadding(getSpacing(Spacing.M))
                    .also { adapterItems.add(it) }
            }

        }

        // Invite friends view
        adapterItems.add(
            ComposeItem {
                SevenTheme {
                    // The invite view is added whether or not profiles loaded. isEnabled reads
                    // loadingInviteLink, so the button stays disabled while a link request is
                    // pending.
                    InviteFriendsView(
                        onSendClicked = ::initInviteAndChallengeFriend,
                        modifier = Modifier.padding(top = 80.dp, bottom = 20.dp),
                        isEnabled = !loadingInviteLink
                    )
                }
            }
        )

        return adapterItems
    }

    override fun onChallengeAcquired(challenge: ROOneOnOneChallenge) {
        // Challenges acquired without a row click from this screen leave the spinner and list
        // untouched.
        if (challengeRequestInProgress) {
            challengeRequestInProgress = false
            toggleSwipeRefreshingLayout(false)
            refreshRecyclerView()
        }
    }

    override fun onChallengeError(errorType: ChallengeErrorType) {
        // Errors arriving while the fragment is not valid and resumed are dropped entirely,
        // including the base class handling and the limit analytics event.
        if (isValidAndResumed) {
            if (errorType == ChallengeErrorType.LIMIT_REACHED) {
                sendAnalyticsEvent(SevenDayChallengeLimitReached.referredFromSevenDayChallenge())
            }
            super.onChallengeError(errorType)
        }
    }

    override fun onChallengeLinkAcquired(link: String) {
        // Re-enables the invite button and hides the spinner; the link itself is not used here.
        loadingInviteLink = false
        toggleSwipeRefreshingLayout(false)
    }

    override fun onChallengeLinkRemoved(success: Boolean) {
        //do nothing, remove link callback here is not needed
    }

    override fun onConnectionError(requestServerError: RequestServerError, requestClassName: String?) {
        super.onConnectionError(requestServerError, requestClassName)
        // Re-enables the invite button after a failed request, so a failed link fetch does not
        // leave it disabled.
        loadingInviteLink = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate rather than onCreateView keeps callbacks arriving while the view
        // is torn down, so profiles stays cached across view recreation.
        ApiCoordinator.getInstance(activity).apiUiEventBus.subscribeToEvents(this, *API_UI_EVENTS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle? ): View {
        val view = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)

        // A recreated view with cached profiles renders at once; otherwise the spinner shows and
        // the following list is fetched.
        profiles?.let {
            refreshRecyclerView()
        } ?: run {
            toggleSwipeRefreshingLayout(true)
            fetchDataFromApi()
        }

        return setupWithBaseView(view)
    }

    override fun onDestroy() {
        ApiCoordinator.getInstance(activity).apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENTS)
        super.onDestroy()
    }


    /**
     * The own profile opens with just its id. Other profiles also pass the profile's string form
     * and the CHALLENGE_A_FRIEND referrer.
     */
    override fun onPersonClicked(profile: ROProfile) {
        if (profile.isMe) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(profile.id.toString()))
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(profile.id.toString(), profile.toString(), Referrer.CHALLENGE_A_FRIEND.value))
        }
    }

    override fun onProfileImageClicked(imageUrl: String) {
        ProfileImageDialog.newInstance(activity).openDialog(imageUrl, false)
    }

    override fun onProfileListAcquired(profiles: List<ROProfile>, connectionType: ROConnectionStatus, isExtended: Boolean) {
        // The whole list is replaced; connectionType and isExtended are ignored. The rows are
        // rebuilt before the spinner is hidden.
        this.profiles = profiles
        refreshRecyclerView()
        toggleSwipeRefreshingLayout(false)
    }

    override fun onRelationButtonClicked(profile: ROProfile, action: ProfileActions.ListType, source: FriendsFollowing.FollowingSource) {
        // The flag and spinner are set before delegating, so a fast onChallengeAcquired finds the
        // flag already true.
        challengeRequestInProgress = true
        toggleSwipeRefreshingLayout(true)
        onListItemActionClicked(profile, action, source)
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, so it returns after other screens change it.
        setTitle(getString(R.string.duel_a_friend))
    }

    /**
     * Receives the chooser's broadcast after the user picks a share target and logs which target
     * was chosen.
     */
    class InviteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // No extras means no analytics event. A missing chosen component still sends the
            // string "null", because toString on a null value returns "null".
            if (intent.extras != null) {
                val chosenTarget = intent.extras!![Intent.EXTRA_CHOSEN_COMPONENT].toString()
                AnalyticsController.getInstance().sendEvent(
                    FriendInvited(chosenTarget, Referrer.SEVEN_DAY_CHALLENGES)
                )
            }
        }
    }


}
