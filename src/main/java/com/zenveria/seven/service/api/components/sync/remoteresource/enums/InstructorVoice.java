/*
 * Converts instructor voice choices between integer setting ids and remote voice constants, each
 * carrying a display-style code read through getCode. The two switch methods are inverses over ids
 * 0 to 11, which follow declaration order. Both fall back to English, id 0, for anything outside
 * that table.
 */
package com.zenveria.seven.service.api.components.sync.remoteresource.enums;

public enum InstructorVoice {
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
    Hippie("Hippie");

    private String code;

    InstructorVoice(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Ids outside 0 to 11, such as -1 or 12, match no case and return English.
     */
    public static InstructorVoice getInstructorVoiceById(int instructorVoice){
        switch (instructorVoice){
            case 0:
                return English;
            case 1:
                return Spanish;
            case 2:
                return French;
            case 3:
                return German;
            case 4:
                return Chinese;
            case 5:
                return Russian;
            case 6:
                return Italian;
            case 7:
                return Portuguese;
            case 8:
                return DrillSergeant;
            case 9:
                return KungFuMaster;
            case 10:
                return Cheerleader;
            case 11:
                return Hippie;
        }
        return English;
    }

    /**
     * Starts from English, so a name that valueOf rejects keeps this default and maps to 0.
     * valueOf matches constant names, so "Spanish" gives 1. A null argument makes valueOf throw
     * NullPointerException, which the IllegalArgumentException handler does not catch.
     */
    public static int getInstructorVoiceIdByInstructorCode(String instructorCode){
        InstructorVoice instructorVoiceEnum = InstructorVoice.English;
        try {
            instructorVoiceEnum = InstructorVoice.valueOf(instructorCode);
        }catch (IllegalArgumentException ignored){}

        switch (instructorVoiceEnum){
            case English:
                return 0;
            case Spanish:
                return 1;
            case French:
                return 2;
            case German:
                return 3;
            case Chinese:
                return 4;
            case Russian:
                return 5;
            case Italian:
                return 6;
            case Portuguese:
                return 7;
            case DrillSergeant:
                return 8;
            case KungFuMaster:
                return 9;
            case Cheerleader:
                return 10;
            case Hippie:
                return 11;
        }
        return 0;
    }
}
