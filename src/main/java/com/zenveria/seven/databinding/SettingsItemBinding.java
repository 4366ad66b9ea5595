/*
 * Holds typed references to the views of the settings_item layout. The inflate methods build the
 * view tree from R.layout.settings_item and pass its root to bind. bind looks up each required
 * child by id and packs them into one instance whose fields are final. The root must be a
 * ConstraintLayout, and the barrier, icon, progress spinner, switch and title text must all be
 * found; otherwise bind leaves its lookup block at the first one that is missing. getRoot returns
 * the same root that bind received.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as rootView: bind casts the root for this field instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ProgressBar progressSpinner;

    @NonNull
    public final MaterialSwitch switchItem;

    @NonNull
    public final TextView titleText;

    public SettingsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierRight, @NonNull ImageView icon,
            @NonNull ConstraintLayout layout, @NonNull ProgressBar progressSpinner,
            @NonNull MaterialSwitch switchItem, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.barrierRight = barrierRight;
        this.icon = icon;
        this.layout = layout;
        this.progressSpinner = progressSpinner;
        this.switchItem = switchItem;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. A non-null parent only shapes the root's
        // layout params, and any attaching is done by addView below, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before testing the result, so a break out of this
        // labeled block leaves id holding the first missing view. For example, if barrier_right is
        // found but icon is not, id equals R.id.icon when control reaches the tail.
        missingId: {
            id = R.id.barrier_right;
            Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast comes after the barrier and icon checks, so a missing barrier or icon is
            // reported before a root of the wrong type raises ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.progress_spinner;
            ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }

            id = R.id.switchItem;
            MaterialSwitch switchItem = ViewBindings.findChildViewById(rootView, id);
            if (switchItem == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView and layout receive the same ConstraintLayout, cast twice.
            return new SettingsItemBinding((ConstraintLayout) rootView, barrierRight, icon, layout,
                    progressSpinner, switchItem, titleText);
        }
        // Turns the first missing id into its resource name and hands the message to ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
