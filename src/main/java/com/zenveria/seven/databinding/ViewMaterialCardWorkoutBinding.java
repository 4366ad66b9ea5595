/*
 * Binds view_material_card_workout: an image, a title and a description text inside a
 * MaterialCardView root. The root is stored twice, as rootView and as materialCardView. inflate
 * creates the tree and passes it to bind. bind looks up the image first, casts the root, then
 * looks up the description and the title; it builds the binding only when all three children exist
 * and otherwise reports the first missing ID.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

/**
 * A view binding for view_material_card_workout.xml
 */
public final class ViewMaterialCardWorkoutBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialCardView materialCardView;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textTitle;

    /**
     * Parameter order differs from field order: the three children come first, then rootView and
     * materialCardView. Because those two share a type, swapping them still compiles; bind passes
     * the same card for both, so they always hold one object there.
     */
    public ViewMaterialCardWorkoutBinding(@NonNull ImageView imageView,
            @NonNull TextView textDescription, @NonNull TextView textTitle,
            @NonNull MaterialCardView rootView,
            @NonNull MaterialCardView materialCardView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.materialCardView = materialCardView;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMaterialCardWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMaterialCardWorkoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the card itself and not parent, so the cast in bind holds;
        // any requested attach happens after, on a parent that must be non-null.
        View root = inflater.inflate(R.layout.view_material_card_workout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMaterialCardWorkoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id naming that view. If image_view is present but
        // text_title is missing, for example, the block exits with id equal to R.id.text_title.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast comes between the lookups, after image_view is found but before the text
            // lookups. A root that is not a MaterialCardView therefore fails with
            // ClassCastException before a missing text view can be reported.
            MaterialCardView materialCardView = (MaterialCardView) rootView;

            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, with the children first, then the root
            // twice.
            return new ViewMaterialCardWorkoutBinding(imageView, textDescription, textTitle,
                    (MaterialCardView) rootView, materialCardView);
        }
        // getResourceName yields the package:id/name text for the ID that failed, which goes into
        // the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
