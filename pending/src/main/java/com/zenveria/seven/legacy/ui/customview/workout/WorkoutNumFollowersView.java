/*
 * Shows a profile picture, an owner caption and a pluralised follower count from an inflated
 * layout, and turns taps on them into two callbacks. The constructor inflates the layout, finds
 * the three children and registers this view as their click handler. onClick then maps the tapped
 * child's id to the listener given through setListener. The setters only format text or start an
 * image load, so their order does not matter.
 */
package com.zenveria.seven.legacy.ui.customview.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;

public class WorkoutNumFollowersView extends FrameLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onProfileClicked();
        void onNumFollowersClicked();
    }

    public final ProfileAwsImageView profileImageView;
    public final TextView nameView;
    public final TextView followersView;

    public OnItemClickListener itemClickListener;

    public WorkoutNumFollowersView(Context context) {
        this(context, null);
    }

    public WorkoutNumFollowersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_workout_num_followers, this);

        profileImageView = findViewById(R.id.profileImageView);
        nameView = findViewById(R.id.nameTextView);
        followersView = findViewById(R.id.followersTextView);

        profileImageView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        followersView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are dropped rather than queued.
        if (itemClickListener == null) return;
        int id = v.getId();
        // The picture and the name both lead to the profile; any other id does nothing.
        if (id == R.id.profileImageView || id == R.id.nameTextView) {
            itemClickListener.onProfileClicked();
        } else if (id == R.id.followersTextView) {
            itemClickListener.onNumFollowersClicked();
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setNumFollowers(int followers) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so 1 and 5 can get different wording.
        String text = getContext().getResources().getQuantityString(R.plurals.num_followers_profile,
                followers, followers);
        followersView.setText(text);
    }

    public void setOwnerName(String ownerName) {
        String name = getContext().getString(R.string.by_owner_capitalized, ownerName);
        nameView.setText(name);
    }

    public void setProfileImage(String url) {
        profileImageView.loadRemoteImage(url);
    }
}
