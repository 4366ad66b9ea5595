/*
 * Binds the fragment_onboarding_plan_ready layout, whose root view is exposed twice: as rootView
 * and as motionLayout, both the same ConstraintLayout. The inflate overloads build the tree and
 * call bind. bind resolves seven ids among the descendants and takes motionLayout straight from
 * the root by casting. It constructs the binding only when every lookup returned a view.
 */
package com.zenveria.seven.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.PlanReadyHeaderView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingPlanReadyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomFading;

    @NonNull
    public final FrameLayout bottomFadingTopAnchor;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final PlanReadyHeaderView header;

    @NonNull
    public final RecyclerView listWorkouts;

    @NonNull
    public final HorizontalScrollView loadingBackground;

    /**
     * Not a separate view: bind fills it with the root, so changes through it and through rootView
     * affect the same object.
     */
    @NonNull
    public final ConstraintLayout motionLayout;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Stores its arguments unchecked; bind passes the root for both rootView and motionLayout.
     */
    public FragmentOnboardingPlanReadyBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout bottomFading,
        @NonNull FrameLayout bottomFadingTopAnchor,
        @NonNull MaterialButton continueButton,
        @NonNull PlanReadyHeaderView header,
        @NonNull RecyclerView listWorkouts,
        @NonNull HorizontalScrollView loadingBackground,
        @NonNull ConstraintLayout motionLayout,
        @NonNull NestedScrollView scrollView
    ) {
        this.rootView = rootView;
        this.bottomFading = bottomFading;
        this.bottomFadingTopAnchor = bottomFadingTopAnchor;
        this.continueButton = continueButton;
        this.header = header;
        this.listWorkouts = listWorkouts;
        this.loadingBackground = loadingBackground;
        this.motionLayout = motionLayout;
        this.scrollView = scrollView;
    }

    /**
     * Returns the root, the same instance as motionLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Produces an unattached tree whose root got no LayoutParams from a parent.
     */
    @NonNull
    public static FragmentOnboardingPlanReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is optional unless attachToParent is true, in which case addView is called on it.
     */
    @NonNull
    public static FragmentOnboardingPlanReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so its return value is the layout root that bind requires;
        // parent only informs the LayoutParams.
        View root = inflater.inflate(R.layout.fragment_onboarding_plan_ready, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required views in order and exits at the first null. id is set before each
     * lookup, so if header is found but list_workouts is not, the error names list_workouts.
     */
    @SuppressLint("MissingResourceTypeAnnotation")
    @NonNull
    public static FragmentOnboardingPlanReadyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_fading;
            LinearLayout bottomFading = ViewBindings.findChildViewById(rootView, id);
            if (bottomFading == null) {
                break missingId;
            }

            id = R.id.bottom_fading_top_anchor;
            FrameLayout bottomFadingTopAnchor = ViewBindings.findChildViewById(rootView, id);
            if (bottomFadingTopAnchor == null) {
                break missingId;
            }

            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.header;
            PlanReadyHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list_workouts;
            RecyclerView listWorkouts = ViewBindings.findChildViewById(rootView, id);
            if (listWorkouts == null) {
                break missingId;
            }

            id = R.id.loading_background;
            HorizontalScrollView loadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (loadingBackground == null) {
                break missingId;
            }

            // This view is the root itself, which findChildViewById would not return since it
            // searches only below rootView, so it is taken by casting. The cast runs before the
            // scroll_view lookup and throws ClassCastException for a root of another type.
            ConstraintLayout motionLayout = (ConstraintLayout) rootView;

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // rootView is cast again here for the first argument, so the same root object fills
            // two fields.
            return new FragmentOnboardingPlanReadyBinding((ConstraintLayout) rootView, bottomFading,
                    bottomFadingTopAnchor, continueButton, header, listWorkouts, loadingBackground,
                    motionLayout, scrollView);
        }
        // Reports the id of the first view that was missing by its resource name.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
