/*
 * Translates instructor voices between the remote API's string labels, the app's integer
 * instructor ids and instructor objects. getForRemoteValue matches remote labels and
 * getForNativeValue matches integer ids. getInstructorId maps a constant back to an id, which
 * getInstructor hands to the instructor manager. A null input goes to the manager's default id,
 * and any id that matches nothing becomes English.
 */
package com.zenveria.seven.model.data.remotemodel.enums;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorManager;

public enum ROInstructorVoice {
    English("English"),
    Spanish("Spanish"),
    French("French"),
    German("German"),
    Chinese("Chinese"),
    Russian("Russian"),
    Italian("Italian"),
    Portuguese("Portuguese"),
    DrillSergeant("Drill sergeant"),
    KungFuMaster("Kung-fu master"),
    Cheerleader("Cheerleader"),
    Hippie("Hippie"),
    FitnessBuddy("FitnessBuddy"),
    ActionHero("Action hero"),
    AngryMom("Angry mom"),
    Mobster("Mobster"),
    Superstar("Superstar"),
    Pirate("Pirate"),
    Yogi("Yogi");

    /**
     * Label exchanged with the remote API, which can differ from the constant name: DrillSergeant
     * is "Drill sergeant", while FitnessBuddy keeps no space.
     */
    private String value;

    ROInstructorVoice(String value) {
        this.value = value;
    }

    @NonNull
    public static ROInstructorVoice getForNativeValue(@Nullable Integer nativeValue) {
        // A null id is replaced by the default instructor id, which then goes through the same
        // switch. A default outside 0 to 18 therefore still ends at English.
        if (nativeValue == null) {
            nativeValue = InstructorManager.getDefaultInstructorId();
        }
        switch (nativeValue) {
            case 0: return English;
            case 1: return Spanish;
            case 2: return French;
            case 3: return German;
            case 4: return Chinese;
            case 5: return Russian;
            case 6: return Italian;
            case 7: return Portuguese;
            case 8: return DrillSergeant;
            case 9: return KungFuMaster;
            case 10: return Cheerleader;
            case 11: return Hippie;
            case 12: return FitnessBuddy;
            case 13: return ActionHero;
            case 14: return AngryMom;
            case 15: return Mobster;
            case 16: return Pirate;
            case 17: return Superstar;
            case 18: return Yogi;
            // Any other id, negative or above 18, becomes English.
            default: return English;
        }
    }

    /**
     * Matching is exact and case-sensitive against getValue, so "drill sergeant" does not match
     * DrillSergeant. Null and an unmatched label both resolve through getForNativeValue(null) to
     * the default instructor.
     */
    public static ROInstructorVoice getForRemoteValue(@Nullable String value) {
        if (value == null) {
            return getForNativeValue(null);
        } else {
            for (ROInstructorVoice type : values()) {
                if (value.equals(type.getValue())) {
                    return type;
                }
            }
            return getForNativeValue(null);
        }
    }

    /**
     * Resolves the instructor object by the id that getInstructorId assigns to this constant,
     * through the manager instance obtained from the given context.
     */
    public Instructor getInstructor(Context context) {
        int instructorId = getInstructorId();
        return InstructorManager.getInstance(context).getInstructorById(instructorId);
    }

    public int getInstructorId() {
        switch (this) {
            case English: return 0;
            case Spanish: return 1;
            case French: return 2;
            case German: return 3;
            case Chinese: return 4;
            case Russian: return 5;
            case Italian: return 6;
            case Portuguese: return 7;
            case DrillSergeant: return 8;
            case KungFuMaster: return 9;
            case Cheerleader: return 10;
            case Hippie: return 11;
            case FitnessBuddy: return 12;
            case ActionHero: return 13;
            case AngryMom: return 14;
            case Mobster: return 15;
            // Superstar and Pirate are listed out of id order here. Keep these numbers in step
            // with the switch in getForNativeValue, or round trips break.
            case Superstar: return 17;
            case Pirate: return 16;
            case Yogi: return 18;
            // Every constant has a case above, so this branch is reached only by a constant added
            // without one.
            default: return InstructorManager.getDefaultInstructorId();
        }
    }

    public String getValue() {
        return value;
    }
}
