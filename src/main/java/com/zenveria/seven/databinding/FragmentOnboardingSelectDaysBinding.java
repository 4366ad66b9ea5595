/*
 * Binds the fragment_onboarding_select_days layout, whose root is a NestedScrollView held in both
 * rootView and scrollView. bind finds the three required descendants under the root, takes
 * scrollView by casting the root, and builds the binding once all are present. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.zenveria.seven.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.SelectDaysView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingSelectDaysBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final SelectDaysView daysView;

    @NonNull
    public final TextView daysViewCaption;

    /**
     * The same object as rootView; no separate scroll_view lookup is made.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final OrphanlessTextView title;

    /**
     * Assigns without checks; bind supplies the root for both rootView and scrollView.
     */
    public FragmentOnboardingSelectDaysBinding(@NonNull NestedScrollView rootView,
            @NonNull SelectDaysView daysView, @NonNull TextView daysViewCaption,
            @NonNull NestedScrollView scrollView, @NonNull OrphanlessTextView title) {
        this.rootView = rootView;
        this.daysView = daysView;
        this.daysViewCaption = daysViewCaption;
        this.scrollView = scrollView;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingSelectDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static FragmentOnboardingSelectDaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so the return value is the NestedScrollView root that
        // bind casts.
        View root = inflater.inflate(R.layout.fragment_onboarding_select_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing view among days_view, days_view_caption and title, in that order,
     * and reports it by the last id assigned.
     */
    @SuppressLint("MissingResourceTypeAnnotation")
    @NonNull
    public static FragmentOnboardingSelectDaysBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.days_view;
            SelectDaysView daysView = ViewBindings.findChildViewById(rootView, id);
            if (daysView == null) {
                break missingId;
            }

            id = R.id.days_view_caption;
            TextView daysViewCaption = ViewBindings.findChildViewById(rootView, id);
            if (daysViewCaption == null) {
                break missingId;
            }

            // Taken from the root by cast, since findChildViewById looks only at descendants; a
            // root of another type throws ClassCastException here, before title is looked up.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.title;
            OrphanlessTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentOnboardingSelectDaysBinding((NestedScrollView) rootView, daysView,
                    daysViewCaption, scrollView, title);
        }
        // Converts the failing id to its resource name, so a missing title yields a message ending
        // in id/title.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
