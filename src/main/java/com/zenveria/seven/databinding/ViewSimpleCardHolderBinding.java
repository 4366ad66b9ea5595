/*
 * Inflates the view_simple_card_holder layout and binds its LinearLayout root, two ImageViews, a
 * RelativeLayout container and two TextViews. Inflation always goes through bind. Bind resolves
 * five IDs in a fixed order and creates the binding only when every one is found. If a lookup
 * fails, the search stops and the resource name of that ID is reported.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSimpleCardHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backgroundHolder;
    @NonNull
    public final RelativeLayout cardContainer;
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;

    /**
     * Parameter order matches the field order used by bind; the two ImageViews and the two
     * TextViews could be swapped without a compile error.
     */
    public ViewSimpleCardHolderBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView backgroundHolder,
                                       @NonNull RelativeLayout cardContainer,
                                       @NonNull ImageView cardIcon,
                                       @NonNull TextView description,
                                       @NonNull TextView title) {
        this.rootView = rootView;
        this.backgroundHolder = backgroundHolder;
        this.cardContainer = cardContainer;
        this.cardIcon = cardIcon;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimpleCardHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimpleCardHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attach false keeps root as the layout's own root; attaching happens in
        // the next step.
        View root = inflater.inflate(R.layout.view_simple_card_holder, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimpleCardHolderBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in the order background_holder, card_container, card_icon, description,
        // title. For example, if card_icon and title are both absent, the message names card_icon,
        // because the block exits at the first null.
        missingId:
        {
            id = R.id.background_holder;
            ImageView backgroundHolder = ViewBindings.findChildViewById(rootView, id);
            if (backgroundHolder == null) {
                break missingId;
            }

            id = R.id.card_container;
            // The lookup is typed by its target. A view with this ID that is not a RelativeLayout
            // throws ClassCastException at this assignment instead of being reported as missing.
            RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.card_icon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root.
            return new ViewSimpleCardHolderBinding((LinearLayout) rootView, backgroundHolder, cardContainer,
                    cardIcon, description, title);
        }
        // getResourceName turns the stored int ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns.
        return null;
    }
}
