package com.zenveria.seven.legacy.core.data.repository

import android.content.Context
import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.model.instructor.InstructorAssetProperties
import com.zenveria.seven.model.instructor.InstructorGender
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.service.download.AssetType

/**
 * Holds the same instructors as InstructorManager, built as the current model's Instructor. Names
 * and descriptions are resolved once, in the locale active when the repository is created.
 */
class InstructorRepositoryImpl(context: Context) : InstructorRepository {

    private val voiceOvers: List<Instructor> = listOf(
        Instructor(context, 0, InstructorAssetProperties(""), AssetType.AUDIO_ANNOUNCER_EN),
        Instructor(context, 1, InstructorAssetProperties("es"), AssetType.AUDIO_ANNOUNCER_ES),
        Instructor(context, 2, InstructorAssetProperties("fr"), AssetType.AUDIO_ANNOUNCER_FR),
        Instructor(context, 3, InstructorAssetProperties("de"), AssetType.AUDIO_ANNOUNCER_DE),
        Instructor(context, 4, InstructorAssetProperties("zh-Hans"), AssetType.AUDIO_ANNOUNCER_ZH_HANS),
        Instructor(context, 5, InstructorAssetProperties("ru"), AssetType.AUDIO_ANNOUNCER_RU),
        Instructor(context, 6, InstructorAssetProperties("it"), AssetType.AUDIO_ANNOUNCER_IT),
        Instructor(context, 7, InstructorAssetProperties("pt"), AssetType.AUDIO_ANNOUNCER_PT)
    )

