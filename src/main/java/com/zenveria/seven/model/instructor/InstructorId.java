/*
 * Integer instructor ids: voice-over languages use 0 to 7 and character instructors use 8 to 18.
 * Source retention keeps the annotation out of compiled classes, so it only marks int values for
 * tools.
 */
package com.zenveria.seven.model.instructor;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface InstructorId {
    int VOICEOVER_ENGLISH = 0;
    int VOICEOVER_SPANISH = 1;
    int VOICEOVER_FRENCH = 2;
    int VOICEOVER_GERMAN = 3;
    int VOICEOVER_CHINESE = 4;
    int VOICEOVER_RUSSIAN = 5;
    int VOICEOVER_ITALIAN = 6;
    int VOICEOVER_PORTUGUESE = 7;

    int DRILL_SERGEANT = 8;
    int KUNGFU_MASTER = 9;
    int CHEERLEADER = 10;
    int HIPPIE = 11;
    int FITNESS_BUDDY = 12;
    int ACTION_HERO = 13;
    int ANGRY_MUM = 14;
    int MOBSTER = 15;
    int PIRATE = 16;
    int SUPERSTAR = 17;
    int YOGI = 18;
}
