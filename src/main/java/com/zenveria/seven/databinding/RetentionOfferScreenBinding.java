/*
 * Binds retention_offer_screen, a ConstraintLayout root with ten required children: a
 * CountdownView, two Guideline objects, a MaterialCardView, a SevenButton and five TextViews. The
 * inflate overloads create the tree and call bind. bind looks up the ten children in a fixed order
 * and stops at the first absent one, then casts the root and builds the binding; getRoot returns
 * that ConstraintLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.common.CountdownView;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;

import unnamed.ViewBindingErrors;

public final class RetentionOfferScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CountdownView countdown;

    /**
     * Guideline is a View, so it is found like any visible child and must be present in the
     * layout.
     */
    public final Guideline guideline;

    public final Guideline guidelineTop;

    public final MaterialCardView offerCard;

    public final TextView offerends;

    public final TextView previousPrice;

    public final SevenButton renewButton;

    public final TextView retentionText;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Assigns each reference as passed. Only bind ensures that all ten come from the same inflated
     * tree.
     */
    public RetentionOfferScreenBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CountdownView countdown,
                                        @NonNull Guideline guideline,
                                        @NonNull Guideline guidelineTop,
                                        @NonNull MaterialCardView offerCard,
                                        @NonNull TextView offerends,
                                        @NonNull TextView previousPrice,
                                        @NonNull SevenButton renewButton,
                                        @NonNull TextView retentionText,
                                        @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.countdown = countdown;
        this.guideline = guideline;
        this.guidelineTop = guidelineTop;
        this.offerCard = offerCard;
        this.offerends = offerends;
        this.previousPrice = previousPrice;
        this.renewButton = renewButton;
        this.retentionText = retentionText;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given and nothing is attached.
     */
    @NonNull
    public static RetentionOfferScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RetentionOfferScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only gives the root matching layout params. addView attaches afterwards so
        // that bind receives the layout's root.
        View root = inflater.inflate(R.layout.retention_offer_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetentionOfferScreenBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        // The lookup order runs from countdown to title. For example, if guideline_top and title
        // are both absent, the message names guideline_top and title is never looked up.
        missingId: {
            id = R.id.countdown;
            CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.offer_card;
            MaterialCardView offerCard = ViewBindings.findChildViewById(rootView, id);
            if (offerCard == null) {
                break missingId;
            }

            id = R.id.offerends;
            TextView offerends = ViewBindings.findChildViewById(rootView, id);
            if (offerends == null) {
                break missingId;
            }

            id = R.id.previous_price;
            TextView previousPrice = ViewBindings.findChildViewById(rootView, id);
            if (previousPrice == null) {
                break missingId;
            }

            id = R.id.renew_button;
            SevenButton renewButton = ViewBindings.findChildViewById(rootView, id);
            if (renewButton == null) {
                break missingId;
            }

            id = R.id.retention_text;
            TextView retentionText = ViewBindings.findChildViewById(rootView, id);
            if (retentionText == null) {
                break missingId;
            }

            // findChildViewById returns a generic type, so the cast to TextView happens at this
            // assignment. A view of an unrelated class under this id throws ClassCastException
            // here.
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

            // The root is cast only after all ten lookups have passed.
            return new RetentionOfferScreenBinding((ConstraintLayout) rootView, countdown, guideline,
                    guidelineTop, offerCard, offerends, previousPrice, renewButton, retentionText,
                    subtitle, title);
        }
        // Builds the message from the full resource name of the failed id; null follows
        // ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
