/*
 * Binds the view_workout_num_followers layout, a ConstraintLayout root holding two TextViews and a
 * ProfileAwsImageView. Either inflate overload builds the layout and hands its root to bind, which
 * looks up each child by ID and constructs the binding; bind can also be called on a view inflated
 * elsewhere. Lookups run in the order followers text, name text, profile image, and the first one
 * that is absent stops the lookups and produces the missing-ID error.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

public final class ViewWorkoutNumFollowersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView followersTextView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final ProfileAwsImageView profileImageView;

    public ViewWorkoutNumFollowersBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView followersTextView, @NonNull TextView nameTextView,
        @NonNull ProfileAwsImageView profileImageView) {
        this.rootView = rootView;
        this.followersTextView = followersTextView;
        this.nameTextView = nameTextView;
        this.profileImageView = profileImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWorkoutNumFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWorkoutNumFollowersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot is false so that attaching happens in the next step, and only when asked.
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_workout_num_followers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWorkoutNumFollowersBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just tried. The
        // message below therefore names the first missing view in lookup order, not every missing
        // one.
        missingId: {
            id = R.id.followersTextView;
            TextView followersTextView = ViewBindings.findChildViewById(rootView, id);
            if (followersTextView == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.profileImageView;
            ProfileAwsImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileImageView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is handed a root that is not a
            // ConstraintLayout.
            return new ViewWorkoutNumFollowersBinding((ConstraintLayout) rootView, followersTextView,
                nameTextView, profileImageView);
        }
        // Turns the numeric ID into its resource name for the message. The final return null is
        // reached only if throwNullPointer returns instead of throwing.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
