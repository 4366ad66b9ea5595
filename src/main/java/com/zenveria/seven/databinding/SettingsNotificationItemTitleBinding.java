/*
 * Binds the settings_notification_item_title layout, which needs only a title_text child under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds the title and then
 * casts the root for the constructor.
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

public final class SettingsNotificationItemTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    public SettingsNotificationItemTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsNotificationItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsNotificationItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and addView does any attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.settings_notification_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsNotificationItemTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child, so any error raised at the tail names title_text.
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast happens here, after the lookup, so a root of the wrong type throws
            // ClassCastException only when title_text exists.
            return new SettingsNotificationItemTitleBinding((ConstraintLayout) rootView,
                    titleText);
        }
        // Only reachable when title_text was not found.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
