/*
 * Binds the views of the next-step card, whose root is itself a MaterialCardView. bind finds each
 * child by id and stops at the first missing one, reporting its resource name. The card field is
 * not looked up but taken from the root. Both inflate overloads end in bind, so all three entry
 * points share its checks.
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

import unnamed.ViewBindingErrors;

/**
 * Android View Binding class for: view_next_step.xml
 */
public final class ViewNextStepBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView button;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ConstraintLayout cardContentHolder;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public ViewNextStepBinding(@NonNull MaterialCardView rootView, @NonNull TextView actionText,
                                @NonNull TextView button, @NonNull MaterialCardView card,
                                @NonNull ConstraintLayout cardContentHolder, @NonNull ImageView image,
                                @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.button = button;
        this.card = card;
        this.cardContentHolder = cardContentHolder;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNextStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNextStepBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root still receives parent's layout
        // params. Attaching then goes through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_next_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNextStepBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order: action_text, button, card_content_holder, image,
            // subtitle, title. The first one that is null decides which id the message reports.
            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The card is the root itself, and findChildViewById looks only below the root, so the
            // card is taken by a cast instead of a lookup. The cast throws ClassCastException if
            // the root is not a MaterialCardView.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.card_content_holder;
            ConstraintLayout cardContentHolder = ViewBindings.findChildViewById(rootView, id);
            if (cardContentHolder == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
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

            // The root is passed twice, once as rootView and once as card, so the two fields refer
            // to the same view whenever the binding is built here.
            return new ViewNextStepBinding((MaterialCardView) rootView, actionText, button, card,
                    cardContentHolder, image, subtitle, title);
        }
        // Reports the id that was being sought when the block was left. For example, a layout
        // without subtitle gives a message ending in id/subtitle, since action_text, button,
        // card_content_holder and image were already found.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
