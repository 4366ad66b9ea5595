/*
 * Holds one "what's new" entry. Its title, description and icon are given as resource names and
 * resolved at once through the application context. Each setter stores only the resolved value, so
 * a getter returns null until its matching setter has run.
 */
package com.zenveria.seven.model.data.resource;

import android.graphics.drawable.Drawable;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.util.CommonUtils;

public class WhatsNew {

    private String title;
    private String description;
    private Drawable icon;

    public void setTitleResName(String title) {
        this.title = CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), title);
    }

    public void setDescriptionResName(String description) {
        this.description = CommonUtils.getStringFromResourceIdentifier(SevenApplication.getAppContext(), description);
    }

    public void setIconResName(String iconResName) {
        this.icon = CommonUtils.getDrawableFromResourceIdentifier(SevenApplication.getAppContext(), iconResName);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }
}
