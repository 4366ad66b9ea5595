/*
 * Binds the fragment_onboarding_carousel layout. It finds the seven required descendants of the
 * inflated root, several of them app-specific view classes, and keeps them with the root in final
 * fields. Inflation through either inflate overload always ends in bind, which checks each lookup
 * for null before anything is constructed, so a fully built binding never holds a missing view.
 * The root is expected to be a ConstraintLayout.
 */
package com.zenveria.seven.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;
import com.zenveria.seven.ui.screens.onboarding.carousel.CarouselView;
import com.zenveria.seven.ui.screens.onboarding.carousel.LogInTextView;
import com.zenveria.seven.ui.screens.onboarding.carousel.TermsAndPrivacyTextView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingCarouselBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout carouselBackground;

    @NonNull
    public final CarouselView carouselView;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final LogInTextView loginButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TermsAndPrivacyTextView termsAndPrivacyButton;

    @NonNull
    public final OrphanlessTextView title;

    /**
     * Assigns without validation; only bind establishes that no argument is null.
     */
    public FragmentOnboardingCarouselBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout carouselBackground,
        @NonNull CarouselView carouselView,
        @NonNull MaterialButton continueButton,
        @NonNull LogInTextView loginButton,
        @NonNull NestedScrollView scrollView,
        @NonNull TermsAndPrivacyTextView termsAndPrivacyButton,
        @NonNull OrphanlessTextView title
    ) {
        this.rootView = rootView;
        this.carouselBackground = carouselBackground;
        this.carouselView = carouselView;
        this.continueButton = continueButton;
        this.loginButton = loginButton;
        this.scrollView = scrollView;
        this.termsAndPrivacyButton = termsAndPrivacyButton;
        this.title = title;
    }

    /**
     * Returns the same ConstraintLayout that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root element's layout attributes are not turned into
     * LayoutParams and nothing is attached.
     */
    @NonNull
    public static FragmentOnboardingCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, since addView is then called on
     * it.
     */
    @NonNull
    public static FragmentOnboardingCarouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so the returned view is always the layout
        // root, which bind casts; parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_onboarding_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view fails here even after the root was added to parent above.
        return bind(root);
    }

    /**
     * Walks the required ids in the order below and reports the first that has no matching view.
     * The id variable, assigned just before each lookup, is what carries that id out of the
     * labeled block.
     */
    @SuppressLint("MissingResourceTypeAnnotation")
    @NonNull
    public static FragmentOnboardingCarouselBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.carousel_background;
            // Only descendants of rootView are searched, so the lookup misses an id set on the
            // root element itself.
            FrameLayout carouselBackground = ViewBindings.findChildViewById(rootView, id);
            if (carouselBackground == null) {
                break missingId;
            }

            id = R.id.carousel_view;
            CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
            if (carouselView == null) {
                break missingId;
            }

            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.login_button;
            LogInTextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.terms_and_privacy_button;
            TermsAndPrivacyTextView termsAndPrivacyButton = ViewBindings.findChildViewById(rootView, id);
            if (termsAndPrivacyButton == null) {
                break missingId;
            }

            id = R.id.title;
            OrphanlessTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws here after every lookup has passed.
            return new FragmentOnboardingCarouselBinding((ConstraintLayout) rootView,
                    carouselBackground, carouselView, continueButton, loginButton, scrollView,
                    termsAndPrivacyButton, title);
        }
        // The failing id is turned into its resource name, e.g. a name ending in id/login_button
        // if that lookup was the one that returned null.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
