/*
 * Collects the views of the fragment_onboarding_free_trial_all_plans layout into a binding whose
 * fields are fixed at construction. The inflate overloads produce the view tree and delegate to
 * bind. bind resolves six ids under the root, including two separate PurchaseOptionView instances,
 * before calling the constructor. A binding is returned only when every lookup succeeded.
 */
package com.zenveria.seven.databinding;

import android.annotation.SuppressLint;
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

import com.google.android.material.button.MaterialButton;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.screens.freetrial.PurchaseOptionView;

import unnamed.ViewBindingErrors;

public final class FragmentOnboardingFreeTrialAllPlansBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView dragHandle;

    @NonNull
    public final PurchaseOptionView purchaseOption1;

    @NonNull
    public final PurchaseOptionView purchaseOption2;

    @NonNull
    public final MaterialButton startFreeTrialButton;

    @NonNull
    public final TextView subscriptionTrialTerms;

    @NonNull
    public final TextView title;

    /**
     * No checks are made here; direct construction must supply real views.
     */
    public FragmentOnboardingFreeTrialAllPlansBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView dragHandle,
        @NonNull PurchaseOptionView purchaseOption1,
        @NonNull PurchaseOptionView purchaseOption2,
        @NonNull MaterialButton startFreeTrialButton,
        @NonNull TextView subscriptionTrialTerms,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.purchaseOption1 = purchaseOption1;
        this.purchaseOption2 = purchaseOption2;
        this.startFreeTrialButton = startFreeTrialButton;
        this.subscriptionTrialTerms = subscriptionTrialTerms;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static FragmentOnboardingFreeTrialAllPlansBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null.
     */
    @NonNull
    public static FragmentOnboardingFreeTrialAllPlansBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to the inflater in all cases so it returns the inflated root, not
        // parent; the manual addView below performs any attachment.
        View root = inflater.inflate(R.layout.fragment_onboarding_free_trial_all_plans, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id with no matching descendant and reports it. purchase_option_1 and
     * purchase_option_2 are distinct ids, each required, so a layout with only one option fails at
     * the second lookup.
     */
    @SuppressLint("MissingResourceTypeAnnotation")
    @NonNull
    public static FragmentOnboardingFreeTrialAllPlansBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the value of the last attempted id is still in scope
        // after a break.
        int id;
        missingId: {
            id = R.id.drag_handle;
            ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.purchase_option_1;
            PurchaseOptionView purchaseOption1 = ViewBindings.findChildViewById(rootView, id);
            if (purchaseOption1 == null) {
                break missingId;
            }

            id = R.id.purchase_option_2;
            PurchaseOptionView purchaseOption2 = ViewBindings.findChildViewById(rootView, id);
            if (purchaseOption2 == null) {
                break missingId;
            }

            id = R.id.start_free_trial_button;
            MaterialButton startFreeTrialButton = ViewBindings.findChildViewById(rootView, id);
            if (startFreeTrialButton == null) {
                break missingId;
            }

            id = R.id.subscription_trial_terms;
            TextView subscriptionTrialTerms = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionTrialTerms == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; the cast is the only check of the root's own
            // type.
            return new FragmentOnboardingFreeTrialAllPlansBinding((ConstraintLayout) rootView,
                    dragHandle, purchaseOption1, purchaseOption2, startFreeTrialButton,
                    subscriptionTrialTerms, title);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view's resource entry.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
