/*
 * A Realm-stored plan that keeps only an id, resource names and display flags, and turns them into
 * text, drawables and colors at call time through Android resource lookup. Its color and icon
 * methods each join the stored iconSuffixName with a PlanResourceType to make a resource name,
 * then look that name up in the app package under a resource type. The id is the primary key, and
 * isVisible and order are indexed for queries. getROPlan maps the local id onto the remote plan
 * enum.
 */
package com.zenveria.seven.legacy.core.database.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Plan extends  RealmObject {
    @PrimaryKey
    private int id;
    private String nameResName;
    private String descriptionResName;
    private String iconSuffixName;
    @Index
    private boolean isVisible;
    @Index
    private int order;

    public Plan() {
    }

    /**
     * Looks the name up under the "color" type. Android's getIdentifier returns 0 when no resource
     * has that name, so callers get 0 rather than an exception.
     */
    public int getColorId(Context context, PlanResourceType planResourceType) {
        return context.getResources().getIdentifier(planResourceType.getResourceName(iconSuffixName), "color", context.getPackageName());
    }

    /**
     * Uses the application context, not a caller's one, so it can run without a Context in hand.
     * It resolves the text again on every call.
     */
    public String getDescription(){
        return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), getDescriptionResName());
    }

    public String getDescriptionResName() {
        return descriptionResName;
    }

    public Drawable getIcon(Context context, PlanResourceType planResourceType){
        return CommonUtils.getDrawableFromResourceIdentifier(context, planResourceType.getResourceName(iconSuffixName));
    }

    /**
     * Same name building as getColorId, but under "drawable". It returns 0 when nothing matches.
     */
    public int getIconResId(Context context, PlanResourceType planResourceType){
        return context.getResources().getIdentifier(planResourceType.getResourceName(iconSuffixName), "drawable", context.getPackageName());
    }

    public String getIconSuffixName() {
        return iconSuffixName;
    }

    public int getId() {
        return id;
    }

    public String getName(Context context){
        return CommonUtils.getStringFromResourceIdentifier(context, getNameResName());
    }

    public String getNameResName() {
        return nameResName;
    }

    public int getOrder() {
        return order;
    }

    public ROPlanType getROPlan(){
        return ROPlanType.getFromLocalId(getId());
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
