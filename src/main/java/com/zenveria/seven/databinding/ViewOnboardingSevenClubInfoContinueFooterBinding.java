/*
 * Binds the single continue button of a footer whose root is a ConstraintLayout. Both inflate
 * overloads end in bind. bind requires the button by id before building the binding and reports
 * its resource name if it is absent.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_onboarding_seven_club_info_continue_footer.xml
 */
public final class ViewOnboardingSevenClubInfoContinueFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton continueButton;

    public ViewOnboardingSevenClubInfoContinueFooterBinding(@NonNull ConstraintLayout rootView,
                                                             @NonNull MaterialButton continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnboardingSevenClubInfoContinueFooterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOnboardingSevenClubInfoContinueFooterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. The explicit
        // addView then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_onboarding_seven_club_info_continue_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOnboardingSevenClubInfoContinueFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required view, a failure here always names continue_button.
            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ViewOnboardingSevenClubInfoContinueFooterBinding((ConstraintLayout) rootView,
                    continueButton);
        }
        // Appends the missing id's full resource name to the message. The return null after this
        // call runs only if throwNullPointer returns.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
