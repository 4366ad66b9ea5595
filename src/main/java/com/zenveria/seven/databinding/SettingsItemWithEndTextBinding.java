/*
 * Binds the settings_item_with_end_text layout, a ConstraintLayout row with an icon, a title and a
 * trailing text. inflate builds the tree and calls bind, which finds end_text, icon and title_text
 * in that order and reuses the root as layout. The constructor takes its arguments in a different
 * order from the field order, so direct callers must match its signature rather than the field
 * list.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemWithEndTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView endText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView titleText;

    /**
     * Order is icon, endText, titleText, rootView, layout. Swapping the two TextView arguments
     * compiles but puts each text in the other field.
     */
    public SettingsItemWithEndTextBinding(@NonNull ImageView icon, @NonNull TextView endText,
            @NonNull TextView titleText, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.endText = endText;
        this.icon = icon;
        this.layout = layout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemWithEndTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemWithEndTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. Attaching happens only through addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.settings_item_with_end_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemWithEndTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // end_text is checked first. If it and icon are both missing, id still holds
            // R.id.end_text at the break, so the message names that view.
            id = R.id.end_text;
            TextView endText = ViewBindings.findChildViewById(rootView, id);
            if (endText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Same object as the root, cast after the end_text and icon checks; a root that is not
            // a ConstraintLayout throws ClassCastException here.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with the root passed twice, once as
            // rootView and once as layout.
            return new SettingsItemWithEndTextBinding(icon, endText, titleText,
                    (ConstraintLayout) rootView, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
