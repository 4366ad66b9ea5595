/*
 * Binds the settings_privacy_switch_view layout, a ConstraintLayout row with an icon, a title and
 * a MaterialSwitch. inflate builds the tree and calls bind. bind finds icon, casts the root into
 * layout, then finds switch_material and title_text, stopping at the first missing one. The root
 * fills both rootView and layout, and the fields and lookup order match those of the plain switch
 * row binding.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsPrivacySwitchViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as rootView, taken from the root by a cast in bind.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final MaterialSwitch switchMaterial;

    @NonNull
    public final TextView titleText;

    public SettingsPrivacySwitchViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull ConstraintLayout layout,
            @NonNull MaterialSwitch switchMaterial, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.switchMaterial = switchMaterial;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPrivacySwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPrivacySwitchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.settings_privacy_switch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPrivacySwitchViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves id naming the first missing
            // view. For example, if icon is found but title_text is missing, id holds
            // R.id.title_text.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast runs after the icon check, so a root that is not a ConstraintLayout throws
            // ClassCastException once icon has been found, before the switch and title are
            // searched for.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.switch_material;
            MaterialSwitch switchMaterial = ViewBindings.findChildViewById(rootView, id);
            if (switchMaterial == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new SettingsPrivacySwitchViewBinding((ConstraintLayout) rootView, icon, layout,
                    switchMaterial, titleText);
        }
        // Reached only through a break, with id set to the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
