/*
 * Withdraws the duel with one user: it loads challenges through loadOwnChallenges, finds the one
 * matching profileId and removes it by challengeId. Duel state is refreshed after a non-Error
 * removal and also when no challenge matches.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import timber.log.Timber

internal class RemoveDuelRequestCoroutine(
    private val model: OthersProfileViewModel,
    private val profileId: String
) {

    suspend fun run() {
        val duels = model.loadOwnChallenges()
        val challenge = model.findChallengeForUser(duels, profileId)
        if (challenge != null) {
            val id = challenge.challengeId
            val result = model.profileRepository.removeDuelRequest(id)
            if (result !is ROGeneralResult.Error) {
                model.updateDuelState()
            }
        } else {
            Timber.w("Failed to find pending challenge for profile $profileId")
            // Logs the duels held in a Ready state, or null otherwise, next to the warning.
            Timber.d((model.state.value as? OthersProfileState.Ready)?.duels?.joinToString())
            model.updateDuelState()
        }
    }

}
