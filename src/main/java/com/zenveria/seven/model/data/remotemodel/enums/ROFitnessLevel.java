/*
 * Represents the three fitness levels and converts them among server strings, Gson JSON names,
 * ExerciseFactor float factors and display strings. getFromNativeValue and getNativeValue match
 * only the exact LOW, MEDIUM and HIGH factors. getDifficultyLevelForFactor instead places any
 * float into a range.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.ExerciseFactor;

public enum ROFitnessLevel {
    /**
     * Each SerializedName equals the constructor string, so Gson and getFromRemoteValue accept the
     * same JSON values.
     */
    @SerializedName("beginner")
    LEVEL_BEGINNER("beginner"),
    @SerializedName("intermediate")
    LEVEL_INTERMEDIATE("intermediate"),
    @SerializedName("advanced")
    LEVEL_ADVANCED("advanced");

    private String value;

    ROFitnessLevel(String value) {
        this.value = value;
    }
    /**
     * Exact, case-sensitive match; null or an unknown string gives null.
     */
    @Nullable
    public static ROFitnessLevel getFromRemoteValue(String remoteValue){
        if(remoteValue == null) return null;

        for(ROFitnessLevel n : values()){
            if(n.getValue().equals(remoteValue))
                return n;
            else if(n.value.equals(remoteValue))
                return n;
        }

        return null;
    }

    /**
     * Uses exact float equality, so only a value equal to one of the three factors matches. Any
     * other value, such as a factor produced by arithmetic, gives LEVEL_INTERMEDIATE.
     */
    @NonNull
    public static ROFitnessLevel getFromNativeValue(float factor){
        if(factor == ExerciseFactor.LOW.getFactor()) return LEVEL_BEGINNER;
        else if (factor == ExerciseFactor.MEDIUM.getFactor()) return LEVEL_INTERMEDIATE;
        else if (factor == ExerciseFactor.HIGH.getFactor()) return LEVEL_ADVANCED;

        // Default
        return LEVEL_INTERMEDIATE;
    }

    @NonNull
    public Float getNativeValue(){
        switch (this){
            case LEVEL_BEGINNER:
                return ExerciseFactor.LOW.getFactor();
            case LEVEL_INTERMEDIATE:
                return ExerciseFactor.MEDIUM.getFactor();
            case LEVEL_ADVANCED:
                return ExerciseFactor.HIGH.getFactor();
        }

        return 0f;
    }

    /**
     * Returns the same string resources that getTitle resolves through a Context.
     */
    @StringRes
    public int getTitleRes(){
        switch (this){
            case LEVEL_BEGINNER:
                return R.string.level_beginner;
            case LEVEL_INTERMEDIATE:
                return R.string.level_intermediate;
            case LEVEL_ADVANCED:
                return R.string.level_advanced;
        }

        return -1;
    }

    public String getValue() {
        return value;
    }

    /**
     * Upper bounds are inclusive: 0.35 gives beginner, 0.5 and 0.6 give intermediate, and 0.61
     * gives advanced. Zero and negative factors give beginner.
     */
    public static ROFitnessLevel getDifficultyLevelForFactor(float factor) {

        if (factor <= 0.35f) {
            return LEVEL_BEGINNER;
        }
        if (factor <= 0.6f) {
            return LEVEL_INTERMEDIATE;
        }
        return LEVEL_ADVANCED;
    }

    /**
     * The switch covers all three constants, so the empty-string fallback is not reached with the
     * constants shown.
     */
    public String getTitle(Context context) {
        switch (this) {
            case LEVEL_BEGINNER:
                return context.getString(R.string.level_beginner);
            case LEVEL_INTERMEDIATE:
                return context.getString(R.string.level_intermediate);
            case LEVEL_ADVANCED:
                return context.getString(R.string.level_advanced);
        }
        return "";
    }



}
