/*
 * Binds settings_intervals_item, a FrameLayout root with two TextViews whose ids are text1 and
 * text2. bind casts the root to fill both rootView and contentHolder, so those two fields always
 * hold the same FrameLayout, and then finds the two TextViews. The inflate overloads create the
 * tree and call bind.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsIntervalsItemBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * When built by bind, this is the root itself, not a separate child.
     */
    public final FrameLayout contentHolder;

    public final TextView text1;

    public final TextView text2;

    /**
     * Assigns the references as passed. Only bind guarantees that contentHolder and rootView
     * match.
     */
    public SettingsIntervalsItemBinding(@NonNull FrameLayout rootView,
                                         @NonNull FrameLayout contentHolder,
                                         @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.contentHolder = contentHolder;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    @NonNull
    public static SettingsIntervalsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsIntervalsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent supplies layout params only. addView attaches later so that bind receives the
        // FrameLayout root.
        View root = inflater.inflate(R.layout.settings_intervals_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsIntervalsItemBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        missingId: {
            // findChildViewById never matches the root, so contentHolder comes from a cast. A root
            // that is not a FrameLayout fails here, before either TextView is looked up.
            FrameLayout contentHolder = (FrameLayout) rootView;

            // R.id.text1 comes from the app's own R class, so the layout has to declare this id
            // itself.
            TextView text1 = ViewBindings.findChildViewById(rootView, id = R.id.text1);
            if (text1 == null) {
                break missingId;
            }

            TextView text2 = ViewBindings.findChildViewById(rootView, id = R.id.text2);
            if (text2 == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as contentHolder.
            return new SettingsIntervalsItemBinding((FrameLayout) rootView, contentHolder, text1,
                    text2);
        }
        // getResourceName turns the failed id into a readable name for the message passed to
        // ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
