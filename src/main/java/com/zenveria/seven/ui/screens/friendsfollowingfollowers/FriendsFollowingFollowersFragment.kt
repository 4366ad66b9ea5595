/*
 * Shows a list of profiles for one of several contexts (following, followers, reactions, live
 * session participants, arena contestants, custom workout followers), selected by the ProfilesType
 * stored in the fragment arguments. A companion factory writes that type and its ids into the
 * bundle. onCreate reads them and starts the matching view model fetch, and the observer set up in
 * onViewCreated switches the screen between a progress bar, the profile list with an optional
 * count header, and an empty-state comic view. Taps on list rows route to profile screens, an
 * image dialog, or SocialCoordinator commands sent through the API coordinator. Reports go through
 * a reason dialog first.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentFriendsFollowingFollowersBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewState
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.ProfilesAdapter
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing
import com.zenveria.seven.service.analytics.events.workout.SevenDayChallengeWithdrawn
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.ProfileImageDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.viewmodels.ProfileActions
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils
import com.zenveria.seven.util.Log
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import com.zenveria.seven.legacy.ui.customview.comic.ComicView

/**
 * The arguments bundle is the only source of configuration. Every lifecycle method re-reads
 * ARG_TYPE from it instead of caching it, so the bundle must be set, via a companion factory,
 * before the fragment is attached.
 */
class FriendsFollowingFollowersFragment : BrowsableBaseFragment() {
    /**
     * Selects both the data source fetched in onCreate and the title, header, adapter flag and
     * empty state used when the list is drawn.
     */
    enum class ProfilesType {
        TYPE_FOLLOWING,
        TYPE_FOLLOWERS,
        TYPE_ACTIVITY_REACTIONS,
        TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS,
        TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS,
        TYPE_COMMENT_REACTIONS,
        TYPE_CUSTOM_WORKOUT_FOLLOWERS,
        TYPE_LIVE_SESSION_PARTICIPANTS,
        TYPE_ARENA_CONTESTANTS
    }

    /**
     * Injected through Koin. Its friendsFollowingFollowersViewState is read both in onResume and
     * in the observer in onViewCreated.
     */
    private val viewModel: FriendsFollowingFollowersViewModel by viewModel()
    internal lateinit var binding: FragmentFriendsFollowingFollowersBinding

    /**
     * Stays at -1 until onCreateView assigns a string resource. onResume skips the toolbar title
     * while it is still -1.
     */
    private var toolbarTitleResource: Int = -1

    /**
     * Invoked from the report dialog's click listener. Only the dialog row index and the two ids
     * affect the command that is sent.
     */
    private fun submitReport(
        reportedType: ROReportType,
        reportedId: Long?,
        reportedProfileId: String?,
        selectedItem: String?,
        index: Int,
        code: String?
    ) {
        // The index follows the order the alternatives were added in showReportDialog. Index 0
        // maps to OFFENSIVE; 1, or any other index, maps to SPAM_OR_SCAM.
        val reason = if (index == 0) ROReportReason.OFFENSIVE else ROReportReason.SPAM_OR_SCAM
        // A non-null numeric id takes precedence. From the profile REPORT action reportedId is
        // null, so the profile's String id is what gets sent.
        apiCoordinator.initCommand(
            SocialCoordinator.Command.REPORT,
            reportedType,
            reason,
            reportedId ?: reportedProfileId
        )
    }