    // Display order, not id order, as in InstructorManager.
    private val custom: List<Instructor> = listOf(
        Instructor(12, false, context.getString(R.string.fitness_buddy), context.getString(R.string.fitness_buddy_desc), context.getString(R.string.fitness_buddy_desc_short), R.drawable.instructor_buddy,
            InstructorAssetProperties("fitnessbuddy", 8, 7, 20, 19, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start2", "start3", "start4", "start6", "start7"), arrayOf("finish1"), "start1", true, 5), AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY, null,
            InstructorGender.FEMALE, R.color.instructor_buddy_start, R.color.instructor_buddy_end, 0f),
        Instructor(8, false, context.getString(R.string.drill_sergeant), context.getString(R.string.drill_sergeant_desc), context.getString(R.string.drill_sergeant_desc_short), R.drawable.instructor_drill,
            InstructorAssetProperties("drill", 6, 7, 22, 25, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start4", "start6"), arrayOf("finish2"), "start6", false, 0), AssetType.AUDIO_INSTRUCTOR_DRILLSEARGANT, 10,
            InstructorGender.MALE, R.color.instructor_drill_start, R.color.instructor_drill_end, 0f),
        Instructor(11, false, context.getString(R.string.hippie), context.getString(R.string.hippie_desc), context.getString(R.string.hippie_desc_short), R.drawable.instructor_hippie,
            InstructorAssetProperties("hippie", 6, 8, 22, 21, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start6"), arrayOf("finish6"), "start1", false, 0), AssetType.AUDIO_INSTRUCTOR_HIPPIE, 54,
            InstructorGender.MALE, R.color.instructor_hippie_start, R.color.instructor_hippie_end, -50f),
        Instructor(9, false, context.getString(R.string.kung_fu_master), context.getString(R.string.kung_fu_master_desc), context.getString(R.string.kung_fu_master_desc_short), R.drawable.instructor_kungfu,
            InstructorAssetProperties("kungfu", 6, 8, 24, 23, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start3", "start4", "start5"), arrayOf("finish2"), "short4", false, 0), AssetType.AUDIO_INSTRUCTOR_KUNGFU, 41,
            InstructorGender.MALE, R.color.instructor_kungfu_start, R.color.instructor_kungfu_end, -40f),
        Instructor(10, false, context.getString(R.string.cheerleader), context.getString(R.string.cheerleader_desc), context.getString(R.string.cheerleader_desc_short), R.drawable.instructor_cheer,
            InstructorAssetProperties("cheerleader", 8, 7, 20, 17, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start2", "start5", "start6", "start7", "start8"), arrayOf("finish1"), "short11", false, 0), AssetType.AUDIO_INSTRUCTOR_CHEERLEADER, 99,
            InstructorGender.FEMALE, R.color.instructor_cheer_start, R.color.instructor_cheer_end, 0f),
        Instructor(13, false, context.getString(R.string.actionhero), context.getString(R.string.actionhero_desc), context.getString(R.string.actionhero_desc_short), R.drawable.instructor_action,
            InstructorAssetProperties("actionhero", 13, 11, 21, 26, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start3"), arrayOf("finish1", "finish3", "finish11"), "start13", true, 10), AssetType.AUDIO_INSTRUCTOR_ACTIONHERO, 7,
            InstructorGender.MALE, R.color.instructor_action_start, R.color.instructor_action_end, 0f),
        Instructor(18, false, context.getString(R.string.yogi), context.getString(R.string.yogi_desc), context.getString(R.string.yogi_desc_short), R.drawable.instructor_yogi,
            InstructorAssetProperties("yogi", 12, 8, 27, 22, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start2", "start4"), arrayOf("finish1", "finish6", "finish7"), "start1", true, 9), AssetType.AUDIO_INSTRUCTOR_YOGI, 64,
            InstructorGender.FEMALE, R.color.instructor_yogi_start, R.color.instructor_yogi_end, 0f),
        Instructor(17, false, context.getString(R.string.superstar), context.getString(R.string.superstar_desc), context.getString(R.string.superstar_desc_short), R.drawable.instructor_superstar,
            InstructorAssetProperties("superstar", 12, 11, 25, 33, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start4", "start11"), arrayOf("finish1", "finish11"), "start1", true, 11), AssetType.AUDIO_INSTRUCTOR_SUPERSTAR, 87,
            InstructorGender.FEMALE, R.color.instructor_superstar_start, R.color.instructor_superstar_end, -40f),
        Instructor(15, false, context.getString(R.string.mobster), context.getString(R.string.mobster_desc), context.getString(R.string.mobster_desc_short), R.drawable.instructor_mobster,
            InstructorAssetProperties("mobster", 11, 12, 26, 23, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start11"), arrayOf("finish1", "finish2", "finish7"), "start1", true, 11), AssetType.AUDIO_INSTRUCTOR_MOBSTER, 32,
            InstructorGender.MALE, R.color.instructor_mobster_start, R.color.instructor_mobster_end, 0f),
        Instructor(16, false, context.getString(R.string.pirate), context.getString(R.string.pirate_desc), context.getString(R.string.pirate_desc_short), R.drawable.instructor_priate,
            InstructorAssetProperties("pirate", 14, 10, 22, 25, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start10"), arrayOf("finish1", "finish2", "finish7"), "start1", true, 13), AssetType.AUDIO_INSTRUCTOR_PIRATE, 36,
            InstructorGender.MALE, R.color.instructor_priate_start, R.color.instructor_priate_end, 0f),
        Instructor(14, false, context.getString(R.string.angrymum), context.getString(R.string.angrymum_desc), context.getString(R.string.angrymum_desc_short), R.drawable.instructor_mom,
            InstructorAssetProperties("angrymum", 11, 12, 30, 26, intArrayOf(1, 2, 3, 4, 5, 10), arrayOf("start1", "start4"), arrayOf("finish1", "finish4", "finish11"), "start1", true, 10), AssetType.AUDIO_INSTRUCTOR_ANGRYMUM, 86,
            InstructorGender.FEMALE, R.color.instructor_mom_start, R.color.instructor_mom_end, 0f)
    )

    // The voice-over follows the device language on every call, as in InstructorManager.
    override fun getAllInstructors(): List<Instructor> =
        listOf(getInstructorById(InstructorManager.getDefaultInstructorId())) + custom

    override fun getInstructorById(id: Int): Instructor =
        (voiceOvers + custom).firstOrNull { it.id == id } ?: voiceOvers[0]

    override fun getInstructorIdForWorkout(workoutId: Int): Int? =
        custom.firstOrNull { it.associatedWorkoutId == workoutId }?.id
}
