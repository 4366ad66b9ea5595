/*
 * Inflates view_workout_num_followers into itself and routes clicks: the profile image and the
 * name both report onProfileClicked, and the followers text reports onNumFollowersClicked. Clicks
 * are dropped while no listener is set. The setters format text from resources or hand the link to
 * ProfileAwsImageView.
 */
package com.zenveria.seven.ui.customview.workout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.customview.profile.ProfileAwsImageView;

public class WorkoutNumFollowersView extends FrameLayout implements View.OnClickListener {
    public ProfileAwsImageView profileImageView;
    public TextView nameTextView;
    public TextView followersTextView;
    public OnItemClickListener onItemClickListener;

    public WorkoutNumFollowersView(@NonNull Context context) {
        this(context, null);
    }

    public WorkoutNumFollowersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public final void bindViews() {
        // Inflating with this view as root attaches the layout's views here, so the findViewById
        // calls below can resolve; the three ids must exist in that layout.
        inflate(getContext(), R.layout.view_workout_num_followers, this);
        profileImageView = findViewById(R.id.profileImageView);
        nameTextView = findViewById(R.id.nameTextView);
        followersTextView = findViewById(R.id.followersTextView);

        profileImageView.setOnClickListener(this);
        nameTextView.setOnClickListener(this);
        followersTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Only the three views registered in bindViews call back here.
            switch (view.getId()) {

                case R.id.profileImageView:
                case R.id.nameTextView:
                    onItemClickListener.onProfileClicked();
                    break;

                case R.id.followersTextView:
                    onItemClickListener.onNumFollowersClicked();
                    break;

                default:
                    break;
            }
        }
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNumFollowers(int followers) {
        // The count both picks the plural form and fills the format argument, so, for example, 1
        // and 5 can select different strings.
        followersTextView.setText(getContext().getResources().getQuantityString(R.plurals.num_followers_profile, followers, followers));
    }

    public void setOwnerName(String name) {
        // The name fills the format argument of by_owner_capitalized.
        nameTextView.setText(getContext().getString(R.string.by_owner_capitalized, name));
    }

    public void setProfileImage(String link) {
        profileImageView.loadRemoteImage(link);
    }

    public interface OnItemClickListener {
        void onProfileClicked();
        void onNumFollowersClicked();
    }
}
