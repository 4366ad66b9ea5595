/*
 * Builds a side-by-side comparison of the local user's unlocked achievements against a friend's,
 * grouped by category, and exposes it to the UI as a state flow plus a stream of one-shot effects.
 * Collecting viewState starts loadData through onStart, which parses the friend profile from
 * friendJson, reads both users' achievements from the repository and writes the built list into
 * _viewState. User input arrives through handleAction, which either sets or clears the dialog part
 * of the same state or, when sharing, logs an analytics event, closes the dialog and emits a share
 * effect.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenveria.seven.R
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.model.repositories.Failure
import com.zenveria.seven.model.repositories.Success
import com.zenveria.seven.model.repositories.TokenExpired
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement
import com.zenveria.seven.model.achievement.AchievementCategory
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.Share
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.component.AchievementDialogData
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.CompareAchievementsData
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsAction
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsEffect
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model.FriendsCompareAchievementsState
import com.zenveria.seven.util.CommonUtils
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class FriendsCompareAchievementsViewModel(
    private val achievementsRepository: AchievementsRepository,
    private val analyticsController: AnalyticsController,
    private val categories: List<AchievementCategory>,
    private val friendJson: String
) : ViewModel() {
    
    /**
     * One-shot events for the UI; receiveAsFlow hands each effect to a single collector instead of
     * broadcasting it, and trySend never suspends the caller.
     */
    private val _effect = Channel<FriendsCompareAchievementsEffect>()
    val effect = _effect.receiveAsFlow()

    private val _viewState = MutableStateFlow(FriendsCompareAchievementsState())
    /**
     * onStart runs loadData each time the upstream starts. WhileSubscribed(5_000) keeps it running
     * for 5 seconds after the last collector leaves, so a resubscription within that window reuses
     * the loaded state, while a later one loads again.
     */
    val viewState: StateFlow<FriendsCompareAchievementsState> = _viewState
        .onStart { loadData() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            FriendsCompareAchievementsState()
        )

    /**
     * Flattens everything into one list: an optional overall header, then, for each category, a
     * category header followed by one row per achievement in that category.
     */
    private fun buildCompareAchievementsData(
        allAchievementsSize: Int,
        myAchievements: List<ROAchievement>,
        friendAchievements: List<ROAchievement>,
        otherName: String
    ): List<CompareAchievementsData> {
        return buildList {
            // Skips the overall header when there are no achievements, so the division below never
            // runs with a zero divisor. Percentages are truncated, e.g. 7 unlocked of 40 gives 7 /
            // 40 * 100 = 17.5, which becomes 17.
            if (allAchievementsSize > 0) {
                val myActive = (myAchievements.size / allAchievementsSize.toFloat() * 100).toInt()
                val friendActive = (friendAchievements.size / allAchievementsSize.toFloat() * 100).toInt()
                // The header id comes from Random, so it differs on every rebuild of the list.
                add(
                    CompareAchievementsData.AchievementsTrophiesHeader(
                        id = Random.nextInt(),
                        myProgress = myActive,
                        othersProgress = friendActive,
                        othersName = otherName
                    )
                )
            }
            // Categories come from the constructor and keep their order; the repository is queried
            // once per category.
            categories.forEach { category ->
                val achievements = achievementsRepository.getAchievementsForCategory(category.id)
                
                // Per-category counts match on backendId, so an unlocked achievement outside this
                // category's list is not counted here.
                val myAchievedInCategory = achievements.filter {
                    didAchieve(it, myAchievements)
                }.size
                val otherAchievedInCategory = achievements.filter {
                    didAchieve(it, friendAchievements)
                }.size
                
                // category.name is forced non-null, so a category without a name throws while the
                // list is being built.
                add(
                    CompareAchievementsData.AchievementCategoryHeader(
                        id = Random.nextInt(),
                        categoryName = category.name!!,
                        totalCategoryAchievements = achievements.size,
                        myCompletedAchievements = myAchievedInCategory,
                        othersCompletedAchievements = otherAchievedInCategory
                    )
                )

                // Unlike the headers, each row takes the local achievement id, which is stable
                // across rebuilds. The unlocked flags use the same backendId match as didAchieve.
                achievements.forEach { achievement ->
                    val me = myAchievements.any { it.backendId == achievement.backendId }
                    val other = friendAchievements.any { it.backendId == achievement.backendId }
                    add(
                        CompareAchievementsData.AchievementCompare(
                            id = achievement.localId,
                            achievementName = achievement.name!!,
                            achievementDescription = achievement.description!!,
                            achievementNormalIconRes = CommonUtils.getResourceIdentifier(
                                SevenApplication.appContext,
                                achievement.iconNormalResName
                            ),
                            achievementLargeIconRes = CommonUtils.getResourceIdentifier(
                                SevenApplication.appContext,
                                achievement.iconLargeResName
                            ),
                            meUnlocked = me,
                            friendUnlocked = other
                        )
                    )
                }
            }
        }
    }
    
    /**
     * Returns false for a null or empty list; otherwise it scans linearly for a matching
     * backendId.
     */
    private fun didAchieve(achievement: Achievement, achievements: List<ROAchievement>?): Boolean {
        if (achievements.isNullOrEmpty()) return false

        for (item in achievements) {
            if (item.backendId == achievement.backendId) {
                return true
            }
        }
        return false
    }

    private suspend fun getAchievementsForUser(userId: String): List<ROAchievement> {
        // Both Failure and TokenExpired collapse to an empty list, so the friend then appears with
        // nothing unlocked rather than with an error.
        return when(val remoteAchievementsResult = achievementsRepository.getAchievementsForUser(userId)) {
            is Failure, TokenExpired -> emptyList()
            is Success -> remoteAchievementsResult.data
        }
    }
    
    private fun getLocalUserAchievements(): List<ROAchievement> {
        // Converts local entities to the remote shape, so both users' lists are compared through
        // the same backendId field.
        return achievementsRepository.getAllUnlockedAchievements(true).map {
            this.mapToROAchievement(it)
        }
    }

    private fun handleOnAchievementClick(achievement: CompareAchievementsData.AchievementCompare, isMe: Boolean) {
        // && binds tighter than ||, so only the clicked side's flag counts. Example: a friend-side
        // click with friendUnlocked true and meUnlocked false shows the large icon, but no share
        // button.
        val isUnlocked = isMe && achievement.meUnlocked || !isMe && achievement.friendUnlocked

        updateDialogViewState(
            AchievementDialogData(
                achievementIconRes = if (isUnlocked) achievement.achievementLargeIconRes else R.drawable.achievements_lock,
                title = achievement.achievementName,
                description = achievement.achievementDescription,
                showShareButton = isMe && achievement.meUnlocked
            )
        )
    }
    
    /**
     * The effect carries the data passed in, so clearing the dialog state first does not lose what
     * is shared.
     */
    private fun handleOnShareClick(data: AchievementDialogData) {
        sendAnalyticsAchievementShareEvent()
        updateDialogViewState(null)
        _effect.trySend(FriendsCompareAchievementsEffect.ShareAchievement(data))
    }
    
    private suspend fun loadData() {
        // If the JSON does not parse or the profile has no id, the method returns without touching
        // state, so isLoading and the list keep their previous values.
        val profile = ROProfile.fromString(friendJson) ?: return
        val profileId = profile.id ?: return

        // Waits half a second before any repository call.
        delay(500L)

        val allAchievements = achievementsRepository.getAllAchievements(true)
        val myAchievements = getLocalUserAchievements()
        val otherUserAchievements = getAchievementsForUser(profileId)

        // A missing first name falls back to the literal "Empty" in the overall header.
        val compareAchievements = buildCompareAchievementsData(
            allAchievementsSize = allAchievements.size,
            myAchievements = myAchievements,
            friendAchievements = otherUserAchievements,
            otherName = profile.firstName ?: "Empty"
        )
        
        // copy keeps any open dialog while it replaces the list and clears the loading flag.
        _viewState.update { it.copy(isLoading = false, achievementsData = compareAchievements) }
    }

    private fun mapToROAchievement(achievement: Achievement): ROAchievement {
        // backendId is forced non-null and converted to Int, so an entity without one throws here
        // and aborts loadData.
        return ROAchievement(
            achievement.syncable.remoteIdLong,
            achievement.backendId!!.toInt(),
            achievement.unlockedDateTime.roDataTime
        )
    }
    
    private fun sendAnalyticsAchievementShareEvent() {
        // Sends the predefined "share" event with the achievement option under the "content" key.
        val bundle = bundleOf()
        bundle.putString("content", Share.Option.ACHIEVEMENT.value)
        analyticsController.firebaseSendPredefinedEvent("share", bundle)
    }
    
    private fun updateDialogViewState(dialogData: AchievementDialogData?) {
        // Changes only the dialog field; passing null hides the dialog.
        _viewState.update { it.copy(selectedAchievementDialogData = dialogData) }
    }
    
    /**
     * The single entry point for UI actions. Both click actions share one handler, and the isMe
     * flag is the only thing that tells them apart.
     */
    fun handleAction(action: FriendsCompareAchievementsAction) {
        when (action) {
            is FriendsCompareAchievementsAction.OnMyAchievementClick -> handleOnAchievementClick(action.achievement, true)
            is FriendsCompareAchievementsAction.OnFriendAchievementClick -> handleOnAchievementClick(action.achievement, false)
            is FriendsCompareAchievementsAction.OnShareAchievementClick -> handleOnShareClick(action.data)
            is FriendsCompareAchievementsAction.OnDismissDialogRequest ->  updateDialogViewState(null)
        }
    }
}
