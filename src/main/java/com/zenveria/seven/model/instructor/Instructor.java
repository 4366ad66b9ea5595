/*
 * Holds one instructor's id, display texts, icon, gender, gradient colours and horizontal offset,
 * and resolves its sound files by joining the asset type's folder path with a file name built by
 * its InstructorAssetProperties. The Context constructor fills in a male voice-over instructor
 * from string resources with fixed icon, colours and offset. The ten-argument constructor leaves
 * both colours at 0 and the offset at 0, so only the full constructor sets them. Only the asset
 * type can be changed after construction, and no method here does it.
 */
package com.zenveria.seven.model.instructor;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.service.download.AssetType;

public class Instructor {
    private final int id;

    private final String name;
    private final String description;
    private final String descriptionShort;
    private final boolean isVoiceOver;

    @DrawableRes
    private final int iconResId;

    private final InstructorAssetProperties assetProperties;
    private AssetType assetType;

    private InstructorGender gender;
    private Integer associatedWorkoutId;

    @ColorRes private int startColor;
    @ColorRes private int endColor;
    /**
     * Stays 0 unless the thirteen-argument constructor passes another value.
     */
    private float translationX = 0;

    /**
     * Voice-over defaults: no associated workout, male gender, the live-event gradient colours and
     * an offset of 35, with name and texts read from the given Context.
     */
    public Instructor(Context context, int instructorId, InstructorAssetProperties assetProperties, AssetType assetType) {
        this(instructorId,
                true,
                context.getString(R.string.voice_over),
                context.getString(R.string.voice_over_desc),
                context.getString(R.string.voice_over_desc_short),
                R.drawable.instructor_announcerboy,
                assetProperties,
                assetType,
                null,
                InstructorGender.MALE,
                R.color.gradient_live_event_start,
                R.color.gradient_live_event_end,
                35);

    }

    /**
     * Does not touch startColor, endColor or translationX, so getStartColor and getEndColor return
     * 0 for instructors made this way.
     */
    public Instructor(int id, boolean isVoiceOver, String name, String description, String descriptionShort,
                      int iconResId, InstructorAssetProperties assetProperties, AssetType assetType,
                      Integer associatedWorkoutId, InstructorGender gender) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionShort = descriptionShort;
        this.isVoiceOver = isVoiceOver;
        this.iconResId = iconResId;
        this.assetProperties = assetProperties;
        this.assetType = assetType;
        this.associatedWorkoutId = associatedWorkoutId;
        this.gender = gender;
    }

    public Instructor(int id, boolean isVoiceOver, String name, String description, String descriptionShort, int iconResId, InstructorAssetProperties assetProperties,
                      AssetType assetType, Integer associatedWorkoutId, InstructorGender gender, int startColor, int endColor, float translationX) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.descriptionShort = descriptionShort;
        this.isVoiceOver = isVoiceOver;
        this.iconResId = iconResId;
        this.assetProperties = assetProperties;
        this.assetType = assetType;
        this.associatedWorkoutId = associatedWorkoutId;
        this.gender = gender;
        this.startColor = startColor;
        this.endColor = endColor;
        this.translationX = translationX;
    }

    public InstructorAssetProperties getAssetProperties() {
        return assetProperties;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    @Nullable
    public Integer getAssociatedWorkoutId() {
        return associatedWorkoutId;
    }

    /**
     * Any gender other than MALE, including null, takes the female text; the instructor's name and
     * the workout title fill the two format arguments in that order.
     */
    public String getChallengeWorkoutDescription(Context context, String workoutTitle) {
        if (getGender() == InstructorGender.MALE) {
            return context.getString(R.string.instructor_challenge_info_male, getName(), workoutTitle);
        }
        else {
            return context.getString(R.string.instructor_challenge_info_female, getName(), workoutTitle);
        }
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public int getEndColor() {
        return endColor;
    }

    /**
     * The file name is appended directly with no separator added here, so for asset 42 and suffix
     * "en" the result is the folder path followed by "voice42_en.aac".
     */
    public String getExerciseAnnounceFilePath(int assetId) {
        return assetType.getFolderPath() + assetProperties.getExerciseAnnounceSound(assetId);
    }

    public InstructorGender getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same icon resource as getWorkoutIconResId.
     */
    public int getSelectorIconResId() {
        return iconResId;
    }

    public int getStartColor() {
        return startColor;
    }

    public float getTranslationX() {
        return translationX;
    }

    public int getWorkoutIconResId() {
        return iconResId;
    }

    public boolean isVoiceOver() {
        return isVoiceOver;
    }
}
