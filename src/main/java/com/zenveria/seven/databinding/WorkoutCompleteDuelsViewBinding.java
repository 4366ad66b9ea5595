/*
 * Binds the workout_complete_duels_view layout, whose ConstraintLayout root holds a
 * MaterialCardView, a BarGradientGraph, a ChallengesGraphHeaderView and three FrameLayouts. The
 * inflate overloads create the view tree from the layout and pass its root to bind. bind resolves
 * the six children by ID in field order and builds the binding, or reports the first ID it cannot
 * find. Callers then reach the child views through the public final fields and the root through
 * getRoot.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.bar.BarGradientGraph;
import com.zenveria.seven.legacy.ui.customview.challenges.ChallengesGraphHeaderView;

import unnamed.ViewBindingErrors;

public final class WorkoutCompleteDuelsViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView challengeCardView;

    @NonNull
    public final BarGradientGraph gradientBar;

    @NonNull
    public final FrameLayout gradientBarMiddle;

    @NonNull
    public final ChallengesGraphHeaderView headerView;

    @NonNull
    public final FrameLayout progressShineEnd;

    @NonNull
    public final FrameLayout progressShineStart;

    /**
     * Stores the views as given without checking them; bind is the path that looks each one up and
     * rejects a missing one before this runs.
     */
    public WorkoutCompleteDuelsViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialCardView challengeCardView, @NonNull BarGradientGraph gradientBar,
        @NonNull FrameLayout gradientBarMiddle, @NonNull ChallengesGraphHeaderView headerView,
        @NonNull FrameLayout progressShineEnd, @NonNull FrameLayout progressShineStart) {
        this.rootView = rootView;
        this.challengeCardView = challengeCardView;
        this.gradientBar = gradientBar;
        this.gradientBarMiddle = gradientBarMiddle;
        this.headerView = headerView;
        this.progressShineEnd = progressShineEnd;
        this.progressShineStart = progressShineStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutCompleteDuelsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutCompleteDuelsViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand means bind always receives
        // the layout's own root view. Passing attachToParent true with a null parent fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.workout_complete_duels_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutCompleteDuelsViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all six lookups a single exit: a null result breaks out with id
        // left at the failing ID. For example, a missing gradient_bar_middle leaves id at
        // R.id.gradient_bar_middle after challenge_card_view and gradient_bar were found.
        missingId: {
            id = R.id.challenge_card_view;
            MaterialCardView challengeCardView = ViewBindings.findChildViewById(rootView, id);
            if (challengeCardView == null) {
                break missingId;
            }

            id = R.id.gradient_bar;
            BarGradientGraph gradientBar = ViewBindings.findChildViewById(rootView, id);
            if (gradientBar == null) {
                break missingId;
            }

            id = R.id.gradient_bar_middle;
            FrameLayout gradientBarMiddle = ViewBindings.findChildViewById(rootView, id);
            if (gradientBarMiddle == null) {
                break missingId;
            }

            id = R.id.headerView;
            ChallengesGraphHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.progress_shine_end;
            FrameLayout progressShineEnd = ViewBindings.findChildViewById(rootView, id);
            if (progressShineEnd == null) {
                break missingId;
            }

            id = R.id.progress_shine_start;
            FrameLayout progressShineStart = ViewBindings.findChildViewById(rootView, id);
            if (progressShineStart == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast of rootView requires the
            // layout root to be a ConstraintLayout.
            return new WorkoutCompleteDuelsViewBinding((ConstraintLayout) rootView,
                challengeCardView, gradientBar, gradientBarMiddle, headerView, progressShineEnd,
                progressShineStart);
        }
        // Builds the message from the resource name of the first missing ID. return null runs only
        // if throwNullPointer does not throw.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
