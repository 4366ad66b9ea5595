/*
 * Builds instructor sound file names as a prefix, an optional number and a tail from
 * getFullSuffix, such as "start2_en.aac" or "time10.aac". Counts decide how many numbered variants
 * exist: start and finish give the plain name at a count of 1 and a random number from 1 to the
 * count otherwise, while taunts and reminders return null at zero. Non-empty stretch arrays
 * replace the start and finish names with a random entry of their own. Nothing changes the fields
 * after construction, so each getter depends only on them and, where noted, on a fresh random
 * draw.
 */
package com.zenveria.seven.model.instructor;

import androidx.annotation.Nullable;

import java.util.Random;

public class InstructorAssetProperties {

    private static final String PREFIX_EXERCISE_ANNOUNCE = "voice";
    private static final String PREFIX_HALFWAY_THROUGH = "halfwayThrough";
    private static final String PREFIX_REMINDER = "reminder";

    private static final String PREFIX_SHORT_TAUNT = "short";
    private static final String PREFIX_LONG_TAUNT = "long";

    private static final String PREFIX_SWITCH_SIDE = "switchSide";

    private static final String PREFIX_START = "start";
    private static final String PREFIX_FINISH = "finish";
    private static final String PREFIX_TIME_LEFT = "time";

    private String suffix;
    private int startSoundsCount;
    private int finishSoundsCount;

    private int shortTauntSoundCount;
    private int longTauntSoundsCount;

    /**
     * Countdown seconds that have recordings; any other number makes getCountDownSound return
     * null.
     */
    private int[] timeSoundsAvailable;

    private String[] stretchStartLimit;
    private String[] stretchFinishLimit;

    private String selectedSoundName;
    private boolean hasHalfWayThroughSound;
    private int reminderSoundsCount;

    /**
     * Defaults: one start and one finish sound, no taunts or reminders, countdowns at 1, 2, 3 and
     * 10 seconds, no stretch names and "start" as the selected sound.
     */
    public InstructorAssetProperties(String suffix) {
        this.suffix = suffix;
        this.startSoundsCount = 1;
        this.finishSoundsCount = 1;

        this.shortTauntSoundCount = 0;
        this.longTauntSoundsCount = 0;

        this.timeSoundsAvailable = new int[] {1, 2, 3, 10};

        this.stretchStartLimit = null;
        this.stretchFinishLimit = null;

        this.selectedSoundName = PREFIX_START;
        this.hasHalfWayThroughSound = false;

        this.reminderSoundsCount = 0;
    }

    public InstructorAssetProperties(String suffix, int startSoundsCount, int finishSoundsCount, int shortTauntSoundCount,
                                     int longTauntSoundsCount, int[] timeSoundsAvailable, @Nullable String[] stretchStartLimit,
                                     @Nullable String[] stretchFinishLimit, String selectedSoundName, boolean hasHalfWayThroughSound, int reminderSoundsCount) {
        this.suffix = suffix;
        this.startSoundsCount = startSoundsCount;
        this.finishSoundsCount = finishSoundsCount;

        this.shortTauntSoundCount = shortTauntSoundCount;
        this.longTauntSoundsCount = longTauntSoundsCount;

        this.timeSoundsAvailable = timeSoundsAvailable;

        this.stretchStartLimit = stretchStartLimit;
        this.stretchFinishLimit = stretchFinishLimit;

        this.selectedSoundName = selectedSoundName;
        this.hasHalfWayThroughSound = hasHalfWayThroughSound;
        this.reminderSoundsCount = reminderSoundsCount;
    }

    /**
     * Suffix "en" gives "_en.aac"; a null or empty suffix gives just ".aac".
     */
    private String getFullSuffix() {
        return (suffix == null || suffix.isEmpty() ? "" : "_" + suffix) + ".aac";
    }

    /**
     * Both ends are inclusive, so (1, 3) yields 1, 2 or 3; max must not be below min, since a
     * bound of zero or less makes Random.nextInt throw IllegalArgumentException.
     */
    private int getRandomInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    public boolean countDownSoundExists(int count) {
        return getCountDownSound(count) != null;
    }

    /**
     * Linear scan of the available list; with suffix "en", a count of 10 gives "time10_en.aac" and
     * a count of 5 under the defaults gives null.
     */
    public String getCountDownSound(int count) {
        for (int v : timeSoundsAvailable) {
            if (v == count) {
                return PREFIX_TIME_LEFT + count + getFullSuffix();
            }
        }
        return null;
    }

    public String getExerciseAnnounceSound(int assetId) {
        return  PREFIX_EXERCISE_ANNOUNCE + assetId + getFullSuffix();
    }

    public String getFinishSound() {
        // A count of 1 gives "finish" plus the suffix tail, while a count of 3 gives "finish1",
        // "finish2" or "finish3"; a count of 0 reaches getRandomInRange(1, 0) and throws.
        return PREFIX_FINISH + (finishSoundsCount == 1 ? "" : getRandomInRange(1, finishSoundsCount)) + getFullSuffix();
    }

    public String getFinishStretchSound() {
        // Null or empty falls back to the regular finish sound; otherwise the chosen entry is the
        // whole base name, with no prefix or number added.
        if (stretchFinishLimit == null || stretchFinishLimit.length == 0) {
            return getFinishSound();
        }
        else {
            return stretchFinishLimit[getRandomInRange(0, stretchFinishLimit.length - 1)] + getFullSuffix();
        }
    }

    public String getHalfWayThroughSound() {
        return PREFIX_HALFWAY_THROUGH + getFullSuffix();
    }

    public String getLongTauntSound() {
        // A count of 0 returns null, so callers must check before playing; the short taunt below
        // follows the same rule.
        if (longTauntSoundsCount > 0) {
            return PREFIX_LONG_TAUNT + getRandomInRange(1, longTauntSoundsCount) + getFullSuffix();
        }
        else {
            return null;
        }
    }

    public String getRandomReminderSound() {
        // Null when no reminders exist; with 4 reminders the result is "reminder1" to "reminder4"
        // plus the suffix tail.
        if (reminderSoundsCount < 1) {
            return null;
        }
        return PREFIX_REMINDER + getRandomInRange(1, reminderSoundsCount) + getFullSuffix();
    }

    /**
     * The stored name is used as given, with no number added.
     */
    public String getSelectedSound() {
        return selectedSoundName + getFullSuffix();
    }

    public String getShortTauntSound() {
        if (shortTauntSoundCount > 0) {
            return PREFIX_SHORT_TAUNT + getRandomInRange(1, shortTauntSoundCount) + getFullSuffix();
        }
        else {
            return null;
        }
    }

    public String getStartSound() {
        return PREFIX_START + (startSoundsCount == 1 ? "" : getRandomInRange(1, startSoundsCount)) + getFullSuffix();
    }

    public String getStartStretchSound() {
        if (stretchStartLimit == null || stretchStartLimit.length == 0) {
            return getStartSound();
        }
        else {
            return stretchStartLimit[getRandomInRange(0, stretchStartLimit.length - 1)] + getFullSuffix();
        }
    }

    public String getSuffix() {
        return suffix;
    }

    public String getSwitchSideSound() {
        return PREFIX_SWITCH_SIDE + getFullSuffix();
    }

    public boolean hasHalfWayThroughSound() {
        return hasHalfWayThroughSound;
    }
}
