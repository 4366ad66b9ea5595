/*
 * Binds view_live_session_profiles: a people text, a LiveSessionProfilePicturesView holder and a
 * ReactionsPickerView, inside a ConstraintLayout root. inflate creates the tree and sends it to
 * bind. bind finds the three children in order and builds the binding only when all exist;
 * otherwise it reports the first missing ID by its resource name.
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
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionProfilePicturesView;
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView;

import unnamed.ViewBindingErrors;

/**
 * A view binding for view_live_session_profiles.xml
 */
public final class ViewLiveSessionProfilesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView peopleTextView;
    @NonNull
    public final LiveSessionProfilePicturesView profilePicturesHolder;
    @NonNull
    public final ReactionsPickerView reactionsPicker;

    /**
     * Assigns the four references unchanged; all of them are expected to come from the same
     * inflated tree, as bind ensures.
     */
    public ViewLiveSessionProfilesBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView peopleTextView,
            @NonNull LiveSessionProfilePicturesView profilePicturesHolder,
            @NonNull ReactionsPickerView reactionsPicker) {
        this.rootView = rootView;
        this.peopleTextView = peopleTextView;
        this.profilePicturesHolder = profilePicturesHolder;
        this.reactionsPicker = reactionsPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveSessionProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveSessionProfilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from returning parent, so bind receives the layout's own
        // ConstraintLayout; addView below performs any requested attach, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_live_session_profiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveSessionProfilesBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go peopleTextView, profilePicturesHolder, reactions_picker; the first null
        // breaks out with id naming that view. For example, if only the picker is missing, id is
        // R.id.reactions_picker when the block exits.
        missingId: {
            id = R.id.peopleTextView;
            TextView peopleTextView = ViewBindings.findChildViewById(rootView, id);
            if (peopleTextView == null) {
                break missingId;
            }

            // The target type comes from this assignment, so a view with this ID of any other
            // class fails with ClassCastException rather than being reported as missing.
            id = R.id.profilePicturesHolder;
            LiveSessionProfilePicturesView profilePicturesHolder = ViewBindings
                    .findChildViewById(rootView, id);
            if (profilePicturesHolder == null) {
                break missingId;
            }

            // This ID is snake_case while the other two are camelCase; the field name
            // reactionsPicker does not match the ID's spelling.
            id = R.id.reactions_picker;
            ReactionsPickerView reactionsPicker = ViewBindings.findChildViewById(rootView, id);
            if (reactionsPicker == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three children are found.
            return new ViewLiveSessionProfilesBinding((ConstraintLayout) rootView, peopleTextView,
                    profilePicturesHolder, reactionsPicker);
        }
        // Converts the ID that failed to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
