/*
 * Binds retention_offer_snackbar, whose root is a MaterialCardView. bind finds five children: a
 * SevenButton, an ImageView, an inner ConstraintLayout and two TextViews. The binding exposes them
 * with the card as getRoot. Both inflate overloads create a fresh tree; the one-argument form has
 * no parent.
 */
package com.zenveria.seven.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class RetentionOfferSnackbarBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final SevenButton claimButton;

    public final ImageView exitCross;

    /**
     * This is a descendant found by id, not the root; the root is the card.
     */
    public final ConstraintLayout mainLayout;

    public final TextView offerends;

    public final TextView title;

    /**
     * Stores the references unchecked. bind supplies them only after all five lookups have
     * succeeded.
     */
    public RetentionOfferSnackbarBinding(@NonNull MaterialCardView rootView,
                                          @NonNull SevenButton claimButton,
                                          @NonNull ImageView exitCross,
                                          @NonNull ConstraintLayout mainLayout,
                                          @NonNull TextView offerends, @NonNull TextView title) {
        this.rootView = rootView;
        this.claimButton = claimButton;
        this.exitCross = exitCross;
        this.mainLayout = mainLayout;
        this.offerends = offerends;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the card is returned detached.
     */
    @NonNull
    public static RetentionOfferSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetentionOfferSnackbarBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent only shapes layout params. The separate addView keeps the card, not the
        // parent, as the value handed to bind.
        View root = inflater.inflate(R.layout.retention_offer_snackbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetentionOfferSnackbarBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        missingId: {
            // id is assigned inside each argument list before the call, so a failure leaves it
            // set. If exit_cross is missing, claim_button is found and the message names
            // exit_cross.
            SevenButton claimButton = ViewBindings.findChildViewById(rootView, id = R.id.claim_button);
            if (claimButton == null) {
                break missingId;
            }

            ImageView exitCross = ViewBindings.findChildViewById(rootView, id = R.id.exit_cross);
            if (exitCross == null) {
                break missingId;
            }

            // The lookups search the card's whole subtree, so the later views need not be direct
            // children of the card.
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id = R.id.main_layout);
            if (mainLayout == null) {
                break missingId;
            }

            TextView offerends = ViewBindings.findChildViewById(rootView, id = R.id.offerends);
            if (offerends == null) {
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
            if (title == null) {
                break missingId;
            }

            // The card cast happens only after every lookup has succeeded.
            return new RetentionOfferSnackbarBinding((MaterialCardView) rootView, claimButton,
                    exitCross, mainLayout, offerends, title);
        }
        // Null is returned after ViewBindingErrors.throwNullPointer receives the resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
