/*
 * Binds the onboarding_plan_ready_header_view layout to typed fields. The inflate overloads build
 * the view tree and hand its root to bind, which finds each child by id and then calls the
 * constructor; getRoot returns that root. The root must be a MotionLayout. It is stored twice, as
 * rootView and as motionLayout, because bind takes motionLayout by casting the root rather than by
 * a lookup. Every field is final and set once in the constructor, so a binding keeps referring to
 * the same views for its whole life.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.OrphanlessTextView;
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.PlanReadyDetailsView;

import unnamed.ViewBindingErrors;

public final class OnboardingPlanReadyHeaderViewBinding implements ViewBinding {
    public final MotionLayout rootView;

    public final MotionLayout motionLayout;

    public final PlanReadyDetailsView subtitle;

    public final OrphanlessTextView titleLoading;

    public final OrphanlessTextView titleReady;

    public final FrameLayout toolbarBackground;

    public final FrameLayout toolbarBottomSpacing;

    public final FrameLayout toolbarCurvedBottom;

    public final ImageView toolbarImage;

    public final ImageView toolbarImage2;

    public final FrameLayout toolbarImageBackground;

    public OnboardingPlanReadyHeaderViewBinding(@NonNull MotionLayout rootView,
                                                 @NonNull MotionLayout motionLayout, @NonNull PlanReadyDetailsView subtitle,
                                                 @NonNull OrphanlessTextView titleLoading, @NonNull OrphanlessTextView titleReady,
                                                 @NonNull FrameLayout toolbarBackground,
                                                 @NonNull FrameLayout toolbarBottomSpacing,
                                                 @NonNull FrameLayout toolbarCurvedBottom, @NonNull ImageView toolbarImage,
                                                 @NonNull ImageView toolbarImage2,
                                                 @NonNull FrameLayout toolbarImageBackground) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
        this.subtitle = subtitle;
        this.titleLoading = titleLoading;
        this.titleReady = titleReady;
        this.toolbarBackground = toolbarBackground;
        this.toolbarBottomSpacing = toolbarBottomSpacing;
        this.toolbarCurvedBottom = toolbarCurvedBottom;
        this.toolbarImage = toolbarImage;
        this.toolbarImage2 = toolbarImage2;
        this.toolbarImageBackground = toolbarImageBackground;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and false, so the root gets no layout params from a parent and is left
     * detached for the caller to add.
     */
    @NonNull
    public static OnboardingPlanReadyHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPlanReadyHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The parent is given to the inflater only so the root receives layout params suited to
        // it. Attaching is left to addView because inflating with attachToRoot true would return
        // the parent instead of the layout's root, and bind needs that root.
        View root = inflater.inflate(R.layout.onboarding_plan_ready_header_view, parent, false);
        // When attachToParent is true the caller has to pass a parent, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPlanReadyHeaderViewBinding bind(@NonNull View rootView) {
        // Look up each required child view; stop at the first one that is missing.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so the code
        // after the block runs only when a view is missing.
        missingId: {
            // findChildViewById searches only the root's descendants, never the root itself, so
            // motionLayout is taken by casting the root. A root that is not a MotionLayout throws
            // ClassCastException here, before any child id is checked.
            MotionLayout motionLayout = (MotionLayout) rootView;

            // The lookup order decides which id is reported. For example, if title_loading and
            // toolbar_image are both missing, subtitle is found, the block is left at
            // title_loading, and only that id is named.
            id = R.id.subtitle;
            PlanReadyDetailsView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title_loading;
            OrphanlessTextView titleLoading = ViewBindings.findChildViewById(rootView, id);
            if (titleLoading == null) {
                break missingId;
            }

            id = R.id.title_ready;
            OrphanlessTextView titleReady = ViewBindings.findChildViewById(rootView, id);
            if (titleReady == null) {
                break missingId;
            }

            id = R.id.toolbar_background;
            FrameLayout toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }

            id = R.id.toolbar_bottom_spacing;
            FrameLayout toolbarBottomSpacing = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBottomSpacing == null) {
                break missingId;
            }

            id = R.id.toolbar_curved_bottom;
            FrameLayout toolbarCurvedBottom = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCurvedBottom == null) {
                break missingId;
            }

            id = R.id.toolbar_image;
            ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage == null) {
                break missingId;
            }

            id = R.id.toolbar_image2;
            ImageView toolbarImage2 = ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage2 == null) {
                break missingId;
            }

            id = R.id.toolbar_image_background;
            FrameLayout toolbarImageBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarImageBackground == null) {
                break missingId;
            }

            // rootView is passed twice, once cast and once as motionLayout, so both fields hold
            // one object.
            return new OnboardingPlanReadyHeaderViewBinding((MotionLayout) rootView, motionLayout,
                    subtitle, titleLoading, titleReady, toolbarBackground, toolbarBottomSpacing,
                    toolbarCurvedBottom, toolbarImage, toolbarImage2, toolbarImageBackground);
        }
        // id still holds the id whose lookup failed, so its resource name identifies the missing
        // view. Null is returned after ViewBindingErrors.throwNullPointer.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
