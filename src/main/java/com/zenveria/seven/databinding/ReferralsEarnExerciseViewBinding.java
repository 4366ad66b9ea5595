/*
 * Binds referrals_earn_exercise_view, a LinearLayout root holding one required TextView with id
 * numExercisesEarned. The inflate overloads create the tree and pass its root to bind, which looks
 * up that TextView and constructs the binding; getRoot returns the LinearLayout.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ReferralsEarnExerciseViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView numExercisesEarned;

    /**
     * Stores both references without checking them. Only bind guarantees that they came from the
     * same tree.
     */
    public ReferralsEarnExerciseViewBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView numExercisesEarned) {
        this.rootView = rootView;
        this.numExercisesEarned = numExercisesEarned;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the root detached.
     */
    @NonNull
    public static ReferralsEarnExerciseViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferralsEarnExerciseViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent supplies layout params only. The manual addView keeps the value returned by
        // inflate as the layout root that bind expects.
        View root = inflater.inflate(R.layout.referrals_earn_exercise_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferralsEarnExerciseViewBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        missingId: {
            // The id is written in camelCase as numExercisesEarned, and the lookup matches exactly
            // that resource id.
            TextView numExercisesEarned = ViewBindings.findChildViewById(rootView, id = R.id.numExercisesEarned);
            if (numExercisesEarned == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ReferralsEarnExerciseViewBinding((LinearLayout) rootView, numExercisesEarned);
        }
        // Only one lookup exists, so a failure always reports numExercisesEarned.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
