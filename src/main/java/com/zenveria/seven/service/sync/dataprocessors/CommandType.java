/*
 * Lists the sync resource types, each with the string code used as its key in write request JSON
 * and read response JSON.
 */
package com.zenveria.seven.service.sync.dataprocessors;

/**
 * Enum class of all possible commands that need to be performed on the local database.
 */
public enum CommandType {

    UserInfo        ("user_info"),
    AccountDelete   ("account_delete"),
    WorkoutAccess   ("workout_access"),
    CustomWorkout   ("custom_workout"),
    SevenSession    ("seven_session"),
    ExternalSession ("external_session"),
    Heart           ("heart_event"),
    SevenClubReceipt("seven_club_receipt"),
    Achievement     ("achievement");

    private String code;

    CommandType(String code) {
        this.code = code;
    }


    /**
     * Searches values() in declaration order and returns null for an unknown code or null; for
     * example, "heart_event" gives Heart.
     */
    public static CommandType getFromCode(String code) {
        for (CommandType type : CommandType.values()) {
            if (type.getCommandCode().equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getCommandCode() {
        return code;
    }
}
