/*
 * Loads progress totals once for the signed-out profile and exposes them as a read-only StateFlow.
 * All the work happens in a single coroutine started from init on viewModelScope: first one
 * progression snapshot, then an achievements count. Nothing runs again after that, so changes made
 * later are not picked up. Screens read uiState; only this class writes it.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zenveria.seven.domain.usecase.ObserveProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.model.preferences.AppPreferences

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileLoggedOutViewModel @Inject constructor(
    internal val appPreferences: AppPreferences,
    internal val achievementsRepository: AchievementsRepository,
    private val observeProgression: ObserveProgressionUseCase,
) : ViewModel() {
    /**
     * The mutable flow stays private. uiState is its read-only view, so only this class can change
     * the counts.
     */
    private val _uiState = MutableStateFlow(ProfileLoggedOutUiState())
    val uiState: StateFlow<ProfileLoggedOutUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // firstOrNull takes only the first emission and stops collecting. If the flow
            // completes without emitting, days and workouts stay 0, and the achievements count
            // still runs.
            observeProgression().firstOrNull()?.let {
                // copy changes only the days and workouts fields. numberOfAchievements keeps
                // whatever value it had.
                _uiState.update { state ->
                    state.copy(
                        numberOfDays7MC = it.sevenMonthChallenge.daysForActiveChallenge,
                        numberOfWorkouts = it.anyWorkoutsCompleted
                    )
                }
            }

            // Runs after the progression read, in the same coroutine. Each unlocked, enabled
            // trophy adds one, the same count as getAllUnlockedAchievements(true).size elsewhere.
            achievementsRepository.getAllUnlockedAchievements(true).forEach { achievement ->
                if (achievement.isUnlocked) {
                    // Each match is a separate update, so observers may see the count climb. For
                    // example, three returned achievements with two unlocked move the value 0,
                    // then 1, then 2.
                    _uiState.update {
                        it.copy(
                            numberOfAchievements = it.numberOfAchievements.inc()
                        )
                    }
                }
            }
        }
    }
}
