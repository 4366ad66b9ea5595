/*
 * Models the rows of a screen that compares one user's achievements with another person's, as a
 * sealed family that a single list can hold in order: an overall trophies header, per-category
 * headers with completion counts, and one row per achievement with each side's unlock state. Each
 * row kind exposes an id through the shared interface. The companion builds a sample list in
 * display order for previews.
 */
package com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.zenveria.seven.R
import kotlin.random.Random

/**
 * Marked stable while every subtype is an immutable data class, so Compose may skip redrawing rows
 * whose values compare equal.
 */
@Stable
sealed interface CompareAchievementsData {

    /**
     * Declared on the interface so code can read an id from any row without checking its kind.
     */
    val id: Int

    /**
     * Both progress values are plain Ints with no range check here; the preview passes 10 and 75.
     */
    @Immutable
    data class AchievementsTrophiesHeader(
        override val id: Int,
        val myProgress: Int,
        val othersProgress: Int,
        val othersName: String
    ) : CompareAchievementsData

    /**
     * Nothing ties the completed counts to the total; the preview's second category has a total of
     * 3, with 2 and 3 completed.
     */
    @Immutable
    data class AchievementCategoryHeader(
        override val id: Int,
        val categoryName: String,
        val totalCategoryAchievements: Int,
        val myCompletedAchievements: Int,
        val othersCompletedAchievements: Int
    ) : CompareAchievementsData

    /**
     * Keeps separate drawable ids for the normal and large icon, and independent unlock flags for
     * each side, so either person may have it without the other.
     */
    @Immutable
    data class AchievementCompare(
        override val id: Int,
        val achievementName: String,
        val achievementDescription: String,
        @DrawableRes val achievementNormalIconRes: Int,
        @DrawableRes val achievementLargeIconRes: Int,
        val meUnlocked: Boolean,
        val friendUnlocked: Boolean,
    ) : CompareAchievementsData

    companion object {
        /**
         * Yields a trophies header, then one category with three achievement rows and another with
         * two. Ids come from Random.nextInt(), so they change on every call and are not guaranteed
         * distinct; since data-class equality includes id, the otherwise identical rows differ
         * only by it.
         */
        fun forPreviews(): List<CompareAchievementsData> = listOf(
            AchievementsTrophiesHeader(
                id = Random.nextInt(),
                myProgress = 10,
                othersProgress = 75,
                othersName = "Aristocles"
            ),
            AchievementCategoryHeader(
                id = Random.nextInt(),
                categoryName = "Getting Started",
                totalCategoryAchievements = 3,
                myCompletedAchievements = 2,
                othersCompletedAchievements = 3
            ),
            AchievementCompare(
                id = Random.nextInt(),
                achievementName = "A New Beginning",
                achievementDescription = "Pick your goal in the introduction.",
                achievementNormalIconRes = R.drawable.achievements_anewbeginning,
                achievementLargeIconRes = R.drawable.achievements_anewbeginning,
                meUnlocked = false,
                friendUnlocked = true
            ),
            AchievementCompare(
                id = Random.nextInt(),
                achievementName = "A New Beginning",
                achievementDescription = "Pick your goal in the introduction.",
                achievementNormalIconRes = R.drawable.achievements_anewbeginning,
                achievementLargeIconRes = R.drawable.achievements_anewbeginning,
                meUnlocked = false,
                friendUnlocked = true
            ),
            AchievementCompare(
                id = Random.nextInt(),
                achievementName = "A New Beginning",
                achievementDescription = "Pick your goal in the introduction.",
                achievementNormalIconRes = R.drawable.achievements_anewbeginning,
                achievementLargeIconRes = R.drawable.achievements_anewbeginning,
                meUnlocked = false,
                friendUnlocked = true
            ),
            AchievementCategoryHeader(
                id = Random.nextInt(),
                categoryName = "Leagues",
                totalCategoryAchievements = 3,
                myCompletedAchievements = 2,
                othersCompletedAchievements = 3
            ),
            AchievementCompare(
                id = Random.nextInt(),
                achievementName = "A New Beginning",
                achievementDescription = "Pick your goal in the introduction.",
                achievementNormalIconRes = R.drawable.achievements_anewbeginning,
                achievementLargeIconRes = R.drawable.achievements_anewbeginning,
                meUnlocked = false,
                friendUnlocked = true
            ),
            AchievementCompare(
                id = Random.nextInt(),
                achievementName = "A New Beginning",
                achievementDescription = "Pick your goal in the introduction.",
                achievementNormalIconRes = R.drawable.achievements_anewbeginning,
                achievementLargeIconRes = R.drawable.achievements_anewbeginning,
                meUnlocked = false,
                friendUnlocked = true
            )
        )
    }
}
