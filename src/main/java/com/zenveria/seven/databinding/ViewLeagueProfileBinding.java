/*
 * Wraps the view tree of view_league_profile in typed references: a club image, a
 * ProfileAwsImageView, name, rank and workouts texts, and the root RelativeLayout. The root is
 * stored twice, as rootView and as leagueBackground. Both inflate overloads end in bind, and bind
 * also accepts a tree the caller already has. bind looks up each child by ID in a fixed order and
 * stops at the first one it cannot find, so a binding only exists when all five children were
 * found.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

import unnamed.ViewBindingErrors;

/**
 * A view binding for view_league_profile.xml
 */
public final class ViewLeagueProfileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView clubImageView;
    @NonNull
    public final RelativeLayout leagueBackground;
    @NonNull
    public final ProfileAwsImageView profileImageView;
    @NonNull
    public final TextView profileName;
    @NonNull
    public final TextView profileRank;
    @NonNull
    public final TextView profileWorkouts;

    /**
     * Stores the views exactly as given, with no lookups or checks, so any caller other than bind
     * must pass views taken from one matching tree; the profileImage argument becomes the
     * profileImageView field.
     */
    public ViewLeagueProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView clubImageView,
            @NonNull RelativeLayout leagueBackground, @NonNull ProfileAwsImageView profileImage,
            @NonNull TextView profileName, @NonNull TextView profileRank,
            @NonNull TextView profileWorkouts) {
        this.rootView = rootView;
        this.clubImageView = clubImageView;
        this.leagueBackground = leagueBackground;
        this.profileImageView = profileImage;
        this.profileName = profileName;
        this.profileRank = profileRank;
        this.profileWorkouts = profileWorkouts;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLeagueProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the XML root gets no layout params from a parent and is attached
        // nowhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLeagueProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is requested, so parent only supplies layout params and
        // inflate returns the layout's own root rather than parent; bind then runs on that root,
        // and the attach is done separately below.
        View root = inflater.inflate(R.layout.view_league_profile, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLeagueProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it, skipping
        // the return. Because id is set before every lookup, it always holds the ID that failed;
        // with profileName absent, for example, the block exits with id equal to R.id.profileName.
        missingId: {
            id = R.id.clubImageView;
            ImageView clubImageView = ViewBindings.findChildViewById(rootView, id);
            if (clubImageView == null) {
                break missingId;
            }

            // leagueBackground is not looked up: it is the root cast to RelativeLayout, the same
            // object as rootView. The cast runs before the profileImageView lookup, so a root of
            // another type fails with ClassCastException before any later missing ID can be
            // reported.
            RelativeLayout leagueBackground = (RelativeLayout) rootView;

            id = R.id.profileImageView;
            ProfileAwsImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profileName;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profileRank;
            TextView profileRank = ViewBindings.findChildViewById(rootView, id);
            if (profileRank == null) {
                break missingId;
            }

            id = R.id.profileWorkouts;
            TextView profileWorkouts = ViewBindings.findChildViewById(rootView, id);
            if (profileWorkouts == null) {
                break missingId;
            }

            return new ViewLeagueProfileBinding((RelativeLayout) rootView, clubImageView,
                    leagueBackground, profileImage, profileName, profileRank, profileWorkouts);
        }
        // getResourceName turns the numeric ID into its full package:id/name form, so the message
        // passed to ViewBindingErrors.throwNullPointer names the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
