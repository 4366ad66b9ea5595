/*
 * Realm model for one achievement: its local primary key, category, display resource names,
 * backend id, sync record and unlock time. The unlock time is stored as two columns, a timestamp
 * and a time zone offset, which setUnlockedDateTime writes together and getUnlockedDateTime
 * rebuilds into a new SevenTimeStamp; a zero timestamp means locked. Name, description and icons
 * are resolved at call time from resource names through the application context.
 */
package com.zenveria.seven.legacy.core.database.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Achievement extends RealmObject {

    /**
     * The local id, read and written through getLocalId and setLocalId; AchievementManager queries
     * it as "id".
     */
    @PrimaryKey
    private int id;
    @Index
    private int categoryId;
    private String nameResName;
    private String descriptionResName;
    private String iconNormalResName;
    private String iconLargeResName;
    @Index
    private Integer sevenId; // For Unknown sevenIds -> the value null.

    /**
     * Zero whenever the achievement is locked.
     */
    @Index
    private long unlockedDate;
    /**
     * Stored alongside unlockedDate; AchievementManager.getAchievementsUnlockedAfterTimestamp
     * requires it to match exactly.
     */
    private int timeZoneOffset;


    private Syncable syncable;

    @Index
    private boolean enabled;

    @Index
    private int orderPosition;

    public Achievement() {
        // New rows start enabled at order position 0.
        this.orderPosition = 0;
        this.enabled = true;
    }

    /*
     * A description resource name may carry a format argument after a ';' separator.
     */
    private String resolveDescriptionFormatting(String descriptionName) {
        String result = "";
        Context context = SevenApplication.getAppContext();

        // split drops trailing empty strings, so "name;" gives one part and the whole string,
        // separator included, is looked up as the name; three or more parts also fall back to the
        // whole string. The argument must be non-null.
        String[] descriptionNameParts = descriptionName.split(";");

        // For "desc_key;5" the string resource named desc_key is formatted with the argument "5".
        if (descriptionNameParts.length == 2) {
            result = context.getString(context.getResources().getIdentifier(descriptionNameParts[0], "string", context.getPackageName()), descriptionNameParts[1]);
        } else {
            result = context.getString(context.getResources().getIdentifier(descriptionName, "string", context.getPackageName()));
        }

        return result;
    }

    public Integer getBackendId() {
        return sevenId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Internationalized.
     */
    public String getDescription() {
        return resolveDescriptionFormatting(getDescriptionResName());
    }

    public String getDescriptionResName() {
        return descriptionResName;
    }

    public Drawable getIconLarge() {
        Context context = SevenApplication.getAppContext();
        return CommonUtils.getDrawableFromResourceIdentifier(context, getIconLargeResName());
    }

    public String getIconLargeResName() {
        return iconLargeResName;
    }

    public Drawable getIconNormal() {
        Context context = SevenApplication.getAppContext();
        return CommonUtils.getDrawableFromResourceIdentifier(context, getIconNormalResName());
    }

    public String getIconNormalResName() {
        return iconNormalResName;
    }

    public int getLocalId() {
        return id;
    }

    public String getName() {
        Context context = SevenApplication.getAppContext();
        return CommonUtils.getStringFromResourceIdentifier(context, getNameResName());
    }

    public String getNameResName() {
        return nameResName;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public Syncable getSyncable() {
        return syncable;
    }

    public SevenTimeStamp getUnlockedDateTime() {
        // Returns a fresh object on each call, so changing it does not alter the stored row.
        return new SevenTimeStamp(unlockedDate, timeZoneOffset);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUnlocked() {
        // Any nonzero value counts, negative values included.
        return unlockedDate != 0;
    }

    public void setBackendId(Integer sevenId) {
        this.sevenId = sevenId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescriptionResName(String descriptionResName) {
        this.descriptionResName = descriptionResName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIconLargeResName(String iconLargeResName) {
        this.iconLargeResName = iconLargeResName;
    }

    public void setIconNormalResName(String iconNormalResName) {
        this.iconNormalResName = iconNormalResName;
    }

    public void setLocalId(int id) {
        this.id = id;
    }

    public void setNameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public void setSyncable(Syncable syncable) {
        this.syncable = syncable;
    }

    public void setUnlockedDateTime(SevenTimeStamp timeStamp) {
        // Passing new SevenTimeStamp(0, 0), as AchievementManager does, locks the achievement.
        this.unlockedDate = timeStamp.getTimestamp();
        this.timeZoneOffset = timeStamp.getOffset();
    }
}
