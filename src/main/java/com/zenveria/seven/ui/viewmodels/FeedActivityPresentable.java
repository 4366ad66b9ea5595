/*
 * Converts an activity-feed item into display values: two icons, a title, a subtitle, whether the
 * icon is clickable, and a custom workout icon. The constructor fills these values only for
 * ACHIEVEMENT items. Every other type leaves them at null and false. Callers read the result
 * through the getters.
 */
package com.zenveria.seven.ui.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;

public class FeedActivityPresentable {

    private boolean isIconClickable;
    private Drawable iconLarge;
    private Drawable iconSmall;
    private String subtitle;
    private String title;
    private String customWorkoutIcon;

    public FeedActivityPresentable(Context c, ROActivityFeed activity) {
        // The achievement resource is parsed from the feed item with a new Gson instance.
        switch (activity.getType()) {
            case ACHIEVEMENT:
                setupForAchievement(c, activity.getResourceAchievement(new Gson()));
                break;
            default:
                break;
        }
    }

    private void setupForAchievement(Context c, ROAchievement remoteAchievement) {
        // A missing resource leaves every field at its default.
        if (remoteAchievement == null)
            return;

        AchievementManager am = AchievementManager.newInstance();

        // A local achievement found by backend id supplies its own icon for both sizes, its name
        // and its description. Otherwise a generic drawable, the generic achievement string and an
        // empty subtitle are used. The icon is clickable in both branches.
        Achievement localAchievement = am.getAchievementByBackendId(remoteAchievement.getBackendId());
        if (localAchievement != null) {
            iconLarge = localAchievement.getIconNormal();
            iconSmall = iconLarge;
            title = localAchievement.getName();
            subtitle = localAchievement.getDescription();
            isIconClickable = true;
        } else {
            iconLarge = ContextCompat.getDrawable(c, R.drawable.friends_achievementearned);
            iconSmall = iconLarge;
            title = c.getString(R.string.achievement);
            subtitle = "";
            isIconClickable = true;
        }

        customWorkoutIcon = null;

        // Closed only after every value has been read from the local achievement.
        am.closeRealmInstance();
    }

    private void setupForWorkoutSessionSeven(Context c, ROSevenWorkoutSession remoteWorkoutSession) {
        if (remoteWorkoutSession == null)
            return;

        remoteWorkoutSession.getCustomWorkoutId();
    }

    public String getCustomWorkoutIcon() {
        return customWorkoutIcon;
    }

    public Drawable getIconLarge() {
        return iconLarge;
    }

    public Drawable getIconSmall() {
        return iconSmall;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIconClickable() {
        return isIconClickable;
    }
}
