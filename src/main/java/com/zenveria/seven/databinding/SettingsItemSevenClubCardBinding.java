/*
 * Binds the settings_item_seven_club_card layout, whose root is a MaterialCardView. inflate builds
 * the tree and hands it to bind, which looks up a horizontal guideline, the club image, an inner
 * ConstraintLayout and two text views, then casts the root. Unlike the other settings bindings,
 * layout here is a separate child found by R.id.layout rather than the root itself, so layout and
 * rootView are distinct views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class SettingsItemSevenClubCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * A Guideline is a view in the hierarchy, so bind looks it up like the others and stops if it
     * is missing.
     */
    @NonNull
    public final Guideline guidelineHorizontalCenter;

    @NonNull
    public final ImageView imgClub;

    /**
     * Found as a child of the card, so it is a different object from rootView.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView textClubSeven;

    @NonNull
    public final TextView textViewContent;

    public SettingsItemSevenClubCardBinding(@NonNull MaterialCardView rootView,
            @NonNull Guideline guidelineHorizontalCenter, @NonNull ImageView imgClub,
            @NonNull ConstraintLayout layout, @NonNull TextView textClubSeven,
            @NonNull TextView textViewContent) {
        this.rootView = rootView;
        this.guidelineHorizontalCenter = guidelineHorizontalCenter;
        this.imgClub = imgClub;
        this.layout = layout;
        this.textClubSeven = textClubSeven;
        this.textViewContent = textViewContent;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemSevenClubCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemSevenClubCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A non-null parent only shapes the card's layout params,
        // and attaching happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_item_seven_club_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemSevenClubCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Five lookups in a fixed order. For example, if the guideline and the image are
            // present but layout is missing, the message carries R.id.layout's name.
            id = R.id.guidelineHorizontalCenter;
            Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontalCenter == null) {
                break missingId;
            }

            id = R.id.img_club;
            ImageView imgClub = ViewBindings.findChildViewById(rootView, id);
            if (imgClub == null) {
                break missingId;
            }

            id = R.id.layout;
            // Unlike the sibling bindings, this layout is searched for by id and may be missing,
            // which ends bind like any other child.
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.text_club_seven;
            TextView textClubSeven = ViewBindings.findChildViewById(rootView, id);
            if (textClubSeven == null) {
                break missingId;
            }

            id = R.id.text_view_content;
            TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewContent == null) {
                break missingId;
            }

            // The MaterialCardView cast comes last, so a root of another type throws
            // ClassCastException only once every child has been found.
            return new SettingsItemSevenClubCardBinding((MaterialCardView) rootView,
                    guidelineHorizontalCenter, imgClub, layout, textClubSeven, textViewContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
