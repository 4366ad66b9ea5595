/*
 * Pairs each sync command kind with a fixed string code, and getFromCode maps a code back to its
 * constant by scanning values() in declaration order.
 */
package com.zenveria.seven.service.api.components.sync;

public enum CommandType {
    UserInfo("user_info"),
    AccountDelete("account_delete"),
    WorkoutAccess("workout_access"),
    ExerciseAccess("exercise_access"),
    CustomWorkout("custom_workout"),
    SevenSession("seven_session"),
    ExternalSession("external_session"),
    Heart("heart_event"),
    /**
     * The constant Pause carries the code challenge_entry, so looking up that code returns Pause.
     */
    Pause("challenge_entry"),
    SevenClubReceipt("seven_club_receipt"),
    Achievement("achievement"),
    Plan("plan");

    private String code;

    CommandType(String code){
        this.code = code;
    }

    /**
     * The match uses equals on the stored code, so it is case-sensitive, and an unknown code or
     * null gives null rather than an exception.
     */
    public static CommandType getFromCode(String commandCode) {
        for (CommandType type : CommandType.values()) {
            if (type.getCommandCode().equals(commandCode)) {
                return type;
            }
        }
        return null;
    }

    public String getCommandCode(){
        return this.code;
    }
}
