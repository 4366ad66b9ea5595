/*
 * Length limits for profile, comment, note and custom-workout text input, the delay before backend
 * calls on text change, and the allowed username pattern.
 */
package com.zenveria.seven.ui.viewutils;

public class ViewConstants {

    public static final int MAX_LENGTH_BIO = 150;
    public static final int MAX_LENGTH_LOCATION = 150;
    public static final int MAX_LENGTH_FIRST_NAME = 50;
    public static final int MAX_LENGTH_LAST_NAME = 50;
    public static final int MIN_LENGTH_FIRST_NAME = 1;
    public static final int MIN_LENGTH_LAST_NAME = 1;
    public static final int MAX_LENGTH_COMMENT = 500;
    public final static int MAX_LENGTH_NOTE = 150;
    public final static int MAX_LENGTH_CUSTOM_WORKOUT_NAME = 50;
    public final static int MAX_LENGTH_CUSTOM_WORKOUT_DESC = 120;
    public static final long BACKEND_CALL_DELAY_ON_TEXT_INPUT_CHANGE = 500;
    public static final int MAX_LENGTH_USERNAME = 30;
    /**
     * Anchored only at the start. With String.matches, the whole input has to be 3 to 30 ASCII
     * letters, digits or underscores, which agrees with MAX_LENGTH_USERNAME.
     */
    public static final String USERNAME_MATCHER_REGEX = "^[a-zA-Z0-9_]{3,30}";
}
