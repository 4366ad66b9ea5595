/*
 * Binds the views of an app list item: an image, two text views, and the ConstraintLayout root,
 * which is also exposed as ourAppsHolder. Both inflate overloads end in bind. bind requires the
 * image and both texts by id and takes the holder from the root. The first missing id ends the
 * lookups and is reported by name.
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

/**
 * Android View Binding class for: view_our_apps_item.xml
 */
public final class ViewOurAppsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageViewBtn;
    @NonNull
    public final ConstraintLayout ourAppsHolder;
    @NonNull
    public final TextView textViewWorkoutInfo;
    @NonNull
    public final TextView textViewWorkoutName;

    /**
     * Parameter order differs from field order, with rootView fourth. Two parameters are
     * ConstraintLayouts and two are TextViews, so swapped arguments still compile; callers must
     * follow this exact order.
     */
    public ViewOurAppsItemBinding(@NonNull ImageView imageViewBtn,
                                   @NonNull TextView textViewWorkoutInfo,
                                   @NonNull TextView textViewWorkoutName,
                                   @NonNull ConstraintLayout rootView,
                                   @NonNull ConstraintLayout ourAppsHolder) {
        this.rootView = rootView;
        this.imageViewBtn = imageViewBtn;
        this.ourAppsHolder = ourAppsHolder;
        this.textViewWorkoutInfo = textViewWorkoutInfo;
        this.textViewWorkoutName = textViewWorkoutName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOurAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOurAppsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so the root gets parent's layout params. When
        // attachToParent is true, addView is called on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.view_our_apps_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOurAppsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_view_btn;
            ImageView imageViewBtn = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBtn == null) {
                break missingId;
            }

            // The holder is the root itself, which findChildViewById does not search, so it is
            // obtained by a cast. It and rootView end up as the same object.
            ConstraintLayout ourAppsHolder = (ConstraintLayout) rootView;

            id = R.id.text_view_workout_info;
            TextView textViewWorkoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewWorkoutInfo == null) {
                break missingId;
            }

            id = R.id.text_view_workout_name;
            TextView textViewWorkoutName = ViewBindings.findChildViewById(rootView, id);
            if (textViewWorkoutName == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the field order, and the root is
            // passed as both rootView and ourAppsHolder.
            return new ViewOurAppsItemBinding(imageViewBtn, textViewWorkoutInfo, textViewWorkoutName,
                    (ConstraintLayout) rootView, ourAppsHolder);
        }
        // id is whichever of image_view_btn, text_view_workout_info or text_view_workout_name was
        // being sought when the block was left.
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
