/*
 * Inflates the view_spotlight_item layout and binds a ConstraintLayout root with two
 * MaterialCardViews. It also binds four TextViews, two named freestyle and two named live session,
 * and one ProgressBar. Both inflate overloads pass the inflated root to bind. Bind resolves the
 * seven child IDs in alphabetical order and constructs the binding only when all of them resolve.
 * Otherwise it reports the first unresolved ID by its resource name.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSpotlightItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView freestyleBottomText;
    @NonNull
    public final MaterialCardView freestyleCard;
    @NonNull
    public final TextView freestyleTopText;
    @NonNull
    public final TextView liveSessionBottomText;
    @NonNull
    public final MaterialCardView liveSessionCard;
    @NonNull
    public final ProgressBar liveSessionProgressBar;
    @NonNull
    public final TextView liveSessionTopText;

    /**
     * The seven view parameters follow field order. Four are TextViews and two are
     * MaterialCardViews, so transposing same-typed arguments, such as the top and bottom texts,
     * compiles and binds the wrong views.
     */
    public ViewSpotlightItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView freestyleBottomText,
                                    @NonNull MaterialCardView freestyleCard,
                                    @NonNull TextView freestyleTopText,
                                    @NonNull TextView liveSessionBottomText,
                                    @NonNull MaterialCardView liveSessionCard,
                                    @NonNull ProgressBar liveSessionProgressBar,
                                    @NonNull TextView liveSessionTopText) {
        this.rootView = rootView;
        this.freestyleBottomText = freestyleBottomText;
        this.freestyleCard = freestyleCard;
        this.freestyleTopText = freestyleTopText;
        this.liveSessionBottomText = liveSessionBottomText;
        this.liveSessionCard = liveSessionCard;
        this.liveSessionProgressBar = liveSessionProgressBar;
        this.liveSessionTopText = liveSessionTopText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSpotlightItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSpotlightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach stays false so the result is the inflated root rather than the parent; attaching,
        // if requested, happens next.
        View root = inflater.inflate(R.layout.view_spotlight_item, parent, false);
        // The parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSpotlightItemBinding bind(@NonNull View rootView) {

        int id;
        // Each ID is recorded in id before its lookup. For example, if only
        // live_session_progress_bar is missing, the first five lookups succeed, the sixth returns
        // null, and the break leaves id at live_session_progress_bar.
        missingId:
        {
            id = R.id.freestyle_bottom_text;
            TextView freestyleBottomText = ViewBindings.findChildViewById(rootView, id);
            if (freestyleBottomText == null) {
                break missingId;
            }

            id = R.id.freestyle_card;
            // A view with this ID that is not a MaterialCardView throws ClassCastException at this
            // assignment rather than counting as missing.
            MaterialCardView freestyleCard = ViewBindings.findChildViewById(rootView, id);
            if (freestyleCard == null) {
                break missingId;
            }

            id = R.id.freestyle_top_text;
            TextView freestyleTopText = ViewBindings.findChildViewById(rootView, id);
            if (freestyleTopText == null) {
                break missingId;
            }

            id = R.id.live_session_bottom_text;
            TextView liveSessionBottomText = ViewBindings.findChildViewById(rootView, id);
            if (liveSessionBottomText == null) {
                break missingId;
            }

            id = R.id.live_session_card;
            MaterialCardView liveSessionCard = ViewBindings.findChildViewById(rootView, id);
            if (liveSessionCard == null) {
                break missingId;
            }

            id = R.id.live_session_progress_bar;
            // The ProgressBar is looked up like the text views; absence breaks out exactly like
            // any other child.
            ProgressBar liveSessionProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (liveSessionProgressBar == null) {
                break missingId;
            }

            id = R.id.live_session_top_text;
            TextView liveSessionTopText = ViewBindings.findChildViewById(rootView, id);
            if (liveSessionTopText == null) {
                break missingId;
            }

            // Arguments are passed in constructor order; the cast requires a ConstraintLayout
            // root.
            return new ViewSpotlightItemBinding((ConstraintLayout) rootView, freestyleBottomText, freestyleCard,
                    freestyleTopText, liveSessionBottomText, liveSessionCard, liveSessionProgressBar,
                    liveSessionTopText);
        }
        // The message names the last ID assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns.
        return null;
    }
}
