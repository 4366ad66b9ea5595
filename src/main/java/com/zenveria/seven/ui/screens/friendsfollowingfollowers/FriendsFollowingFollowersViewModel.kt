/*
 * Loads one list of profiles for a single screen from one of several use cases and publishes it as
 * a view state. Each fetch method launches a coroutine on the IO dispatcher, calls one use case
 * and, on success, posts a Ready state to the one shared LiveData, which starts as Loading. On
 * failure nothing is posted, so observers keep whatever state was last set. Reaction fetches also
 * build a map from profile id to reaction type. Fetches are not cancelled or ordered against each
 * other, so if several run at once, the last to post wins.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewState
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.GetReactionsForLobbyActivityUseCase

class FriendsFollowingFollowersViewModel
constructor(
    internal val getFollowingProfilesUseCase: GetFollowingProfilesUseCase,
    internal val getFollowersProfilesUseCase: GetFollowersProfilesUseCase,
    internal val getReactionsForActivityUseCase: GetReactionsForActivityUseCase,
    internal val getReactionsForActivityCommentUseCase: GetReactionsForActivityCommentUseCase,
    internal val getReactionsForLobbyActivityUseCase: GetReactionsForLobbyActivityUseCase,
    internal val getReactionsForArenaLobbyActivityUseCase: GetReactionsForArenaLobbyActivityUseCase,
    internal val getFollowersForCustomWorkoutUseCase: GetFollowersForCustomWorkoutUseCase,
    internal val getLiveSessionParticipantsUseCase: GetLiveSessionParticipantsUseCase,
    internal val getArenaContestantsUseCase: GetArenaContestantsUseCase
) : ViewModel() {

    // Private and mutable so that only this class can change the state; it starts at Loading and
    // is replaced only by Ready values from successful fetches.
    private val mutableViewState =
        MutableLiveData<FriendsFollowingFollowersViewState>(FriendsFollowingFollowersViewState.Loading)
    // Read-only view for observers; it is the same object as the mutable field, only typed as
    // LiveData.
    val friendsFollowingFollowersViewState: LiveData<FriendsFollowingFollowersViewState> = mutableViewState

    fun fetchFollowingProfiles(profileId: String) {
        // The work runs off the main thread, so the result is delivered with postValue, which
        // LiveData allows from any thread, rather than setValue, which must be called on the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getFollowingProfilesUseCase.getFollowingProfiles(profileId)) {
                is GetFollowingProfilesUseCase.Result.SUCCESS -> {
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            profiles = result.profiles
                        )
                    )
                }

                // A failed load posts nothing, so a screen still showing Loading keeps showing it.
                GetFollowingProfilesUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchFollowersProfiles(profileId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same flow as the following list, but the followers use case supplies the profiles.
            when (val result = getFollowersProfilesUseCase.getFollowersProfiles(profileId)) {
                is GetFollowersProfilesUseCase.Result.SUCCESS -> {
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            profiles = result.profiles
                        )
                    )
                }

                GetFollowersProfilesUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchFollowersForCustomWorkout(
        profileId: String,
        customWorkoutId: Long
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both the profile id and the custom workout id go to the use case; only the returned
            // profiles reach the state.
            when (val result = getFollowersForCustomWorkoutUseCase.getFollowersProfiles(profileId, customWorkoutId)) {
                is GetFollowersForCustomWorkoutUseCase.Result.SUCCESS -> {
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            profiles = result.profiles
                        )
                    )
                }

                GetFollowersForCustomWorkoutUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchLiveSessionParticipants(
        sessionId: Long,
        liveSessionState: RequestGetLiveSessionProfiles.State
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The live session state is passed straight through to the use case, which decides
            // which participants match it.
            when (val result = getLiveSessionParticipantsUseCase.getLiveSessionParticipants(sessionId, liveSessionState)) {
                is GetLiveSessionParticipantsUseCase.Result.SUCCESS -> {
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            profiles = result.profiles
                        )
                    )
                }

                GetLiveSessionParticipantsUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchArenaContestants(
        contestId: Long,
        includeCurrent: Boolean,
        includeFinished: Boolean,
        includeEliminated: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the contest id goes to the use case; the three include flags are applied here
            // afterwards to choose which contestant groups are shown.
            when (val result = getArenaContestantsUseCase.getArenaContestants(contestId)) {
                is GetArenaContestantsUseCase.Result.SUCCESS -> {
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            profiles = ((if (includeCurrent) {
                                // Groups are joined in the order current, finished, eliminated,
                                // and an excluded group adds nothing. For example, current and
                                // eliminated included with finished excluded gives current plus
                                // eliminated. With every flag false the list is empty but is still
                                // posted as Ready.
                                result.currentContestants
                            } else {
                                emptyList()
                            })
                                    + (if (includeFinished) {
                                result.finishedContestants
                            } else {
                                emptyList()
                            })
                                    + (if (includeEliminated) {
                                result.eliminatedContestants
                            } else {
                                emptyList()
                            }))
                                // Own profile first, then followers and followed profiles, then everyone else
                                .sortedBy { profile ->
                                    when {
                                        // sortedBy is stable, so profiles with the same rank keep
                                        // their joined order. For example, [other A, followed B,
                                        // me] becomes [me, B, A]. Only the relative order of the
                                        // rank values matters.
                                        profile.isMe() -> 0
                                        profile.isFollower() || profile.isFollowing() -> 1
                                        else -> 3
                                    }
                                }
                        )
                    )
                }

                GetArenaContestantsUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchReactionsAndProfilesForActivity(activityId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success, both the reaction map and the profile list are built from the same
            // reactions list.
            when (val result = getReactionsForActivityUseCase.getReactionsForActivity(activityId)) {
                is GetReactionsForActivityUseCase.Result.SUCCESS -> {
                    // The map groups reactions by profile id, drops the null-id group before
                    // narrowing keys to non-null, and keeps the first reaction's type for each id.
                    // The profile list has one entry per reaction, so for reactions (p1, X), (p2,
                    // Y), (p1, Z) the map is {p1: X, p2: Y} and the profiles are [p1, p2, p1].
                    // Profiles with a null id appear in the list but have no map entry.
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            reactionsForProfilesId = result.reactions
                                .groupBy { reaction -> reaction.profile.id }
                                .filterKeys { id -> id != null }.mapKeys { entry -> entry.key!! }
                                .mapValues { entry -> entry.value.first().reactionType },
                            profiles = result.reactions.map { it.profile }
                        )
                    )
                }

                GetReactionsForActivityUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchReactionsAndProfilesForActivityComment(
        activityId: Long,
        commentId: Long
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both the activity id and the comment id go to the use case; the reaction map is
            // built the same way as for an activity.
            when (val result = getReactionsForActivityCommentUseCase.getReactionsForActivityComment(activityId, commentId)) {
                is GetReactionsForActivityCommentUseCase.Result.SUCCESS -> {
                    // The first reaction per profile id decides its type here too, and profiles
                    // stay one per reaction.
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            reactionsForProfilesId = result.reactions
                                .groupBy { reaction -> reaction.profile.id }
                                .filterKeys { id -> id != null }.mapKeys { entry -> entry.key!! }
                                .mapValues { entry -> entry.value.first().reactionType },
                            profiles = result.reactions.map { it.profile }
                        )
                    )
                }

                GetReactionsForActivityCommentUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchReactionsAndProfilesForLeagueLobbyActivity(lobbyId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // League lobby reactions use their own use case, but the state is shaped exactly as
            // for activity reactions.
            when (val result = getReactionsForLobbyActivityUseCase.getReactionsForLobbyActivity(lobbyId)) {
                is GetReactionsForLobbyActivityUseCase.Result.SUCCESS -> {
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            reactionsForProfilesId = result.reactions
                                .groupBy { reaction -> reaction.profile.id }
                                .filterKeys { id -> id != null }.mapKeys { entry -> entry.key!! }
                                .mapValues { entry -> entry.value.first().reactionType },
                            profiles = result.reactions.map { it.profile }
                        )
                    )
                }

                GetReactionsForLobbyActivityUseCase.Result.FAILURE -> Unit
            }
        }
    }

    fun fetchReactionsAndProfilesForArenaLobbyActivity(lobbyId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The arena use case is called through a method that shares its name with the league
            // lobby one, but the result type belongs to the arena use case.
            when (val result = getReactionsForArenaLobbyActivityUseCase.getReactionsForLobbyActivity(lobbyId)) {
                is GetReactionsForArenaLobbyActivityUseCase.Result.SUCCESS -> {
                    // Same grouping as the other reaction fetches: first reaction type per
                    // non-null profile id, one profile per reaction.
                    mutableViewState.postValue(
                        FriendsFollowingFollowersViewState.Ready(
                            reactionsForProfilesId = result.reactions
                                .groupBy { reaction -> reaction.profile.id }
                                .filterKeys { id -> id != null }.mapKeys { entry -> entry.key!! }
                                .mapValues { entry -> entry.value.first().reactionType },
                            profiles = result.reactions.map { it.profile }
                        )
                    )
                }

                GetReactionsForArenaLobbyActivityUseCase.Result.FAILURE -> Unit
            }
        }
    }
}
