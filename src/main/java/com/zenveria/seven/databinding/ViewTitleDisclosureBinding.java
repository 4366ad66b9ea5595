/*
 * Inflates the view_title_disclosure layout and binds its RelativeLayout root and two TextViews.
 * Both inflate forms pass the root to bind. Bind looks up descriptionText and then titleText, and
 * builds the binding only if both exist, reporting the first missing ID otherwise.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewTitleDisclosureBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    /**
     * Both child parameters are TextViews, so passing them in swapped order compiles but puts each
     * text into the wrong field.
     */
    public ViewTitleDisclosureBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionText,
                                      @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleDisclosureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attach is false so the returned view is the layout root; the optional attach follows.
        View root = inflater.inflate(R.layout.view_title_disclosure, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleDisclosureBinding bind(@NonNull View rootView) {

        int id;
        // If both children are absent, the report names descriptionText, since it is checked first
        // and the block exits immediately.
        missingId:
        {
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new ViewTitleDisclosureBinding((RelativeLayout) rootView, descriptionText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns.
        return null;
    }
}
