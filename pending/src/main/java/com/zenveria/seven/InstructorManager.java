/*
 * Holds the app's list of instructors and splits it into voiceover and character groups by
 * position. One instance is created eagerly with the class. init must run before any list getter,
 * because it builds the list and registers the instance on the event bus. Each instructor's list
 * index equals its id, and the fixed subList bounds rely on that. When a download task reports
 * that it has finished, the listener turns each downloaded instructor id into an unlock
 * achievement and posts them all in one reward event.
 */
package com.zenveria.seven;

import com.zenveria.seven.app.SevenApplication;
import android.content.Context;
import android.util.SparseArray;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.achievement.InstructorUnlockAchievement;
import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.service.task.InstructorDownloadTask;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstructorManager {

    /**
     * Ids 0 to 4 are the voiceover instructors and ids 5 to 9 are the character instructors. They
     * are also indexes into the list built by createInstructors, so any new id must be appended in
     * order.
     */
    public static final int INSTRUCTOR_VOICEOVER_ENGLISH_ID = 0;
    public static final int INSTRUCTOR_VOICEOVER_SPANISH_ID = 1;
    public static final int INSTRUCTOR_VOICEOVER_FRENCH_ID = 2;
    public static final int INSTRUCTOR_VOICEOVER_GERMAN_ID = 3;
    public static final int INSTRUCTOR_VOICEOVER_CHINESE_ID = 4;
    public static final int INSTRUCTOR_ALLI_SIMPSON_ID = 5;
    public static final int INSTRUCTOR_DRILL_SERGEANT_ID = 6;
    public static final int INSTRUCTOR_KUNGFU_MASTER_ID = 7;
    public static final int INSTRUCTOR_CHEERLEADER_ID = 8;
    public static final int INSTRUCTOR_HIPPIE_ID = 9;


    /**
     * Marks where the two groups split: getVoiceOver returns indexes 0 to 4, and getInstructors
     * starts right after them.
     */
    public static final int VOICEOVER_INSTRUCTORS_COUNT = 5;

    private static final InstructorManager instance = new InstructorManager();
    /**
     * Static initializers run in source order, so instance already exists before this block runs.
     * The block reads entries 8 through 11 of SevenApplication.skuList the first time this class
     * is initialized. Only ids 6 to 9 get an SKU, and looking up any other id in the SparseArray
     * returns null.
     */
    public static final SparseArray<String> instructorSkuMap = new SparseArray<>();
    static {
        instructorSkuMap.put(InstructorManager.INSTRUCTOR_DRILL_SERGEANT_ID, SevenApplication.skuList.get(8));
        instructorSkuMap.put(InstructorManager.INSTRUCTOR_KUNGFU_MASTER_ID, SevenApplication.skuList.get(9));
        instructorSkuMap.put(InstructorManager.INSTRUCTOR_CHEERLEADER_ID, SevenApplication.skuList.get(10));
        instructorSkuMap.put(InstructorManager.INSTRUCTOR_HIPPIE_ID, SevenApplication.skuList.get(11));
    }


    public static  InstructorManager getInstance() {
        return instance;
    }

    private List<Instructor> allInstructors;

    /**
     * Replaces any earlier list and subscribes this object, so that onInstructorDownloadTaskEvent
     * receives posted InstructorDownloadTask events. Calling a getter before this runs reads a
     * null field and throws.
     */
    public void init(Context context) {
        allInstructors = createInstructors(context);

        EventBus.getBus().register(this);
    }

    /**
     * Returns a view backed by allInstructors, not a copy, so changes made through it show up in
     * the full list.
     */
    public List<Instructor> getVoiceOver() {
        return allInstructors.subList(0, VOICEOVER_INSTRUCTORS_COUNT);
    }


    /**
     * Covers indexes 5 to 9, the five character instructors; the end bound 10 equals the list
     * size.
     */
    public List<Instructor> getInstructors() {
        return allInstructors.subList(5, 10);
    }

    public List<Instructor> getAllInstructorsList() { return allInstructors; }

    /**
     * Adds entries in id order so that each instructor's index matches its id. Voiceover entries
     * use the shorter constructor with a null description and no drawables. Character entries also
     * take a description plus active and locked drawables.
     */
    private List<Instructor> createInstructors(Context context) {
        List<Instructor> instructors = new ArrayList<>();

        instructors.add(new Instructor(INSTRUCTOR_VOICEOVER_ENGLISH_ID, context.getString(R.string.instructor_voiceover_english), null,
                InstructorData.packageVoiceOverEnglish));
        instructors.add(new Instructor(INSTRUCTOR_VOICEOVER_SPANISH_ID, context.getString(R.string.instructor_voiceover_spanish), null,
                InstructorData.packageVoiceOverSpanish));
        instructors.add(new Instructor(INSTRUCTOR_VOICEOVER_FRENCH_ID, context.getString(R.string.instructor_voiceover_french), null,
                InstructorData.packageVoiceOverFrench));
        instructors.add(new Instructor(INSTRUCTOR_VOICEOVER_GERMAN_ID, context.getString(R.string.instructor_voiceover_german), null,
                InstructorData.packageVoiceOverGerman));
        instructors.add(new Instructor(INSTRUCTOR_VOICEOVER_CHINESE_ID, context.getString(R.string.instructor_voiceover_chinese), null,
                InstructorData.packageVoiceOverChinese));

        instructors.add(new Instructor(INSTRUCTOR_ALLI_SIMPSON_ID, context.getString(R.string.instructor_alli_simpson),
                context.getString(R.string.instructor_alli_simpson_description),
                R.drawable.ic_instructor_alli_simpson_acvive, R.drawable.ic_instructor_alli_simpson_locked, InstructorData.packageInstructorAllie));

        instructors.add(new Instructor(INSTRUCTOR_DRILL_SERGEANT_ID, context.getString(R.string.instructor_drill_sergeant),
                context.getString(R.string.instructor_drill_sergeant_description),
                R.drawable.ic_instructor_drill_sergeant_active, R.drawable.ic_instructor_drill_sergeant_locked,
                InstructorData.packageInstructorDrillSergeant));

        instructors.add(new Instructor(INSTRUCTOR_KUNGFU_MASTER_ID, context.getString(R.string.instructor_kungfu_master),
                context.getString(R.string.instructor_kungfu_master_description),
                R.drawable.ic_instructor_kungfu_active, R.drawable.ic_instructor_kungfu_locked,
                InstructorData.packageInstructorKungFuMaster));


        instructors.add(new Instructor(INSTRUCTOR_CHEERLEADER_ID, context.getString(R.string.instructor_cheerleader),
                context.getString(R.string.instructor_cheerleader_description),
                R.drawable.ic_instructor_cheerleader_active, R.drawable.ic_instructor_cheerleader_locked,
                InstructorData.packageInstructorCheerleader));

        instructors.add(new Instructor(INSTRUCTOR_HIPPIE_ID, context.getString(R.string.instructor_hippie),
                context.getString(R.string.instructor_hippie_description),
                R.drawable.ic_instructor_hippie_active, R.drawable.ic_instructor_hippie_locked,
                InstructorData.packageInstructorHippie));

        return instructors;
    }

    /**
     * Acts only on status 1. Ids 6 to 9 map to achievement ids 30 to 33, so a task with ids [7, 9]
     * yields achievements 31 and 33 in a single OnAchievementsRewardedEvent. Any other id leaves
     * achievementId at -1 and is still added. The event is posted only when the task carried at
     * least one id.
     */
    @Subscribe
    public void onInstructorDownloadTaskEvent(InstructorDownloadTask task) {
        // status 1: download finished
        if (1 == task.getStatus()) {
            List<Achievement> awards = new ArrayList<Achievement>(1);

            for (int instructorId : task.getInstructorIds()) {
                int achievementId = -1;
                switch (instructorId) {
                    case INSTRUCTOR_DRILL_SERGEANT_ID:
                        achievementId = 30;
                        break;
                    case INSTRUCTOR_KUNGFU_MASTER_ID:
                        achievementId = 31;
                        break;
                    case INSTRUCTOR_CHEERLEADER_ID:
                        achievementId = 32;
                        break;
                    case INSTRUCTOR_HIPPIE_ID:
                        achievementId = 33;
                        break;
                }
                awards.add(new InstructorUnlockAchievement(achievementId, instructorId));
            }
            if (!awards.isEmpty()) {
                EventBus.getBus().post(new AppEvents.OnAchievementsRewardedEvent(awards));
            }
        }
    }

    /**
     * Compares only the language part of the default locale and ignores the region, so zh_TW gives
     * "zh" and returns the Chinese voiceover. Spanish is matched with the literal "es" because
     * Locale has no Spanish constant. Any unmatched language falls back to English.
     */
    public static int getDefaultInstructorId() {
        String language = Locale.getDefault().getLanguage();

        if (Locale.CHINESE.getLanguage().equals(language)) {
            return INSTRUCTOR_VOICEOVER_CHINESE_ID;
        } else if (Locale.FRENCH.getLanguage().equals(language)) {
            return INSTRUCTOR_VOICEOVER_FRENCH_ID;
        } else if (Locale.GERMAN.getLanguage().equals(language)) {
            return INSTRUCTOR_VOICEOVER_GERMAN_ID;
        } else if ("es".equals(language)) {
            return INSTRUCTOR_VOICEOVER_SPANISH_ID;
        } else {
            return INSTRUCTOR_VOICEOVER_ENGLISH_ID;
        }
    }
}