    /**
     * Maps a row action, already translated to a ProfileActions.Type by the adapter callback, to a
     * SocialCoordinator command keyed by the profile id. A null or unlisted action falls through
     * to the empty else branch and does nothing.
     */
    private fun onProfileActionClicked(
        selectedProfile: ROProfile,
        action: ProfileActions.Type?,
        followingSource: FriendsFollowing.FollowingSource?,
        vararg args: Any?
    ) {
        // Obtained per call from the hosting activity. The REPORT, CREATE_CHALLENGE_INVITE and
        // empty-state paths use the apiCoordinator property instead.
        val coordinator = ApiCoordinator.getInstance(baseActivity)
        when (action) {
            ProfileActions.Type.FOLLOW -> {
                Log.d(FriendsFollowingFollowersFragment::class.simpleName, "follow user " + selectedProfile.username)
                coordinator.initCommand(
                    SocialCoordinator.Command.FOLLOW,
                    selectedProfile.id
                )
                // For live session and arena lists, the analytics source is forced from the list
                // type and the source supplied by the adapter is ignored. For every other type the
                // adapter's value, possibly null, is passed through.
                val type = arguments?.getSerializable(ARG_TYPE) as? ProfilesType
                val source = when (type) {
                    ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS ->
                        FriendsFollowing.FollowingSource.LIVE_SESSION
                    ProfilesType.TYPE_ARENA_CONTESTANTS ->
                        FriendsFollowing.FollowingSource.ARENA
                    else -> followingSource
                }
                AnalyticsController.instance.sendEvent(
                    FriendsFollowing(source)
                )
            }
            ProfileActions.Type.UNFOLLOW -> {
                Log.d(FriendsFollowingFollowersFragment::class.simpleName, "unfollow user " + selectedProfile.username)
                coordinator.initCommand(
                    SocialCoordinator.Command.UNFOLLOW,
                    selectedProfile.id
                )
            }
            ProfileActions.Type.REPORT -> showReportDialog(
                ROReportType.PROFILE,
                null,
                selectedProfile.id
            )
            // Profiles that are strangers or that have blocked the user get the plain BLOCK
            // command. Any other existing relationship uses BLOCK_EXISTING.
            ProfileActions.Type.BLOCK -> if (selectedProfile.isStranger() || selectedProfile.isBlockedBy()) {
                coordinator.initCommand(
                    SocialCoordinator.Command.BLOCK,
                    selectedProfile.id
                )
            } else {
                coordinator.initCommand(
                    SocialCoordinator.Command.BLOCK_EXISTING,
                    selectedProfile.id
                )
            }
            ProfileActions.Type.UNBLOCK -> {
                Log.d(FriendsFollowingFollowersFragment::class.simpleName, "unblock user " + selectedProfile.username)
                coordinator.initCommand(
                    SocialCoordinator.Command.UNBLOCK,
                    selectedProfile.id
                )
            }
            ProfileActions.Type.ACCEPT_FOLLOWER_REQUEST -> {
                Log.d(FriendsFollowingFollowersFragment::class.simpleName, "accept follower request from user " + selectedProfile.username)
                coordinator.initCommand(
                    SocialCoordinator.Command.ACCEPT_INVITE,
                    selectedProfile.id
                )
            }
            ProfileActions.Type.DECLINE_FOLLOWER_REQUEST -> {
                Log.d(FriendsFollowingFollowersFragment::class.simpleName, "decline follower request from user " + selectedProfile.username)
                coordinator.initCommand(
                    SocialCoordinator.Command.DECLINE_PENDING_INVITE,
                    selectedProfile.id
                )
            }
            ProfileActions.Type.REMOVE_FOLLOWING_REQUEST -> {
                Log.d(FriendsFollowingFollowersFragment::class.simpleName, "remove following request to user " + selectedProfile.username)
                coordinator.initCommand(
                    SocialCoordinator.Command.DELETE_PENDING_REQUEST,
                    selectedProfile.id
                )
            }
            ProfileActions.Type.EDIT -> WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.SETTINGS_EDIT_PROFILE
            )
            // Acts only when the first extra argument is a Long challenge id. Otherwise neither
            // the analytics event nor the command is sent.
            ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE -> if (args.isNotEmpty() && args[0] is Long) {
                Log.d(
                    FriendsFollowingFollowersFragment::class.simpleName,
                    "withdraw invite requested for challenge id " + args[0]
                )
                sendAnalyticsEvent(SevenDayChallengeWithdrawn())
                coordinator.initCommand(
                    SocialCoordinator.Command.CHALLENGE_REMOVE,
                    args[0]
                )
            }
            // The two trailing nulls are passed straight to the CHALLENGE_INVITE command alongside
            // the profile id.
            ProfileActions.Type.CREATE_CHALLENGE_INVITE -> apiCoordinator.initCommand(
                SocialCoordinator.Command.CHALLENGE_INVITE,
                selectedProfile.id, null, null
            )
            else -> {}
        }
    }

    /**
     * Routes a row tap. Profiles whose isPerigee() is true open the about screen, the user's own
     * profile opens MY_PROFILE, and anyone else opens PROFILE with the serialized profile and a
     * referrer.
     */
    fun onPersonClicked(profile: ROProfile) {
        // The isPerigee check runs before isMe, so a profile satisfying both opens the about
        // screen.
        if (profile.isPerigee()) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.ABOUT_PERIGEE,
                "SettingsAboutPerigeeFragment.TYPE_PROFILE"
            )
        } else if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.MY_PROFILE
            )
        } else {
            // The referrer comes from the list type: live session and arena lists report their own
            // referrer, and all other types, including a missing type, report the following list.
            val type = arguments?.getSerializable(ARG_TYPE) as? ProfilesType
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.PROFILE,
                profile.toString(),
                when (type) {
                    ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS -> Referrer.LIVE_SESSION.value
                    ProfilesType.TYPE_ARENA_CONTESTANTS -> Referrer.ARENA.value
                    else -> Referrer.FRIENDS_FOLLOWING_LIST.value
                }
            )
        }
    }

    /**
     * Wired to the adapter's image callback, which only calls this when the profile has a non-null
     * picture URL.
     */
    fun onProfileImageClicked(imageUrl: String) {
        val dialog = ProfileImageDialog.newInstance(activity)
        dialog.openDialog(imageUrl, false)
    }

    /**
     * Builds a two-choice reason dialog. The chosen row is reported back through submitReport.
     */
    private fun showReportDialog(type: ROReportType, reportedId: Long?, reportedProfileId: String?) {
        // Guards against showing a dialog when the fragment is not in a usable state. In that case
        // no report is made.
        if (!isValid()) {
            return
        }

        // Order matters here: submitReport treats position 0 as offensive and position 1 as spam
        // or scam, so inserting or reordering entries changes which reason is sent.
        val alternatives = ArrayList<String>()
        alternatives.add(getString(R.string.reason_offensive))
        alternatives.add(getString(R.string.reason_spam_scam))

        val reportDialog = RecyclerSimpleDialog.newInstance(
            getString(R.string.why_are_you_reporting, type.getWrittenValue(baseActivity)),
            alternatives
        )

        // The type and ids are captured by the lambda. The dialog passes back the label, index and
        // code of the tapped row.
        reportDialog.setOnItemClickedListener { selectedItem, index, code ->
            submitReport(type, reportedId, reportedProfileId, selectedItem, index, code)
        }
        reportDialog.show(requireFragmentManager(), "report_reason")
    }

    /**
     * Starts exactly one fetch, chosen by the list type. With no arguments bundle, each `?:
     * return` exits without fetching.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong and getBoolean return 0 or false for a missing key rather than null, so
        // their `?: return` only fires when the bundle itself is null. getString and the
        // serializable cast can be null for a missing key.
        when (arguments?.getSerializable(ARG_TYPE) as? ProfilesType) {
            // If the profile id is missing, onCreate returns early and no fetch starts, so the
            // view state never leaves its initial value.
            ProfilesType.TYPE_FOLLOWING -> viewModel.fetchFollowingProfiles(arguments?.getString(ARG_PROFILE_ID) ?: return)
            ProfilesType.TYPE_FOLLOWERS -> viewModel.fetchFollowersProfiles(arguments?.getString(ARG_PROFILE_ID) ?: return)
            // Activity and comment reactions read ARG_ACTIVITY_ID, while both lobby types share
            // ARG_LOBBY_ACTIVITY_ID. The factory for each type writes only its own key.
            ProfilesType.TYPE_ACTIVITY_REACTIONS -> viewModel.fetchReactionsAndProfilesForActivity(arguments?.getLong(ARG_ACTIVITY_ID) ?: return)
            ProfilesType.TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS -> viewModel.fetchReactionsAndProfilesForLeagueLobbyActivity(arguments?.getLong(ARG_LOBBY_ACTIVITY_ID) ?: return)
            ProfilesType.TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS -> viewModel.fetchReactionsAndProfilesForArenaLobbyActivity(arguments?.getLong(ARG_LOBBY_ACTIVITY_ID) ?: return)
            ProfilesType.TYPE_CUSTOM_WORKOUT_FOLLOWERS -> viewModel.fetchFollowersForCustomWorkout(
                arguments?.getString(ARG_PROFILE_ID) ?: return,
                arguments?.getLong(ARG_CUSTOM_WORKOUT_ID) ?: return
            )
            ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS -> viewModel.fetchLiveSessionParticipants(
                arguments?.getLong(ARG_LIVE_SESSION_ID) ?: return,
                arguments?.getSerializable(ARG_LIVE_SESSION_STATE) as? RequestGetLiveSessionProfiles.State ?: return
            )
            ProfilesType.TYPE_COMMENT_REACTIONS -> viewModel.fetchReactionsAndProfilesForActivityComment(
                arguments?.getLong(ARG_ACTIVITY_ID) ?: return,
                arguments?.getLong(ARG_COMMENT_ID) ?: return
            )
            ProfilesType.TYPE_ARENA_CONTESTANTS -> viewModel.fetchArenaContestants(
                arguments?.getLong(ARG_ARENA_ID) ?: return,
                arguments?.getBoolean(ARG_ARENA_SHOW_CURRENT_CONTESTANTS) ?: return,
                arguments?.getBoolean(ARG_ARENA_SHOW_FINISHED_CONTESTANTS) ?: return,
                arguments?.getBoolean(ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS) ?: return
            )
            else -> {}
        }
    }

    /**
     * Inflates the binding and wraps it in the base browsable view. It also computes the toolbar
     * title resource that onResume applies.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFriendsFollowingFollowersBinding.inflate(inflater)

        val type = arguments?.getSerializable(ARG_TYPE) as? ProfilesType
        val view = setupWithBaseView(binding.root)

        // Plain followers and custom workout followers share a title, as do all four reaction
        // types. An unknown or missing type yields 0, not the -1 sentinel.
        toolbarTitleResource = when (type) {
            ProfilesType.TYPE_FOLLOWING -> R.string.user_following
            ProfilesType.TYPE_FOLLOWERS, ProfilesType.TYPE_CUSTOM_WORKOUT_FOLLOWERS -> R.string.user_followers
            ProfilesType.TYPE_ACTIVITY_REACTIONS, ProfilesType.TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS, ProfilesType.TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS, ProfilesType.TYPE_COMMENT_REACTIONS -> R.string.reactions
            ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS -> R.string.participants
            ProfilesType.TYPE_ARENA_CONTESTANTS -> R.string.contestants
            else -> 0
        }
        return view
    }

    fun onConnectionChanged(userId: String, newConnectionType: ROConnectionStatus) {}

    /**
     * Sets the toolbar title first. If data is already Ready, for example when returning to the
     * fragment, it then replaces the title with a pluralized count.
     */
    override fun onResume() {
        super.onResume()
        // -1 means onCreateView has not assigned a title yet.
        if (toolbarTitleResource != -1) {
            title = getString(toolbarTitleResource)
        }

        // Reads the current value without observing. The same title logic runs in the observer
        // when data first arrives, so this only matters for a state that already exists.
        val viewState = viewModel.friendsFollowingFollowersViewState.value
        if (viewState is FriendsFollowingFollowersViewState.Ready) {
            // For non-arena types these keys are absent, so all three read false and the title
            // falls back to the people plural.
            val showCurrent = arguments?.getBoolean(ARG_ARENA_SHOW_CURRENT_CONTESTANTS) ?: false
            val showFinished = arguments?.getBoolean(ARG_ARENA_SHOW_FINISHED_CONTESTANTS) ?: false
            val showEliminated = arguments?.getBoolean(ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS) ?: false

            // The first match wins. Arena defaults of true/true/true give contestants_count;
            // current only gives remaining; finished only gives finished; eliminated only gives
            // eliminated; all false gives people.
            val titleResId = when {
                showCurrent && showFinished -> R.plurals.contestants_count
                showCurrent -> R.plurals.remaining
                showFinished -> R.plurals.finished
                showEliminated -> R.plurals.eliminated
                else -> R.plurals.people
            }

            // The same count selects the plural form and fills the format argument. For example, 3
            // profiles with the people plural formats that plural's "other" text with 3.
            val countText = String.format(
                Locale.getDefault(),
                resources.getQuantityString(titleResId, viewState.profiles.size),
                viewState.profiles.size
            )
            title = countText
        }
    }

    /**
     * Sets up the sheet handle and the adapter, then subscribes to the view state. The adapter
     * must exist before the observer runs, because the observer casts it to ProfilesAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handle is shown only when a factory stored true. Types whose factory never writes
        // this key always hide it.
        binding.bottomSheetHandle.root.visibility = if (arguments?.getBoolean(ARG_SHOW_BOTTOM_SHEET_HANDLE) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Starts with empty profiles and reactions; the observer fills them later. The three
        // lambdas route row taps, image taps and action buttons back into this fragment.
        binding.profilesList.adapter =
            ProfilesAdapter(
                emptyList(),
                emptyMap(),
                { profile -> onPersonClicked(profile) },
                { profile -> profile.profilePicture?.let { onProfileImageClicked(it) } },
                { profile, actionType, followingSource ->
                    onProfileActionClicked(
                        profile,
                        ProfileActionsUiUtils.getTypeByListType(actionType),
                        followingSource
                    )
                },
                (arguments?.getSerializable(ARG_TYPE) as? ProfilesType)?.let {
                    // The last adapter argument is false for the four reaction types and true for
                    // every other type, including when the type cannot be read.
                    when (it) {
                        ProfilesType.TYPE_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_COMMENT_REACTIONS -> false
                        else -> true
                    }
                } ?: true
            )

        // The type is re-read on every emission. Each branch sets visibility explicitly, so the
        // views always match the latest state.
        viewModel.friendsFollowingFollowersViewState.observe(viewLifecycleOwner) { viewState ->
            val type = arguments?.getSerializable(ARG_TYPE) as? ProfilesType
            // Loading hides the list and shows the progress bar. The comic view is left as it was.
            if (viewState is FriendsFollowingFollowersViewState.Loading) {
                binding.progressBar.visibility = View.VISIBLE
                binding.profilesList.visibility = View.GONE
            } else if (viewState is FriendsFollowingFollowersViewState.Ready) {
                // Ready always hides the empty-state view first. The empty-list branch below may
                // show it again.
                binding.comicView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.profilesList.visibility = View.VISIBLE
                // The list and header are updated only for a non-empty result. An empty result
                // keeps the adapter's previous rows and shows the comic view on top.
                if (viewState.profiles.isNotEmpty()) {
                    (binding.profilesList.adapter as ProfilesAdapter).profiles = viewState.profiles
                    // The whole list is redrawn because the adapter's profiles are replaced
                    // wholesale rather than diffed.
                    binding.profilesList.adapter?.notifyDataSetChanged()

                    // The header is shown with a reaction count only for reaction types and hidden
                    // otherwise. The live session branch below shows it again.
                    val headerView = binding.profilesHeader
                    when (type) {
                        ProfilesType.TYPE_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_COMMENT_REACTIONS -> {
                            headerView.visibility = View.VISIBLE
                            val headerText = String.format(
                                resources.getQuantityString(R.plurals.number_of_reactions, viewState.profiles.size),
                                viewState.profiles.size
                            )
                            headerView.text = headerText
                        }
                        else -> headerView.visibility = View.GONE
                    }

                    // The second switch adds per-type extras. Reaction types get the reactions
                    // map, live session gets a people count header, and arena contestants get a
                    // count title matching onResume.
                    when (type) {
                        ProfilesType.TYPE_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS,
                        ProfilesType.TYPE_COMMENT_REACTIONS -> {
                            (binding.profilesList.adapter as ProfilesAdapter).reactionsForProfilesId = viewState.reactionsForProfilesId
                        }
                        // Re-shows the header that the first switch hid for this type, filling it
                        // with the people plural for the current count.
                        ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS -> {
                            headerView.visibility = View.VISIBLE
                            headerView.text = String.format(
                                Locale.getDefault(),
                                headerView.resources.getQuantityString(
                                    R.plurals.people,
                                    viewState.profiles.size
                                ),
                                viewState.profiles.size
                            )
                        }
                        // Mirrors onResume so the count title appears as soon as data arrives. It
                        // uses the same flag priority, e.g. false/true/false gives the finished
                        // plural.
                        ProfilesType.TYPE_ARENA_CONTESTANTS -> {
                            val showCurrent = arguments?.getBoolean(ARG_ARENA_SHOW_CURRENT_CONTESTANTS) ?: false
                            val showFinished = arguments?.getBoolean(ARG_ARENA_SHOW_FINISHED_CONTESTANTS) ?: false
                            val showEliminated = arguments?.getBoolean(ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS) ?: false

                            // Identical to the onResume selection. Changing one without the other
                            // makes the title differ between first load and resume.
                            val titleResId = when {
                                showCurrent && showFinished -> R.plurals.contestants_count
                                showCurrent -> R.plurals.remaining
                                showFinished -> R.plurals.finished
                                showEliminated -> R.plurals.eliminated
                                else -> R.plurals.people
                            }

                            val countText = String.format(
                                Locale.getDefault(),
                                resources.getQuantityString(titleResId, viewState.profiles.size),
                                viewState.profiles.size
                            )
                            title = countText
                        }

                        else -> {}
                    }
                } else {
                    // The empty state depends on type. The two lobby reaction types match no case,
                    // so they show only an empty list.
                    when (type) {
                        ProfilesType.TYPE_ACTIVITY_REACTIONS, ProfilesType.TYPE_COMMENT_REACTIONS -> {
                            binding.comicView.visibility = View.VISIBLE
                            binding.comicView.setImageRes(R.drawable.friends_notfound)
                            binding.comicView.setTitleText(R.string.no_likes_yet)
                            // Exits the observer if the bundle is gone, leaving the image and
                            // title already set but no description or button.
                            val feedItemId = arguments?.getLong(ARG_ACTIVITY_ID) ?: return@observe
                            binding.comicView.setDescriptionText(R.string.be_the_first_to_like)
                            binding.comicView.setButtonText(getString(R.string.like))
                            // Tapping Like writes the reaction locally first and then sends it to
                            // the backend. The two steps are independent, so a failed backend call
                            // leaves the local change in place.
                            binding.comicView.buttonClickListener = ComicView.OnButtonClickListener {
                                // update local Realm
                                val changeManager = ActivityChangeManager.newInstance(realm)
                                changeManager.findAndSetUserReaction(feedItemId, ROReactionType.LIKE)

                                // update backend
                                apiCoordinator.initCommand(
                                    SocialCoordinator.Command.FEED_ADD_REACTION,
                                    feedItemId,
                                    ROReactionType.LIKE
                                )
                            }
                        }
                        // An empty following or followers list offers a button that opens the
                        // add-friends screen.
                        ProfilesType.TYPE_FOLLOWING,
                        ProfilesType.TYPE_FOLLOWERS -> {
                            binding.comicView.visibility = View.VISIBLE
                            binding.comicView.setImageRes(R.drawable.friends_notfound)
                            binding.comicView.setTitleText(R.string.nobody_here)
                            binding.comicView.setDescriptionText(R.string.connect_with_friends_and_inspire)
                            binding.comicView.setButtonText(getString(R.string.find_friends))
                            binding.comicView.buttonClickListener = ComicView.OnButtonClickListener {
                                WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.ADD_FRIENDS)
                            }
                        }
                        // Passing null as the button text gives these empty states a title only,
                        // with no action.
                        ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS, ProfilesType.TYPE_ARENA_CONTESTANTS  -> {
                            binding.comicView.visibility = View.VISIBLE
                            binding.comicView.setImageRes(R.drawable.friends_notfound)
                            binding.comicView.setTitleText(R.string.nobody_here)
                            binding.comicView.setButtonText(null)

                        }
                        // The follow prompt is offered only to viewers of someone else's custom
                        // workout. The owner sees just the no-followers title.
                        ProfilesType.TYPE_CUSTOM_WORKOUT_FOLLOWERS -> {
                            binding.comicView.visibility = View.VISIBLE
                            binding.comicView.setImageRes(R.drawable.friends_notfound)
                            binding.comicView.setTitleText(R.string.no_followers_yet)
                            // getLong never returns null for a present bundle. This exits only
                            // when arguments is null, before the cached profile id is compared.
                            val customWorkoutId = arguments?.getLong(ARG_CUSTOM_WORKOUT_ID) ?: return@observe
                            val profileId = appPreferences.myCachedProfile.id
                            // Compares the user's cached profile id with the workout owner's id
                            // passed to the factory.
                            if (profileId != arguments?.getString(ARG_PROFILE_ID)) {
                                binding.comicView.setDescriptionText(R.string.be_the_first_to_like)
                                binding.comicView.setButtonText(getString(R.string.me_follow))
                                binding.comicView.buttonClickListener = ComicView.OnButtonClickListener {
                                    apiCoordinator.initCommand(
                                        SocialCoordinator.Command.FOLLOW_CUSTOM_WORKOUT,
                                        customWorkoutId
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            } else if (viewState == FriendsFollowingFollowersViewState.EventWasDeleted) {
                // A deleted event hides both the list and the progress bar and shows only the
                // comic view. No button is set here.
                binding.progressBar.visibility = View.GONE
                binding.profilesList.visibility = View.GONE
                binding.comicView.visibility = View.VISIBLE
                binding.comicView.setImageRes(R.drawable.friends_notfound)
                binding.comicView.setTitleText(R.string.nothing_to_see)
                binding.comicView.setDescriptionText(R.string.looks_like_this_event_got_deleted)
            }
        }
    }

    /**
     * Holds the bundle keys and one factory per ProfilesType. Each factory writes ARG_TYPE plus
     * exactly the keys that onCreate reads for that type.
     */
    companion object {

        private const val ARG_SHOW_BOTTOM_SHEET_HANDLE = "ARG_SHOW_BOTTOM_SHEET_HANDLE"
        /**
         * The key strings differ from some constant names. Only the string values have to match
         * between the factories and the readers.
         */
        private const val ARG_TYPE = "TYPE_ARG"
        private const val ARG_PROFILE_ID = "PROFILE_ID_ARG"
        private const val ARG_ACTIVITY_ID = "ACTIVITY_ID_ARG"
        private const val ARG_LOBBY_ACTIVITY_ID = "LOBBY_ACTIVITY_ID_ARG"
        private const val ARG_COMMENT_ID = "COMMENT_ID_ARG"
        private const val ARG_CUSTOM_WORKOUT_ID = "CUSTOM_WORKOUT_ID_ARG"
        private const val ARG_LIVE_SESSION_ID = "LIVE_SESSION_ID_ARG"
        private const val ARG_LIVE_SESSION_STATE = "LIVE_SESSION_STATE_ARG"
        private const val ARG_ARENA_ID = "ARENA_ID_ARG"
        private const val ARG_ARENA_SHOW_CURRENT_CONTESTANTS = "ARG_ARENA_SHOW_CURRENT_CONTESTANTS"
        private const val ARG_ARENA_SHOW_FINISHED_CONTESTANTS = "ARG_ARENA_SHOW_FINISHED_CONTESTANTS"
        private const val ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS = "ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS"

        /**
         * Following and followers share ARG_PROFILE_ID and differ only in the stored type.
         */
        @JvmStatic
        fun newInstanceForFollowing(
            profileId: String
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_FOLLOWING,
                    ARG_PROFILE_ID to profileId
                )
            }

        @JvmStatic
        fun newInstanceForFollowers(
            profileId: String
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_FOLLOWERS,
                    ARG_PROFILE_ID to profileId
                )
            }

        /**
         * The profile id here is the workout owner's. The empty state compares it with the user's
         * cached id to decide whether to offer the follow button.
         */
        @JvmStatic
        fun newInstanceForCustomWorkoutFollowers(
            customWorkoutId: Long,
            profileId: String
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_CUSTOM_WORKOUT_FOLLOWERS,
                    ARG_PROFILE_ID to profileId,
                    ARG_CUSTOM_WORKOUT_ID to customWorkoutId
                )
            }

        @JvmStatic
        @JvmOverloads
        fun newInstanceForActivityReactions(
            activityId: Long,
            showBottomSheetHandle: Boolean = false
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_ACTIVITY_REACTIONS,
                    ARG_ACTIVITY_ID to activityId,
                    ARG_SHOW_BOTTOM_SHEET_HANDLE to showBottomSheetHandle
                )
            }

        @JvmStatic
        @JvmOverloads
        fun newInstanceForLeagueLobbyActivityReactions(
            lobbyActivityId: Long,
            showBottomSheetHandle: Boolean = false
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_LEAGUE_LOBBY_ACTIVITY_REACTIONS,
                    ARG_LOBBY_ACTIVITY_ID to lobbyActivityId,
                    ARG_SHOW_BOTTOM_SHEET_HANDLE to showBottomSheetHandle
                )
            }

        @JvmStatic
        @JvmOverloads
        fun newInstanceForArenaLobbyActivityReactions(
            lobbyActivityId: Long,
            showBottomSheetHandle: Boolean = false
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_ARENA_LOBBY_ACTIVITY_REACTIONS,
                    ARG_LOBBY_ACTIVITY_ID to lobbyActivityId,
                    ARG_SHOW_BOTTOM_SHEET_HANDLE to showBottomSheetHandle
                )
            }

        @JvmStatic
        @JvmOverloads
        fun newInstanceForActivityCommentReactions(
            activityId: Long,
            commentId: Long,
            showBottomSheetHandle: Boolean = false
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_COMMENT_REACTIONS,
                    ARG_ACTIVITY_ID to activityId,
                    ARG_COMMENT_ID to commentId,
                    ARG_SHOW_BOTTOM_SHEET_HANDLE to showBottomSheetHandle
                )
            }

        /**
         * The state is stored as a Serializable and read back with a safe cast. If that cast
         * fails, onCreate starts no fetch.
         */
        @JvmStatic
        fun newInstanceForLiveSessionParticipants(
            liveSessionId: Long,
            liveSessionState: RequestGetLiveSessionProfiles.State
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_LIVE_SESSION_PARTICIPANTS,
                    ARG_LIVE_SESSION_ID to liveSessionId,
                    ARG_LIVE_SESSION_STATE to liveSessionState
                )
            }

        /**
         * All three contestant filters default to true, so the no-argument form shows every
         * contestant with the contestants_count title.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstanceForArenaContestants(
            arenaId: Long,
            showCurrentContestants: Boolean = true,
            showFinishedContestants: Boolean = true,
            showEliminatedContestants: Boolean = true
        ): FriendsFollowingFollowersFragment =
            FriendsFollowingFollowersFragment().apply {
                arguments = bundleOf(
                    ARG_TYPE to ProfilesType.TYPE_ARENA_CONTESTANTS,
                    ARG_ARENA_ID to arenaId,
                    ARG_ARENA_SHOW_CURRENT_CONTESTANTS to showCurrentContestants,
                    ARG_ARENA_SHOW_FINISHED_CONTESTANTS to showFinishedContestants,
                    ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS to showEliminatedContestants
                )
            }
    }
}
