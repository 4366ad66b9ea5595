/*
 * Inflates the view_title_with_subtitle_disclosure_item layout and binds a ConstraintLayout root,
 * one ImageView and two TextViews. The inflate methods route into bind. Bind looks up
 * detailButton, subtitleTextView and titleTextView in that order. It builds the binding once all
 * three are found, or reports the first missing ID by its resource name.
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

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewTitleWithSubtitleDisclosureItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView detailButton;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final TextView titleTextView;

    /**
     * Unlike the field order, this constructor takes the root as its last parameter; bind passes
     * it last to match. Any new caller must follow this order. The two TextViews share a type, so
     * swapping them compiles without error.
     */
    public ViewTitleWithSubtitleDisclosureItemBinding(@NonNull ImageView detailButton,
                                                      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
                                                      @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.detailButton = detailButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleWithSubtitleDisclosureItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleWithSubtitleDisclosureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that inflate returns the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.view_title_with_subtitle_disclosure_item, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleWithSubtitleDisclosureItemBinding bind(@NonNull View rootView) {

        int id;
        // For example, if subtitleTextView is missing, detailButton succeeds, the second lookup
        // returns null, and id is left at subtitleTextView.
        missingId:
        {
            id = R.id.detailButton;
            ImageView detailButton = ViewBindings.findChildViewById(rootView, id);
            if (detailButton == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root cast comes last in the argument list, matching the constructor; a root
            // other than ConstraintLayout throws ClassCastException.
            return new ViewTitleWithSubtitleDisclosureItemBinding(detailButton, subtitleTextView, titleTextView,
                    (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally.
        return null;
    }
}
