/*
 * Binds the settings_item_title layout, whose ConstraintLayout root carries a single title text.
 * bind casts the root into settingsTitleRoot before it looks for title_text, so rootView and
 * settingsTitleRoot always hold the same view.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout settingsTitleRoot;

    @NonNull
    public final TextView titleText;

    public SettingsItemTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout settingsTitleRoot, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.settingsTitleRoot = settingsTitleRoot;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.settings_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs first, so a root of another type throws ClassCastException before
            // title_text is searched for.
            ConstraintLayout settingsTitleRoot = (ConstraintLayout) rootView;

            // title_text is the only id checked, so any error at the tail names it.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SettingsItemTitleBinding((ConstraintLayout) rootView, settingsTitleRoot,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
