package com.zenveria.seven.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zenveria.seven.legacy.ui.customview.achievement.AchievementsCompareValuesView;

/**
 * The two compared people side by side: each one's image, title and, under the title, a subtitle
 * (for achievements, how many each has). A highlighted side is shown selected.
 */
public class FriendsCompareValuesView extends AchievementsCompareValuesView {

    public enum CompareType {
        ACHIEVEMENTS
    }

    private CompareType compareType = CompareType.ACHIEVEMENTS;

    public FriendsCompareValuesView(Context context) {
        super(context);
    }

    public FriendsCompareValuesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompareType(CompareType compareType) {
        this.compareType = compareType;
    }

    public void setAchievementsData(Drawable person1image, Drawable person2image,
                                    String person1Title, String person2Title,
                                    String person1Subtitle, String person2Subtitle,
                                    boolean person1Highlighted, boolean person2Highlighted) {
        setAchievementsData(person1image, person2image, withSubtitle(person1Title, person1Subtitle), withSubtitle(person2Title, person2Subtitle));
        getPerson1Holder().setSelected(person1Highlighted);
        getPerson2Holder().setSelected(person2Highlighted);
    }

    /**
     * Total workouts of each person, each with the date of their first workout under it.
     */
    public void setWorkoutsData(String person1Title, String person2Title,
                                String person1Subtitle, String person2Subtitle,
                                boolean person1Highlighted, boolean person2Highlighted) {
        setAchievementsData(null, null, person1Title, person2Title, person1Subtitle, person2Subtitle, person1Highlighted, person2Highlighted);
    }

    /**
     * Current streak of each person, each with the date it started under it.
     */
    public void setCurrentStreakData(String person1Title, String person2Title,
                                     String person1Subtitle, String person2Subtitle,
                                     boolean person1Highlighted, boolean person2Highlighted) {
        setAchievementsData(null, null, person1Title, person2Title, person1Subtitle, person2Subtitle, person1Highlighted, person2Highlighted);
    }

    /**
     * Each person's most popular workout: its icon, its name and, under it, how often it was done.
     */
    public void setPopularWorkoutData(Drawable person1image, Drawable person2image,
                                      String person1Title, String person2Title,
                                      String person1Subtitle, String person2Subtitle) {
        setAchievementsData(person1image, person2image, person1Title, person2Title, person1Subtitle, person2Subtitle, false, false);
    }

    private static String withSubtitle(String title, String subtitle) {
        return subtitle == null ? title : title + "\n" + subtitle;
    }
}
