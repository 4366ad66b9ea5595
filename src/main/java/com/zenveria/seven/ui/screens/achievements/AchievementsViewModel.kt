/*
 * Builds the achievement sections for the achievements screen and publishes them through LiveData,
 * along with an overall progress value. fetchAllData is the entry point: it checks the
 * demonstration-mode preference and fills the sections either from real repository data or from a
 * demo view in which every category counts as fully rewarded. Each section pairs a category with
 * its achievements, a rewarded count and a total count.
 */
package com.zenveria.seven.ui.screens.achievements

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.legacy.core.resources.manager.AchievementCategoryManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository

class AchievementsViewModel(
    private val appPreferences: AppPreferences,
    private val achievementsRepository: AchievementsRepository
) : ViewModel() {

    private val sectionsLiveData = MutableLiveData<List<AchievementsSection>>()
    /**
     * Exposes the mutable holder as read-only LiveData, so only this view model can set the
     * sections.
     */
    val achievementsSections: LiveData<List<AchievementsSection>>
        get() = sectionsLiveData
    /**
     * Read once at construction. loadSections does not refresh it, while loadDemoSections
     * overwrites it.
     */
    var progress: Int = achievementsRepository.getProgress()
        private set

    // Demonstration mode: every achievement is shown as unlocked now
    fun loadDemoSections(resources: Resources) {
        sectionsLiveData.value = AchievementCategoryManager.getAllCategories(resources).map {
            AchievementsSection(
                it,
                achievementsRepository.getAchievementsForCategory(it.id).map { achievement ->
                    achievement.setUnlockedDateTime(SevenTimeStamp.now())
                    return@map achievement
                },
                achievementsRepository.getAchievementsForCategory(it.id).size,
                achievementsRepository.getAchievementsForCategory(it.id).size
            )
        }
        progress = 82
    }

    fun loadSections(resources: Resources) {
        sectionsLiveData.value = AchievementCategoryManager.getAllCategories(resources).map {
            AchievementsSection(
                it,
                achievementsRepository.getAchievementsForCategory(it.id),
                achievementsRepository.getRewardedAchievementsForCategory(it.id).size,
                achievementsRepository.getAchievementsForCategory(it.id).size
            )
        }
    }

    fun fetchAllData(resources: Resources) {
        if (appPreferences.isInDemonstrationMode) {
            loadDemoSections(resources)
        } else {
            loadSections(resources)
        }
    }

}
