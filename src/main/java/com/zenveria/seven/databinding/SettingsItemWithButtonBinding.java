/*
 * Binds the settings_item_with_button layout, a ConstraintLayout row with a button, an icon and a
 * title. inflate builds the tree and calls bind, which finds button, icon and title_text in that
 * order. The root serves as both rootView and layout, so those fields refer to one view.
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemWithButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView titleText;

    public SettingsItemWithButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button, @NonNull ImageView icon,
            @NonNull ConstraintLayout layout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.button = button;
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
    public static SettingsItemWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemWithButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A non-null parent only shapes the root's layout params,
        // and attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.settings_item_with_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemWithButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The first missing id stops the checks. For example, if button and icon are found but
            // title_text is not, id holds R.id.title_text at the tail.
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast sits between the icon and title checks, so a missing button or icon is
            // reported before a wrong root type, while a missing title is reported after it.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SettingsItemWithButtonBinding((ConstraintLayout) rootView, button, icon,
                    layout, titleText);
        }
        // Runs only after a break, with id naming the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
