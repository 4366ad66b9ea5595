/*
 * Applies each FriendsFollowingFollowersViewState to the fragment's views. Loading shows the
 * spinner, Ready fills the list adapter and chooses headers, titles and empty-state content, and
 * EventWasDeleted shows a fixed deleted message. The class is itself a function from state to
 * Unit, so it can be passed wherever a state callback is expected. The kind of list comes from the
 * fragment's TYPE_ARG argument, which is read again for each decision. The renderer keeps no state
 * of its own; everything it writes lands on the fragment's binding, title and adapter.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import java.util.Locale
import unnamed.FindFriendsClickListener
import unnamed.FriendsActionClickListener

class FriendsViewStateRenderer(private val fragment: FriendsFollowingFollowersFragment) :
    (FriendsFollowingFollowersViewState) -> Unit {
    /**
     * Each branch sets only the views it uses, so visibility left by an earlier state carries
     * over. For example, Loading does not touch comicView, which stays visible if an empty Ready
     * came before it.
     */
    override fun invoke(
        state: FriendsFollowingFollowersViewState,
    ) {
        when (state) {
            is FriendsFollowingFollowersViewState.Loading -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.profilesList.visibility = View.GONE
            }
            is FriendsFollowingFollowersViewState.Ready -> {
                // Ready hides comicView first, so the empty-list branches below must set it back
                // to VISIBLE to show anything.
                fragment.binding.comicView.visibility = View.GONE
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.profilesList.visibility = View.VISIBLE

                // The cast requires the attached adapter to be a ProfilesAdapter and throws if a
                // different adapter is attached.
                if (state.profiles.isNotEmpty()) {
                    (fragment.binding.profilesList.adapter as ProfilesAdapter).profiles = state.profiles
                        .also { (fragment.binding.profilesList.adapter as ProfilesAdapter).notifyDataSetChanged() }

                    // A missing arguments bundle, or a TYPE_ARG value that is not a ProfilesType,
                    // yields null here, which falls into the else branch and hides the header.
                    when (fragment.arguments?.getSerializable("TYPE_ARG") as? FriendsFollowingFollowersFragment.ProfilesType) {
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_SUPPORT_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_WORKOUT_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_ARENA_WORKOUT_FINISHED_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_ARENA_BADGE_EARNED_FEED_ITEM_EVENT,
                        -> {
                            fragment.binding.profilesHeader.visibility =
                                View.VISIBLE
                            // The plural form is chosen from the list size, and the same size is
                            // then formatted into it: with three profiles, the quantity three
                            // selects the form and three is substituted. This call formats with
                            // the default locale.
                            val numberOfReactionsString =
                                fragment.resources.getQuantityString(
                                    R.plurals.number_of_reactions,
                                    state.profiles.size,
                                )
                            fragment.binding.profilesHeader.text = java.lang.String.format(
                                numberOfReactionsString,
                                state.profiles.size,
                            )
                        }
                        FriendsFollowingFollowersFragment.ProfilesType.GROUP_MEMBERS -> {
                            fragment.binding.profilesHeader.visibility = View.VISIBLE
                            // Follows the same pattern as the reactions header, but passes the
                            // default locale explicitly and uses the people plural resource.
                            fragment.binding.profilesHeader.text =
                                String.format(
                                    Locale.getDefault(),
                                    fragment.binding.profilesHeader.resources.getQuantityString(
                                        R.plurals.people,
                                        state.profiles.size,
                                    ),
                                    state.profiles.size,
                                )
                        }

                        else -> {
                            fragment.binding.profilesHeader.visibility = View.GONE
                        }
                    }
                    // A second pass over the same type argument, this time to hand reaction data
                    // to the adapter or to set the fragment title.
                    when (fragment.arguments?.getSerializable("TYPE_ARG") as? FriendsFollowingFollowersFragment.ProfilesType) {
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_SUPPORT_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_WORKOUT_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_ARENA_BADGE_EARNED_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_ARENA_WORKOUT_FINISHED_FEED_ITEM_EVENT,
                        -> {
                            (fragment.binding.profilesList.adapter as ProfilesAdapter).setReactionsForProfilesId(
                                state.reactionsForProfilesId,
                            )
                        }

                        FriendsFollowingFollowersFragment.ProfilesType.ARENA_CONTESTANTS -> {
                            // Each flag is false when the arguments bundle is absent or the key is
                            // not set.
                            val includeRemaining = fragment.arguments?.getBoolean(
                                "ARG_ARENA_SHOW_CURRENT_CONTESTANTS",
                            ) ?: false
                            val includeFinished = fragment.arguments?.getBoolean(
                                "ARG_ARENA_SHOW_FINISHED_CONTESTANTS",
                            ) ?: false
                            val includeEliminated = fragment.arguments?.getBoolean(
                                "ARG_ARENA_SHOW_ELIMINATED_CONTESTANTS",
                            ) ?: false

                            // The first matching case wins, so the eliminated plural is used only
                            // when neither remaining nor finished is set. With finished and
                            // eliminated both true, the title uses the finished plural; with no
                            // flag set, it falls back to people.
                            val id = when {
                                includeRemaining && includeFinished -> {
                                    R.plurals.contestants_count
                                }

                                includeRemaining -> {
                                    R.plurals.remaining
                                }

                                includeFinished -> {
                                    R.plurals.finished
                                }

                                includeEliminated -> {
                                    R.plurals.eliminated
                                }

                                else -> {
                                    R.plurals.people
                                }
                            }

                            // The title counts the profiles in this Ready state and is set only
                            // when the list is non-empty, so an empty Ready leaves the previous
                            // title in place.
                            val profileCount =
                                state.profiles.size
                            fragment.title =
                                String.format(
                                    Locale.getDefault(),
                                    fragment.resources.getQuantityString(
                                        id,
                                        profileCount,
                                    ),
                                    profileCount,
                                )
                        }

                        else -> {
                        }
                    }
                } else {
                    // With an empty list, the type decides the empty-state image, text and action.
                    // Content a branch does not set, such as descriptionText for arena
                    // contestants, keeps whatever an earlier state set.
                    when (fragment.arguments?.getSerializable("TYPE_ARG") as? FriendsFollowingFollowersFragment.ProfilesType) {
                        FriendsFollowingFollowersFragment.ProfilesType.FOLLOWERS, FriendsFollowingFollowersFragment.ProfilesType.FOLLOWING -> {
                            fragment.binding.comicView.visibility = View.VISIBLE
                            fragment.binding.comicView.imageRes = R.drawable.friends_notfound
                            fragment.binding.comicView.titleText = R.string.nobody_here
                            fragment.binding.comicView.descriptionText =
                                R.string.connect_with_friends_and_inspire
                            // The button label is passed as a resolved string, while the other
                            // comicView texts are given as resource ids.
                            fragment.binding.comicView.buttonText =
                                fragment.getString(R.string.find_friends)
                            fragment.binding.comicView.buttonClickListener =
                                FindFriendsClickListener(
                                    fragment,
                                )
                        }
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_WORKOUT_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_SUPPORT_FEED_ITEM_EVENT,
                        -> {
                            fragment.binding.comicView.visibility = View.VISIBLE
                            fragment.binding.comicView.imageRes = R.drawable.friends_notfound
                            fragment.binding.comicView.titleText = R.string.no_likes_yet
                            val arguments = fragment.arguments
                            // Bundle.getLong returns 0 for a missing key, so the like button is
                            // skipped only when the arguments bundle itself is null. A missing
                            // ACTIVITY_ID_ARG still wires a listener with id 0.
                            val feedItemEventId = arguments?.getLong("ACTIVITY_ID_ARG")
                            feedItemEventId?.let { id ->
                                fragment.binding.comicView.descriptionText =
                                    R.string.be_the_first_to_like
                                fragment.binding.comicView.buttonText =
                                    fragment.getString(R.string.like)
                                fragment.binding.comicView.buttonClickListener =
                                    FriendsActionClickListener(
                                        fragment,
                                        id,
                                        0,
                                    )
                            }
                        }

                        FriendsFollowingFollowersFragment.ProfilesType.CUSTOM_WORKOUT_FOLLOWERS -> {
                            fragment.binding.comicView.visibility = View.VISIBLE
                            fragment.binding.comicView.imageRes = R.drawable.friends_notfound
                            fragment.binding.comicView.titleText = R.string.no_followers_yet
                            val customWorkoutId =
                                fragment.arguments?.getLong("CUSTOM_WORKOUT_ID_ARG")
                            val myCachedProfileId =
                                fragment.appPreferences.myCachedProfile.id
                            val viewedProfileId =
                                fragment.arguments?.getString("PROFILE_ID_ARG")
                            // The follow button is offered only to someone viewing another user's
                            // list. If the cached own profile id equals PROFILE_ID_ARG, only the
                            // image and title are set here.
                            if (myCachedProfileId != viewedProfileId && customWorkoutId != null) {
                                fragment.binding.comicView.descriptionText =
                                    R.string.be_the_first_to_like
                                fragment.binding.comicView.buttonText =
                                    fragment.getString(R.string.me_follow)
                                fragment.binding.comicView.buttonClickListener =
                                    FriendsActionClickListener(
                                        fragment,
                                        customWorkoutId,
                                        1,
                                    )
                            }
                        }
                        FriendsFollowingFollowersFragment.ProfilesType.ARENA_CONTESTANTS,
                        FriendsFollowingFollowersFragment.ProfilesType.GROUP_MEMBERS,
                        -> {
                            fragment.binding.comicView.visibility = View.VISIBLE
                            fragment.binding.comicView.imageRes = R.drawable.friends_notfound
                            fragment.binding.comicView.titleText = R.string.nobody_here
                            // Setting buttonText to null replaces any label a previous empty state
                            // set; the click listener and description are not touched.
                            fragment.binding.comicView.buttonText = null
                        }

                        // These two reaction types leave comicView hidden from the top of Ready,
                        // so no empty-state content appears.
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_ARENA_WORKOUT_FINISHED_FEED_ITEM_EVENT,
                        FriendsFollowingFollowersFragment.ProfilesType.REACTIONS_ARENA_BADGE_EARNED_FEED_ITEM_EVENT,
                        -> {
                            // No reactions yet
                        }

                        // A null type, from a missing or mistyped TYPE_ARG, renders nothing beyond
                        // the visibility changes above.
                        null -> Unit
                    }
                }
            }
            // Unlike Ready, this state hides both the list and the spinner and sets no button, so
            // any button text from an earlier empty state remains.
            FriendsFollowingFollowersViewState.EventWasDeleted -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.profilesList.visibility = View.GONE
                fragment.binding.comicView.visibility = View.VISIBLE
                fragment.binding.comicView.imageRes = R.drawable.friends_notfound
                fragment.binding.comicView.titleText = R.string.nothing_to_see
                fragment.binding.comicView.descriptionText =
                    R.string.looks_like_this_event_got_deleted
            }
        }
    }
}
