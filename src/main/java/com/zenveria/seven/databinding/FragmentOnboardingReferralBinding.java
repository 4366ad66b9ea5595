/*
 * Binds the fragment_onboarding_referral layout, exposing its root ConstraintLayout and eight
 * required descendants, among them three MaterialButton fields and two app-specific views. Callers
 * either inflate the layout through one of the inflate overloads, which always finish in bind, or
 * pass an existing tree to bind. bind checks the views one by one and builds the binding only when
 * none is missing.
 */
package com.zenveria.seven.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import com.zenveria.seven.ui.screens.onboarding.referral.SignInWithEmailTextView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingReferralBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three MaterialButton fields are told apart only by their ids continue_button,
     * sign_in_with_google_button and skip_offer_button, so swapping ids in the layout would
     * silently swap which button each field holds.
     */
    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final ProfileAwsImageView profileImage;

    @NonNull
    public final SignInWithEmailTextView signInWithEmailButton;

    @NonNull
    public final MaterialButton signInWithGoogleButton;

    @NonNull
    public final MaterialButton skipOfferButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Takes every view as given; nullness is ensured only when bind is the caller.
     */
    public FragmentOnboardingReferralBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton continueButton,
        @NonNull ProgressBar loadingIndicator,
        @NonNull ProfileAwsImageView profileImage,
        @NonNull SignInWithEmailTextView signInWithEmailButton,
        @NonNull MaterialButton signInWithGoogleButton,
        @NonNull MaterialButton skipOfferButton,
        @NonNull TextView subtitle,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.loadingIndicator = loadingIndicator;
        this.profileImage = profileImage;
        this.signInWithEmailButton = signInWithEmailButton;
        this.signInWithGoogleButton = signInWithGoogleButton;
        this.skipOfferButton = skipOfferButton;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Hands back the root passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the new tree detached; the caller is responsible for placing getRoot in a hierarchy.
     */
    @NonNull
    public static FragmentOnboardingReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; otherwise addView is called on
     * null.
     */
    @NonNull
    public static FragmentOnboardingReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the code below so that the inflater returns the layout root rather
        // than parent.
        View root = inflater.inflate(R.layout.fragment_onboarding_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind fails, a root already added to parent stays attached.
        return bind(root);
    }

    /**
     * Looks up the eight ids in the order below and breaks out at the first absent view; the error
     * message then names that view, since id was updated just before its lookup. Views nested
     * anywhere under rootView are found, but rootView itself is not searched.
     */
    @SuppressLint("MissingResourceTypeAnnotation")
    @NonNull
    public static FragmentOnboardingReferralBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.profile_image;
            ProfileAwsImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.sign_in_with_email_button;
            SignInWithEmailTextView signInWithEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (signInWithEmailButton == null) {
                break missingId;
            }

            id = R.id.sign_in_with_google_button;
            MaterialButton signInWithGoogleButton = ViewBindings.findChildViewById(rootView, id);
            if (signInWithGoogleButton == null) {
                break missingId;
            }

            id = R.id.skip_offer_button;
            MaterialButton skipOfferButton = ViewBindings.findChildViewById(rootView, id);
            if (skipOfferButton == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout, or this cast throws once all lookups
            // have passed.
            return new FragmentOnboardingReferralBinding((ConstraintLayout) rootView, continueButton,
                    loadingIndicator, profileImage, signInWithEmailButton, signInWithGoogleButton,
                    skipOfferButton, subtitle, title);
        }
        // For instance, a layout without sign_in_with_google_button yields a message ending in
        // that id's resource name.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
