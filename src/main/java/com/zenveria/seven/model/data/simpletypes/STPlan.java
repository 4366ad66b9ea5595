/*
 * Holds one plan's settings as resource names and an icon suffix, and turns them into display text
 * and drawables when asked. The name and description are looked up through the application context
 * from SevenApplication. Icon lookups use the caller's context and a PlanResourceType, which picks
 * the artwork variant that the suffix names.
 */
package com.zenveria.seven.model.data.simpletypes;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.util.CommonUtils;

public class STPlan {

    private int id;
    private int order;
    private String nameResName;
    private String descriptionResName;
    private boolean isVisible;
    /**
     * This holds only a suffix; the full drawable name depends on the PlanResourceType passed to
     * getIcon or getIconResId.
     */
    private String iconSuffixName;

    public String getDescription() {
        return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getDescriptionResName());
    }

    public String getDescriptionResName() {
        return descriptionResName;
    }

    public Drawable getIcon(Context context, PlanResourceType type) {
        return CommonUtils.getDrawableFromResourceIdentifier(context, type.getResourceName(iconSuffixName));
    }

    public int getIconResId(Context context, PlanResourceType type) {
        // Looks up the composed name as a drawable in the app's own package; Android's
        // getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(type.getResourceName(iconSuffixName), "drawable", context.getPackageName());
    }

    public String getIconSuffixName() {
        return iconSuffixName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getNameResName());
    }

    public String getNameResName() {
        return nameResName;
    }

    public int getOrder() {
        return order;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setDescriptionResName(String descriptionResName) {
        this.descriptionResName = descriptionResName;
    }

    public void setIconSuffixName(String iconSuffixName) {
        this.iconSuffixName = iconSuffixName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
