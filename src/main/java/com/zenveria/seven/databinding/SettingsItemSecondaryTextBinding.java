/*
 * Binds the settings_item_secondary_text layout, whose root is a FrameLayout holding one image and
 * two text views. inflate creates the tree and calls bind. bind requires icon1, text1 and text2 in
 * that order and only then casts the root, so a missing child is reported ahead of a root of the
 * wrong type.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemSecondaryTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    public SettingsItemSecondaryTextBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView icon1, @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemSecondaryTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemSecondaryTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. When attachToParent is true the root is added to
        // parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_item_secondary_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemSecondaryTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, and the first that returns null ends the block with id
            // naming it. For example, if text1 is present but text2 is missing, id is left as
            // R.id.text2.
            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, only after all
            // three children were found.
            return new SettingsItemSecondaryTextBinding((FrameLayout) rootView, icon1, text1,
                    text2);
        }
        // The message uses the full resource name looked up from id, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
