/*
 * Gives callers typed, final references to the views of the fragment_onboarding layout, found once
 * instead of by repeated lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind finds each required descendant by id, casts the root to
 * ConstraintLayout and passes everything to the constructor. Code that already holds an inflated
 * tree can call bind directly. Every field is set once in the constructor, so an instance always
 * describes the one tree it was built from.
 */
package com.zenveria.seven.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout bottomFading;

    @NonNull
    public final FrameLayout bottomFadingTopAnchor;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final FragmentContainerView onboardingFragmentContainerFullscreen;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout onboardingFragmentContainerWrapper;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views exactly as given and checks none of them. bind is what guarantees each
     * argument came from a successful lookup, so direct callers take on that duty.
     */
    public FragmentOnboardingBinding(
        @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @NonNull ImageView backButton,
        @NonNull LinearLayout bottomFading,
        @NonNull FrameLayout bottomFadingTopAnchor,
        @NonNull MaterialButton continueButton,
        @NonNull Guideline guidelineLeft,
        @NonNull Guideline guidelineRight,
        @NonNull FragmentContainerView onboardingFragmentContainerFullscreen,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout onboardingFragmentContainerWrapper,
        @NonNull ProgressBar progressBar,
        @NonNull MaterialButton skipButton,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomFading = bottomFading;
        this.bottomFadingTopAnchor = bottomFadingTopAnchor;
        this.continueButton = continueButton;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.onboardingFragmentContainerFullscreen = onboardingFragmentContainerFullscreen;
        this.onboardingFragmentContainerWrapper = onboardingFragmentContainerWrapper;
        this.progressBar = progressBar;
        this.skipButton = skipButton;
        this.viewPager = viewPager;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout attributes of the root element have nothing to build LayoutParams
     * from, and the result is attached nowhere; the caller adds getRoot to a hierarchy.
     */
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; a true flag with a null parent
     * reaches addView on null.
     */
    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent so it can build matching LayoutParams, but it never attaches.
        // Attaching would make it return parent instead of the new root that bind needs, so the
        // add is done by hand below.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and leaves the labeled block at the first null.
     * Because id is written before every lookup, after a break it still holds the failing id: if
     * back_button is found and bottom_fading is not, the error names bottom_fading.
     */
    @SuppressLint("MissingResourceTypeAnnotation")
    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            // ViewBindings.findChildViewById searches only the children of rootView and their
            // descendants, never rootView itself, and yields null when rootView is not a
            // ViewGroup.
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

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

            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.onboarding_fragment_container_fullscreen;
            FragmentContainerView onboardingFragmentContainerFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFragmentContainerFullscreen == null) {
                break missingId;
            }

            id = R.id.onboarding_fragment_container_wrapper;
            androidx.constraintlayout.widget.ConstraintLayout onboardingFragmentContainerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (onboardingFragmentContainerWrapper == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.skip_button;
            MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only once all eleven lookups succeed; the root element itself must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new FragmentOnboardingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, backButton,
                    bottomFading, bottomFadingTopAnchor, continueButton, guidelineLeft, guidelineRight,
                    onboardingFragmentContainerFullscreen, onboardingFragmentContainerWrapper, progressBar, skipButton,
                    viewPager);
        }
        // getResourceName gives the full package:type/entry name of the failing id, so the message
        // ends in a form like id/bottom_fading rather than a bare integer.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
