/*
 * Builds and holds the fixed catalogue of workout instructors: eight language voice-overs (ids
 * 0–7) and eleven character instructors (ids 8–18). getInstance creates one shared manager whose
 * init fills both lists once. Lookups scan those lists by id, AssetType or associated workout id.
 * The device language picks which voice-over stands in as the default and leads the sorted list.
 * Most id lookups fall back to the id 0 voice-over, while the asset and workout lookups return
 * null.
 */
package com.zenveria.seven.model.instructor;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.model.instructor.InstructorAssetProperties;
import com.zenveria.seven.service.download.AssetType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InstructorManager {
    /**
     * Equals the size of getAllInstructorsSorted: one locale-chosen voice-over plus the eleven
     * custom instructors (1 + 11 = 12).
     */
    public static int COUNT_ALL_INSTRUCTORS = 12;

    /**
     * Set by the first getInstance call only; the Context given to later calls is ignored.
     */
    private static InstructorManager INSTANCE;

    /**
     * The store product of each instructor sold one by one (the oldest instructor shop), by
     * instructor id. The program's store products (IabSkuList) hold no instructor, so none is
     * mapped and no instructor can be bought: get returns null.
     */
    public static final SparseArray<String> instructorSkuMap = new SparseArray<>();

    /**
     * Filled in id order 0–7, so index equals id. getCurrentVoiceOverInstructor and
     * getInstructorById rely on index 0 as their fallback.
     */
    private List<Instructor> instructorsVoiceOvers;
    /**
     * Holds ids 8–18 in display order rather than id order. getAllInstructorsSorted keeps this
     * order after the voice-over.
     */
    private List<Instructor> instructorsCustom;

    /**
     * Private so instances come only from getInstance. Both lists are complete before the
     * constructor returns.
     */
    private InstructorManager(Context context){
        init(context);
    }

    /**
     * Builds a new combined list on every call, so each lookup that uses it pays for the copy.
     * Voice-overs come first, so a key shared by both lists would resolve to the voice-over. The
     * shown ids and asset types do not overlap.
     */
    private List<Instructor> getAllInstructorsList(){
        List<Instructor> resultList = new ArrayList<>();
        resultList.addAll(getInstructorsVoiceOvers());
        resultList.addAll(getInstructorsCustom());
        return resultList;
    }

    /**
     * Reads the default locale on every call, so a language change takes effect without rebuilding
     * the manager. For example, a pt-BR device has language "pt" and gets 7, the voice-over built
     * with "pt". A language not listed, such as "ja", falls to 0.
     */
    public static int getDefaultInstructorId(){
        int defaultInstructorId;
        String currentLanguage = Locale.getDefault().getLanguage();

        // All three Chinese constants report the language "zh", so any Chinese variant, Simplified
        // or Traditional, maps to id 4.
        if (Locale.CHINESE.getLanguage().equals(currentLanguage) ||
                Locale.SIMPLIFIED_CHINESE.getLanguage().equals(currentLanguage) ||
                Locale.TRADITIONAL_CHINESE.getLanguage().equals(currentLanguage)) {
            defaultInstructorId = 4;
        } else if (Locale.FRENCH.getLanguage().equals(currentLanguage)) {
            defaultInstructorId = 2;
        } else if (Locale.GERMAN.getLanguage().equals(currentLanguage)) {
            defaultInstructorId = 3;
        } else if ("es".equals(currentLanguage)){
            defaultInstructorId = 1;
        } else if ("ru".equals(currentLanguage)) {
            defaultInstructorId = 5;
        } else if (Locale.ITALIAN.getLanguage().equals(currentLanguage)){
            defaultInstructorId = 6;
        } else if ("pt".equals(currentLanguage)){
            defaultInstructorId = 7;
        } else {
            defaultInstructorId = 0;
        }

        return defaultInstructorId;
    }

    /**
     * Lazily creates the one shared manager. Names and descriptions are resolved through the
     * Context inside init. They therefore keep the language active at that first call.
     */
    public static InstructorManager getInstance(Context context){
        if (INSTANCE == null){
            INSTANCE = new InstructorManager(context);
        }

        return INSTANCE;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the catalogue for
     * every user of the manager.
     */
    public List<Instructor> getInstructorsVoiceOvers() {
        return instructorsVoiceOvers;
    }

    /**
     * Each voice-over pairs its id with a language code and a matching announcer AssetType. These
     * ids must stay equal to the values getDefaultInstructorId returns, or the locale lookup falls
     * back to id 0.
     */
    private void init(Context context){
        instructorsVoiceOvers = new ArrayList<>();
        instructorsVoiceOvers.add(new Instructor(context, 0, new InstructorAssetProperties(""), AssetType.AUDIO_ANNOUNCER_EN));
        instructorsVoiceOvers.add(new Instructor(context, 1, new InstructorAssetProperties("es"), AssetType.AUDIO_ANNOUNCER_ES));
        instructorsVoiceOvers.add(new Instructor(context, 2, new InstructorAssetProperties("fr"), AssetType.AUDIO_ANNOUNCER_FR));
        instructorsVoiceOvers.add(new Instructor(context, 3, new InstructorAssetProperties("de"), AssetType.AUDIO_ANNOUNCER_DE));
        instructorsVoiceOvers.add(new Instructor(context, 4, new InstructorAssetProperties("zh-Hans"), AssetType.AUDIO_ANNOUNCER_ZH_HANS));
        instructorsVoiceOvers.add(new Instructor(context, 5, new InstructorAssetProperties("ru"), AssetType.AUDIO_ANNOUNCER_RU));
        instructorsVoiceOvers.add(new Instructor(context, 6, new InstructorAssetProperties("it"), AssetType.AUDIO_ANNOUNCER_IT));
        instructorsVoiceOvers.add(new Instructor(context, 7, new InstructorAssetProperties("pt"), AssetType.AUDIO_ANNOUNCER_PT));

        instructorsCustom = new ArrayList<>();
        // Each custom instructor gets a string resource name and descriptions, a drawable, asset
        // properties, an AssetType, an optional Integer, a gender, two gradient colour resources
        // and a float offset. Adding an entry here adds it to the sorted list and to every lookup.
        instructorsCustom.add(new Instructor(12, false, context.getString(R.string.fitness_buddy), context.getString(R.string.fitness_buddy_desc), context.getString(R.string.fitness_buddy_desc_short), R.drawable.instructor_buddy,
                new InstructorAssetProperties("fitnessbuddy", 8, 7, 20, 19, new int[]{1,2,3,4,5,10}, new String[]{"start1", "start2", "start3", "start4", "start6", "start7"}, new String[]{"finish1"}, "start1", true, 5), AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY, null,
                InstructorGender.FEMALE, R.color.instructor_buddy_start, R.color.instructor_buddy_end, 0f));
        instructorsCustom.add(new Instructor(8, false, context.getString(R.string.drill_sergeant), context.getString(R.string.drill_sergeant_desc), context.getString(R.string.drill_sergeant_desc_short), R.drawable.instructor_drill,
                new InstructorAssetProperties("drill", 6, 7, 22, 25, new int[]{1,2,3,4,5,10}, new String[]{"start4", "start6"}, new String[]{"finish2"}, "start6", false, 0), AssetType.AUDIO_INSTRUCTOR_DRILLSEARGANT, 10,
                InstructorGender.MALE, R.color.instructor_drill_start, R.color.instructor_drill_end, 0f));
        instructorsCustom.add(new Instructor(11, false, context.getString(R.string.hippie), context.getString(R.string.hippie_desc), context.getString(R.string.hippie_desc_short), R.drawable.instructor_hippie,
                new InstructorAssetProperties("hippie", 6, 8, 22, 21, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start6"}, new String[]{"finish6"}, "start1", false, 0), AssetType.AUDIO_INSTRUCTOR_HIPPIE, 54,
                InstructorGender.MALE, R.color.instructor_hippie_start, R.color.instructor_hippie_end, -50f));
        instructorsCustom.add(new Instructor(9, false, context.getString(R.string.kung_fu_master), context.getString(R.string.kung_fu_master_desc), context.getString(R.string.kung_fu_master_desc_short), R.drawable.instructor_kungfu,
                new InstructorAssetProperties("kungfu", 6, 8, 24, 23, new int[]{1,2,3,4,5,10}, new String[]{"start3", "start4", "start5"}, new String[]{"finish2"}, "short4", false, 0), AssetType.AUDIO_INSTRUCTOR_KUNGFU, 41,
                InstructorGender.MALE, R.color.instructor_kungfu_start, R.color.instructor_kungfu_end, -40f));
        instructorsCustom.add(new Instructor(10, false, context.getString(R.string.cheerleader), context.getString(R.string.cheerleader_desc), context.getString(R.string.cheerleader_desc_short), R.drawable.instructor_cheer,
                new InstructorAssetProperties("cheerleader", 8, 7, 20, 17, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start2", "start5", "start6", "start7", "start8"}, new String[]{"finish1"}, "short11", false, 0), AssetType.AUDIO_INSTRUCTOR_CHEERLEADER, 99,
                InstructorGender.FEMALE, R.color.instructor_cheer_start, R.color.instructor_cheer_end, 0f));
        instructorsCustom.add(new Instructor(13, false, context.getString(R.string.actionhero), context.getString(R.string.actionhero_desc), context.getString(R.string.actionhero_desc_short), R.drawable.instructor_action,
                new InstructorAssetProperties("actionhero", 13, 11, 21, 26, new int[]{1,2,3,4,5,10}, new String[]{"start1", "start3"}, new String[]{"finish1", "finish3", "finish11"}, "start13", true, 10), AssetType.AUDIO_INSTRUCTOR_ACTIONHERO, 7,
                InstructorGender.MALE, R.color.instructor_action_start, R.color.instructor_action_end, 0f));
        instructorsCustom.add(new Instructor(18, false, context.getString(R.string.yogi), context.getString(R.string.yogi_desc), context.getString(R.string.yogi_desc_short), R.drawable.instructor_yogi,
                new InstructorAssetProperties("yogi", 12, 8, 27, 22, new int[]{1,2,3,4,5,10}, new String[]{"start1","start2","start4"}, new String[]{"finish1","finish6","finish7"}, "start1", true, 9), AssetType.AUDIO_INSTRUCTOR_YOGI, 64,
                InstructorGender.FEMALE, R.color.instructor_yogi_start, R.color.instructor_yogi_end, 0f));
        instructorsCustom.add(new Instructor(17, false, context.getString(R.string.superstar), context.getString(R.string.superstar_desc), context.getString(R.string.superstar_desc_short), R.drawable.instructor_superstar,
                new InstructorAssetProperties("superstar", 12, 11, 25, 33, new int[]{1,2,3,4,5,10}, new String[]{"start1","start4","start11"}, new String[]{"finish1","finish11"}, "start1", true, 11), AssetType.AUDIO_INSTRUCTOR_SUPERSTAR, 87,
                InstructorGender.FEMALE, R.color.instructor_superstar_start, R.color.instructor_superstar_end, -40f));
        instructorsCustom.add(new Instructor(15, false, context.getString(R.string.mobster), context.getString(R.string.mobster_desc), context.getString(R.string.mobster_desc_short), R.drawable.instructor_mobster,
                new InstructorAssetProperties("mobster", 11, 12, 26, 23, new int[]{1,2,3,4,5,10}, new String[]{"start1","start11"}, new String[]{"finish1","finish2","finish7"}, "start1", true, 11), AssetType.AUDIO_INSTRUCTOR_MOBSTER, 32,
                InstructorGender.MALE, R.color.instructor_mobster_start, R.color.instructor_mobster_end, 0f));
        instructorsCustom.add(new Instructor(16, false, context.getString(R.string.pirate), context.getString(R.string.pirate_desc), context.getString(R.string.pirate_desc_short), R.drawable.instructor_priate,
                new InstructorAssetProperties("pirate", 14, 10, 22, 25, new int[]{1,2,3,4,5,10}, new String[]{"start1","start10"}, new String[]{"finish1","finish2","finish7"}, "start1", true, 13), AssetType.AUDIO_INSTRUCTOR_PIRATE, 36,
                InstructorGender.MALE, R.color.instructor_priate_start, R.color.instructor_priate_end, 0f));
        instructorsCustom.add(new Instructor(14, false, context.getString(R.string.angrymum), context.getString(R.string.angrymum_desc), context.getString(R.string.angrymum_desc_short), R.drawable.instructor_mom,
                new InstructorAssetProperties("angrymum", 11, 12, 30, 26, new int[]{1,2,3,4,5,10}, new String[]{"start1","start4"}, new String[]{"finish1","finish4","finish11"}, "start1", true, 10), AssetType.AUDIO_INSTRUCTOR_ANGRYMUM, 86,
                InstructorGender.FEMALE, R.color.instructor_mom_start, R.color.instructor_mom_end, 0f));
    }

    /**
     * Scans voice-overs first, then custom instructors, and returns the first match. For example,
     * AUDIO_INSTRUCTOR_PIRATE gives the id 16 instructor. An unknown type returns null, unlike
     * getInstructorById.
     */
    public Instructor fromAsset(AssetType assetType){
        for (Instructor instructor : getAllInstructorsList()) {
            if (instructor.assetType == assetType) {
                return instructor;
            }
        }

        return null;
    }

    /**
     * Shows only the one voice-over that suits the device language, not all eight, followed by the
     * custom instructors in init order.
     */
    public List<Instructor> getAllInstructorsSorted(){
        List<Instructor> resultList = new ArrayList<>();

        resultList.add(getCurrentVoiceOverInstructor());
        resultList.addAll(getInstructorsCustom());

        return resultList;
    }

    /**
     * getDefaultInstructorId only returns ids 0–7, and all of them exist in the voice-over list.
     * The get(0) fallback covers a default id with no matching entry.
     */
    public Instructor getCurrentVoiceOverInstructor(){
        int defaultInstructorId = getDefaultInstructorId();

        for (Instructor instructor : getInstructorsVoiceOvers()) {
            if (instructor.id == defaultInstructorId){
                return instructor;
            }
        }

        return getInstructorsVoiceOvers().get(0);
    }

    /**
     * Searches both lists. An unknown id such as 19 or -1 yields the id 0 voice-over instead of
     * null, so callers never receive null here.
     */
    public Instructor getInstructorById(int id){
        for (Instructor instructor : getAllInstructorsList()) {
            if (instructor.id == id){
                return instructor;
            }
        }

        return instructorsVoiceOvers.get(0);
    }

    /**
     * Searches only custom instructors, since voice-overs are not linked to workouts. Returns the
     * first match, so if two instructors shared a workout id, the earlier one in init order would
     * win.
     */
    @Nullable
    public Integer getInstructorIdForWorkoutId(int workoutId){
        for (Instructor instructor : instructorsCustom) {
            // The null check comes first because comparing a null Integer with an int would unbox
            // it and throw. With the shown data, workoutId 54 returns 11.
            if (instructor.associatedWorkoutId != null && instructor.associatedWorkoutId == workoutId) {
                return instructor.id;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes made by callers are seen by every lookup and by
     * getAllInstructorsSorted.
     */
    public List<Instructor> getInstructorsCustom() {
        return instructorsCustom;
    }
}
