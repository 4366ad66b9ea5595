/*
 * Shows a workout owner's profile image, a name line and a follower count from an inflated layout.
 * Taps on the count go to onNumFollowersClicked, and taps on the name or picture go to
 * onProfileClicked.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;

public class WorkoutNumFollowersView extends FrameLayout implements View.OnClickListener {

    public ProfileAwsImageView profileImage;
    public TextView nameText;
    public TextView followersText;

    public OnItemClickListener listener;

    public WorkoutNumFollowersView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutNumFollowersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.view_workout_num_followers, this);

        profileImage = findViewById(R.id.profileImageView);
        nameText = findViewById(R.id.nameTextView);
        followersText = findViewById(R.id.followersTextView);

        profileImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        followersText.setOnClickListener(this);
    }

    public void setProfileImage(String url) {
        profileImage.loadRemoteImage(url);
    }

    public void setOwnerName(String name) {
        // The name is inserted into a formatted string resource rather than shown on its own.
        nameText.setText(getContext().getString(R.string.by_owner_capitalized, name));
    }

    public void setNumFollowers(int followersCount) {
        // The count is passed twice: once to select the plural form and once as the formatted
        // number.
        followersText.setText(getContext().getResources().getQuantityString(R.plurals.num_followers_profile, followersCount, followersCount));
    }

    @Override
    public void onClick(View v) {

        // Without a listener, taps on all three views are dropped.
        if(listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.followersTextView:
                listener.onNumFollowersClicked();
                break;

            case R.id.nameTextView:
            case R.id.profileImageView:
                listener.onProfileClicked();
                break;
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onNumFollowersClicked();
        void onProfileClicked();
    }
}
