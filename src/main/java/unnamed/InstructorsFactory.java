/*
 * Builds a fixed catalogue of Instructor objects from the data source's context, as a Function0,
 * so nothing is built until invoke runs. The variant byte picks the catalogue. 0 yields eight
 * announcer entries, each pairing a language tag with an announcer audio asset type. Any other
 * value yields eleven character instructors whose names and descriptions are read from string
 * resources. Nothing is cached: each invoke allocates new Instructor objects and a new list, so
 * callers that need one shared list must keep the result.
 */
package unnamed;

import android.content.Context;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.resources.source.InstructorsLocalDataSourceImpl;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.model.instructor.InstructorAssetProperties;
import com.zenveria.seven.model.instructor.InstructorGender;
import com.zenveria.seven.service.download.AssetType;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * invoke takes no arguments and reads state only from the two fields below.
 */
public final class InstructorsFactory implements Function0 {
    /**
     * Only exactly 0 selects the announcer list; every other byte value falls through to the
     * character list.
     */
    public final byte variant;
    /**
     * Only its context field is read, and only when invoke runs, so the context present at that
     * moment is the one every entry receives.
     */
    public final InstructorsLocalDataSourceImpl dataSource;

    public InstructorsFactory(InstructorsLocalDataSourceImpl instructorsLocalDataSourceImpl, byte variant) {
        this.variant = variant;
        this.dataSource = instructorsLocalDataSourceImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                InstructorsLocalDataSourceImpl instructorsLocalDataSourceImpl = this.dataSource;
                // Announcers use the short Instructor constructor: the context, an integer running
                // from 0 to 7 in list order, asset properties holding only a language string, and
                // the matching AUDIO_ANNOUNCER asset type.
                return CollectionsKt.listOf((Object[]) new Instructor[]{new Instructor(instructorsLocalDataSourceImpl.context, 0, new InstructorAssetProperties(""), AssetType.AUDIO_ANNOUNCER_EN), new Instructor(instructorsLocalDataSourceImpl.context, 1, new InstructorAssetProperties("es"), AssetType.AUDIO_ANNOUNCER_ES), new Instructor(instructorsLocalDataSourceImpl.context, 2, new InstructorAssetProperties("fr"), AssetType.AUDIO_ANNOUNCER_FR), new Instructor(instructorsLocalDataSourceImpl.context, 3, new InstructorAssetProperties("de"), AssetType.AUDIO_ANNOUNCER_DE), new Instructor(instructorsLocalDataSourceImpl.context, 4, new InstructorAssetProperties("zh-Hans"), AssetType.AUDIO_ANNOUNCER_ZH_HANS), new Instructor(instructorsLocalDataSourceImpl.context, 5, new InstructorAssetProperties("ru"), AssetType.AUDIO_ANNOUNCER_RU), new Instructor(instructorsLocalDataSourceImpl.context, 6, new InstructorAssetProperties("it"), AssetType.AUDIO_ANNOUNCER_IT), new Instructor(instructorsLocalDataSourceImpl.context, 7, new InstructorAssetProperties("pt"), AssetType.AUDIO_ANNOUNCER_PT)});
            default:
                InstructorsLocalDataSourceImpl localDataSource = this.dataSource;
                // All resource lookups below go through this one context, so names and
                // descriptions follow its locale and configuration at the time of invoke.
                Context context = localDataSource.context;
                // Each character entry has the same layout: a leading integer, false, then name,
                // long description and short description from string resources. After those come a
                // drawable, asset properties, an asset type, a nullable Integer, a gender, start
                // and end colors, a float and a final boolean. Objects.requireNonNull makes a null
                // resource string fail here with NullPointerException.
                Instructor buddy = new Instructor(12, false, Objects.requireNonNull(context.getString(R.string.fitness_buddy)), Objects.requireNonNull(context.getString(R.string.fitness_buddy_desc)), Objects.requireNonNull(context.getString(R.string.fitness_buddy_desc_short)), R.drawable.instructor_buddy, new InstructorAssetProperties("fitnessbuddy", 8, 7, 20, 19, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start2", "start3", "start4", "start6", "start7"}, new String[]{"finish1"}, "start1", true, 5), AssetType.AUDIO_INSTRUCTOR_FITNESSBUDDY, null, InstructorGender.FEMALE, R.color.instructor_buddy_start, R.color.instructor_buddy_end, 0.0f, true);
                // Each asset-properties object holds a lowercase key, four integers, the same int
                // array {1, 2, 3, 4, 5, 10}, a list of start names, a list of finish names, one
                // more name, a boolean and an integer. That integer is 0 whenever the boolean is
                // false and positive when it is true, for example false with 0 here and true with
                // 5 for the buddy entry.
                Instructor drillSergeant = new Instructor(8, false, Objects.requireNonNull(context.getString(R.string.drill_sergeant)), Objects.requireNonNull(context.getString(R.string.drill_sergeant_desc)), Objects.requireNonNull(context.getString(R.string.drill_sergeant_desc_short)), R.drawable.instructor_drill, new InstructorAssetProperties("drill", 6, 7, 22, 25, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start4", "start6"}, new String[]{"finish2"}, "start6", false, 0), AssetType.AUDIO_INSTRUCTOR_DRILLSEARGANT, 10, InstructorGender.MALE, R.color.instructor_drill_start, R.color.instructor_drill_end, 0.0f, false);
                // The float before the final boolean is 0.0 for eight entries and negative for
                // three: -50 here, and -40 for the kung fu master and superstar entries.
                Instructor hippie = new Instructor(11, false, Objects.requireNonNull(context.getString(R.string.hippie)), Objects.requireNonNull(context.getString(R.string.hippie_desc)), Objects.requireNonNull(context.getString(R.string.hippie_desc_short)), R.drawable.instructor_hippie, new InstructorAssetProperties("hippie", 6, 8, 22, 21, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start6"}, new String[]{"finish6"}, "start1", false, 0), AssetType.AUDIO_INSTRUCTOR_HIPPIE, 54, InstructorGender.MALE, R.color.instructor_hippie_start, R.color.instructor_hippie_end, -50.0f, false);
                // The first four entries are built into locals and the remaining seven inline;
                // both forms build the same kind of Instructor. The nullable Integer slot is null
                // only for the buddy entry, and the other ten get a number such as 10 for the
                // drill sergeant.
                Instructor kungFuMaster = new Instructor(9, false, Objects.requireNonNull(context.getString(R.string.kung_fu_master)), Objects.requireNonNull(context.getString(R.string.kung_fu_master_desc)), Objects.requireNonNull(context.getString(R.string.kung_fu_master_desc_short)), R.drawable.instructor_kungfu, new InstructorAssetProperties("kungfu", 6, 8, 24, 23, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start3", "start4", "start5"}, new String[]{"finish2"}, "short4", false, 0), AssetType.AUDIO_INSTRUCTOR_KUNGFU, 41, InstructorGender.MALE, R.color.instructor_kungfu_start, R.color.instructor_kungfu_end, -40.0f, true);
                // List order is buddy, drill sergeant, hippie, kung fu master, cheerleader, action
                // hero, yogi, superstar, mobster, pirate, angry mum. Their leading integers
                // therefore appear as 12, 8, 11, 9, 10, 13, 18, 17, 15, 16, 14, so finding an
                // entry by its integer means searching the list, not indexing it. Five entries are
                // FEMALE and six MALE.
                return CollectionsKt.listOf((Object[]) new Instructor[]{buddy, drillSergeant, hippie, kungFuMaster, new Instructor(10, false, Objects.requireNonNull(context.getString(R.string.cheerleader)), Objects.requireNonNull(context.getString(R.string.cheerleader_desc)), Objects.requireNonNull(context.getString(R.string.cheerleader_desc_short)), R.drawable.instructor_cheer, new InstructorAssetProperties("cheerleader", 8, 7, 20, 17, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start2", "start5", "start6", "start7", "start8"}, new String[]{"finish1"}, "short11", false, 0), AssetType.AUDIO_INSTRUCTOR_CHEERLEADER, 99, InstructorGender.FEMALE, R.color.instructor_cheer_start, R.color.instructor_cheer_end, 0.0f, false), new Instructor(13, false, Objects.requireNonNull(context.getString(R.string.actionhero)), Objects.requireNonNull(context.getString(R.string.actionhero_desc)), Objects.requireNonNull(context.getString(R.string.actionhero_desc_short)), R.drawable.instructor_action, new InstructorAssetProperties("actionhero", 13, 11, 21, 26, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start3"}, new String[]{"finish1", "finish3", "finish11"}, "start13", true, 10), AssetType.AUDIO_INSTRUCTOR_ACTIONHERO, 7, InstructorGender.MALE, R.color.instructor_action_start, R.color.instructor_action_end, 0.0f, false), new Instructor(18, false, Objects.requireNonNull(context.getString(R.string.yogi)), Objects.requireNonNull(context.getString(R.string.yogi_desc)), Objects.requireNonNull(context.getString(R.string.yogi_desc_short)), R.drawable.instructor_yogi, new InstructorAssetProperties("yogi", 12, 8, 27, 22, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start2", "start4"}, new String[]{"finish1", "finish6", "finish7"}, "start1", true, 9), AssetType.AUDIO_INSTRUCTOR_YOGI, 64, InstructorGender.FEMALE, R.color.instructor_yogi_start, R.color.instructor_yogi_end, 0.0f, true), new Instructor(17, false, Objects.requireNonNull(context.getString(R.string.superstar)), Objects.requireNonNull(context.getString(R.string.superstar_desc)), Objects.requireNonNull(context.getString(R.string.superstar_desc_short)), R.drawable.instructor_superstar, new InstructorAssetProperties("superstar", 12, 11, 25, 33, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start4", "start11"}, new String[]{"finish1", "finish11"}, "start1", true, 11), AssetType.AUDIO_INSTRUCTOR_SUPERSTAR, 87, InstructorGender.FEMALE, R.color.instructor_superstar_start, R.color.instructor_superstar_end, -40.0f, false), new Instructor(15, false, Objects.requireNonNull(context.getString(R.string.mobster)), Objects.requireNonNull(context.getString(R.string.mobster_desc)), Objects.requireNonNull(context.getString(R.string.mobster_desc_short)), R.drawable.instructor_mobster, new InstructorAssetProperties("mobster", 11, 12, 26, 23, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start11"}, new String[]{"finish1", "finish2", "finish7"}, "start1", true, 11), AssetType.AUDIO_INSTRUCTOR_MOBSTER, 32, InstructorGender.MALE, R.color.instructor_mobster_start, R.color.instructor_mobster_end, 0.0f, true), new Instructor(16, false, Objects.requireNonNull(context.getString(R.string.pirate)), Objects.requireNonNull(context.getString(R.string.pirate_desc)), Objects.requireNonNull(context.getString(R.string.pirate_desc_short)), R.drawable.instructor_priate, new InstructorAssetProperties("pirate", 14, 10, 22, 25, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start10"}, new String[]{"finish1", "finish2", "finish7"}, "start1", true, 13), AssetType.AUDIO_INSTRUCTOR_PIRATE, 36, InstructorGender.MALE, R.color.instructor_priate_start, R.color.instructor_priate_end, 0.0f, false), new Instructor(14, false, Objects.requireNonNull(context.getString(R.string.angrymum)), Objects.requireNonNull(context.getString(R.string.angrymum_desc)), Objects.requireNonNull(context.getString(R.string.angrymum_desc_short)), R.drawable.instructor_mom, new InstructorAssetProperties("angrymum", 11, 12, 30, 26, new int[]{1, 2, 3, 4, 5, 10}, new String[]{"start1", "start4"}, new String[]{"finish1", "finish4", "finish11"}, "start1", true, 10), AssetType.AUDIO_INSTRUCTOR_ANGRYMUM, 86, InstructorGender.FEMALE, R.color.instructor_mom_start, R.color.instructor_mom_end, 0.0f, true)});
        }
    }
}
