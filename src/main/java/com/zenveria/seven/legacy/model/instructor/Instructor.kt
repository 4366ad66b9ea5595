/*
 * Describes an instructor for voice playback and display: identity, texts, icon and gradient
 * colours, plus the asset properties and asset type that locate its sound files. A secondary
 * constructor builds the voice-over announcer from app resources, and helper methods format a
 * gendered challenge description and build exercise-announcement file paths.
 */
package com.zenveria.seven.legacy.model.instructor

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.zenveria.seven.R
import com.zenveria.seven.model.instructor.InstructorGender
import com.zenveria.seven.service.download.AssetType

data class Instructor @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val isVoiceOver: Boolean,
    val name: String,
    val description: String,
    val descriptionShort: String,
    @DrawableRes val iconResId: Int,
    @JvmField val assetProperties: InstructorAssetProperties,
    @JvmField val assetType: AssetType,
    @JvmField val associatedWorkoutId: Int?,
    val gender: InstructorGender?,
    @ColorRes val startColor: Int = 0,
    @ColorRes val endColor: Int = 0,
    val translationX: Float = 0f,
    val isLightBackground: Boolean = false
) {
    /**
     * Voice-over instructor: texts come from the given Context, there is no associated workout,
     * and gender is fixed to MALE, so challenge descriptions use the male string.
     */
    constructor(
        context: Context,
        id: Int,
        assetProperties: InstructorAssetProperties,
        assetType: AssetType
    ) : this(
        id = id,
        isVoiceOver = true,
        name = context.getString(R.string.voice_over),
        description = context.getString(R.string.voice_over_desc),
        descriptionShort = context.getString(R.string.voice_over_desc_short),
        iconResId = R.drawable.instructor_announcerboy,
        assetProperties = assetProperties,
        assetType = assetType,
        associatedWorkoutId = null,
        gender = InstructorGender.MALE,
        startColor = R.color.gradient_announcer_start,
        endColor = R.color.gradient_announcer_end,
        translationX = 35f,
        isLightBackground = false
    )

    fun getChallengeWorkoutDescription(context: Context, workoutName: String?): String {
        // Any gender other than MALE, including null, selects the female string.
        val id =
            if (gender == InstructorGender.MALE) R.string.instructor_challenge_info_male else R.string.instructor_challenge_info_female
        return context.getString(id, name, workoutName)
    }

    fun getExerciseAnnounceFilePath(exerciseId: Int): String {
        val fileName = assetProperties.getExerciseAnnounceSound(exerciseId)
        // The folder path and file name are joined with no separator added between them.
        return "${assetType.getFolderPath()}$fileName"
    }
}
