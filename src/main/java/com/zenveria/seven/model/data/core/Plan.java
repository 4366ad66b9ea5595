/*
 * A Realm-stored plan record that keeps Android resource names instead of display text. Name and
 * description are resolved through CommonUtils using the application context. Icons and colors are
 * found by passing the stored icon suffix to PlanResourceType.getResourceName and looking the
 * result up in the caller's context. The id also maps to a remote plan type, which may be absent.
 * order and isVisible are indexed for querying, and all stored fields go through
 * realmGet$/realmSet$ so managed instances work through the Realm proxy.
 */
package com.zenveria.seven.model.data.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.simpletypes.PlanResourceType;
import com.zenveria.seven.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zenveria_seven_model_data_core_PlanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Plan extends RealmObject implements com_zenveria_seven_model_data_core_PlanRealmProxyInterface {

    @PrimaryKey
    private int id;

    /**
     * These are resource names (and a suffix used to build them), not user-visible strings; the
     * getters below turn them into text, drawables or ids.
     */
    private String nameResName, descriptionResName, iconSuffixName;

    @Index
    private int order;

    @Index
    private boolean isVisible;

    /**
     * Injects the Realm object context when the instance is a proxy, before any accessor is used.
     */
    public Plan() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Resources.getIdentifier returns 0 when no color resource with the built name exists in the
     * context's package, so a 0 result means not found.
     */
    public int getColorId(Context context, PlanResourceType type) {
        return context.getResources().getIdentifier(type.getResourceName
                (getIconSuffixName()), "color", context.getPackageName());
    }

    /**
     * Uses the application context, not a caller-supplied one, so the resolved text follows that
     * context's configuration.
     */
    public String getDescription() {
        return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(),
                getDescriptionResName());
    }

    public String getDescriptionResName() {
        return realmGet$descriptionResName();
    }

    /**
     * Builds the same resource name as getIconResId but returns the drawable itself through
     * CommonUtils instead of its id.
     */
    public Drawable getIcon(Context context, PlanResourceType type) {
        return CommonUtils.getDrawableFromResourceIdentifier(context, type.getResourceName
                (getIconSuffixName()));
    }

    /**
     * Looks up a drawable by the name built from the icon suffix; a result of 0 means no such
     * drawable exists in the package.
     */
    public int getIconResId(Context context, PlanResourceType type) {
        return context.getResources().getIdentifier(type.getResourceName
                (getIconSuffixName()), "drawable", context.getPackageName());
    }

    public String getIconSuffixName() {
        return realmGet$iconSuffixName();
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Resolves the stored name resource through CommonUtils with the application context, like
     * getDescription.
     */
    public String getName() {
        return CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(),
                getNameResName());
    }

    public String getNameResName() {
        return realmGet$nameResName();
    }

    public int getOrder() {
        return realmGet$order();
    }

    @Nullable
    public ROPlanType getROPlan() {
        return ROPlanType.getFromLocalId(getId());
    }

    public boolean isVisible() {
        return realmGet$isVisible();
    }

    @Override
    public String realmGet$descriptionResName() {
        return descriptionResName;
    }

    @Override
    public String realmGet$iconSuffixName() {
        return iconSuffixName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isVisible() {
        return isVisible;
    }

    @Override
    public String realmGet$nameResName() {
        return nameResName;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$descriptionResName(String descriptionResName) {
        this.descriptionResName = descriptionResName;
    }

    @Override
    public void realmSet$iconSuffixName(String iconSuffixName) {
        this.iconSuffixName = iconSuffixName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public void realmSet$nameResName(String nameResName) {
        this.nameResName = nameResName;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    public void setDescriptionResName(String descriptionResName) {
        realmSet$descriptionResName(descriptionResName);
    }

    public void setIconSuffixName(String iconSuffixName) {
        realmSet$iconSuffixName(iconSuffixName);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setNameResName(String nameResName) {
        realmSet$nameResName(nameResName);
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    /**
     * Named setVisible, but it writes the isVisible field through its proxy setter.
     */
    public void setVisible(boolean visible) {
        realmSet$isVisible(visible);
    }
}
