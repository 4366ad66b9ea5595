/*
 * Builds one configurable row for friend-style lists from the list_item_friends layout. The row
 * can hold an avatar or workout image, a title, subtitle and extra text, a club indicator, a
 * follow button, accept/cancel buttons and a reaction icon. initViews inflates the layout, caches
 * each child and hides every optional one. Callers then switch on the parts they need with
 * addListOptions and fill them through the setters. Content setters such as setTitle or
 * setReaction write content only and do not change visibility, so a part that is filled but not
 * enabled stays hidden. The getters expose the cached children so listeners and styling can be
 * wired directly.
 */
package com.zenveria.seven.legacy.ui.customview.friends;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.legacy.ui.customview.common.SevenImageView;
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView;
import com.zenveria.seven.util.PhotoHandler;

public class FriendsListItemView extends FrameLayout {
    /**
     * Each constant names a part of the row that addListOptions makes visible.
     * FOLLOW_STATUS_BUTTON, CHALLENGE_REQUEST_BUTTON and CHALLENGE_PENDING_BUTTON all reveal the
     * same follow button.
     */
    public enum ListOptions {
        PROFILE_AVATAR,
        CUSTOM_WORKOUT_IMAGE,
        SEVEN_CLUB_INDICATOR,
        TITLE,
        SUBTITLE,
        FOLLOW_STATUS_BUTTON,
        ACCEPT_CANCEL,
        CANCEL_ONLY,
        CHALLENGE_REQUEST_BUTTON,
        CHALLENGE_PENDING_BUTTON,
        REACTION,
        ADDITIONAL_TEXT
    }

    public ProfileAwsImageView avatarView;
    public CustomWorkoutPhotoView workoutImageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView additionalTextView;
    public ImageView sevenClubIndicator;
    public FriendsFollowButton followButton;
    public View acceptCancelButtons;
    public ImageView acceptButton;
    public ImageView cancelButton;
    public ImageView reactionView;

    public FriendsListItemView(Context context) {
        super(context);
        initViews();
    }

    public FriendsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FriendsListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor, so the children are cached before any setter or getter runs.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.list_item_friends, this);

        avatarView = findViewById(R.id.profileImageView);
        workoutImageView = findViewById(R.id.image_workout);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        additionalTextView = findViewById(R.id.additional_text);
        sevenClubIndicator = findViewById(R.id.imageSevenClubIndicator);
        followButton = findViewById(R.id.follow_status_button);
        acceptCancelButtons = findViewById(R.id.accept_cancel_buttons);
        acceptButton = findViewById(R.id.accept_button);
        cancelButton = findViewById(R.id.cancel_button);
        reactionView = findViewById(R.id.reaction);

        // In the layout editor the hiding is skipped, so the preview shows every child as the
        // layout declares it. The accept and cancel buttons are hidden through their shared
        // container rather than one by one.
        if (!isInEditMode()) {
            avatarView.setVisibility(View.GONE);
            workoutImageView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
            additionalTextView.setVisibility(View.GONE);
            sevenClubIndicator.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            acceptCancelButtons.setVisibility(View.GONE);
            reactionView.setVisibility(View.GONE);
        }
    }

    public SevenImageView getAvatar() {
        return avatarView;
    }

    public CustomWorkoutPhotoView getWorkoutImageView() {
        return workoutImageView;
    }

    public TextView getTitle() {
        return titleView;
    }

    public TextView getSubtitle() {
        return subtitleView;
    }

    public FriendsFollowButton getFriendsFollowButton() {
        return followButton;
    }

    public ImageView getAcceptCancelOptionsAccept() {
        return acceptButton;
    }

    public ImageView getAcceptCancelOptionsCancel() {
        return cancelButton;
    }

    public void setTextToWhite() {
        titleView.setTextColor(Color.WHITE);
        subtitleView.setTextColor(Color.WHITE);
    }

    public void setSubtitle(String subtitleText) {
        subtitleView.setText(subtitleText);
    }

    public void setAvatar(String avatarPath) {
        avatarView.loadRemoteImage(avatarPath);
    }

    public void setDeletedProfileImage() {
        avatarView.setDeletedUserImage();
    }

    public void setWorkoutImage(String customPhotoUrl) {
        workoutImageView.updateCustomWorkoutPicture(customPhotoUrl, PhotoHandler.BitmapSize.SMALL);
    }

    public void setClickListenerOnWorkoutImage(OnClickListener onClickListener) {
        workoutImageView.setOnClickListener(onClickListener);
    }

    public void setAdditionalText(String additionalText) {
        additionalTextView.setText(additionalText);
    }

    /**
     * Clears the top and bottom padding and keeps the left and right padding.
     */
    public void setHasReducedHeight() {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
    }

    public void setTitle(String titleString) {
        titleView.setText(titleString);
    }

    /**
     * Options only add visibility and accumulate across calls. Nothing here hides a part again
     * except the accept button under CANCEL_ONLY, and ACCEPT_CANCEL does not show it again.
     */
    public void addListOptions(ListOptions ... options) {
        for (ListOptions option : options) {
            switch (option) {
                case PROFILE_AVATAR:
                    avatarView.setVisibility(VISIBLE);
                    break;
                case CUSTOM_WORKOUT_IMAGE:
                    workoutImageView.setVisibility(VISIBLE);
                    // Clears any click listener on the workout image, so
                    // setClickListenerOnWorkoutImage must be called after this option is applied
                    // for its listener to stay.
                    workoutImageView.setOnClickListener(null);
                    break;
                case SEVEN_CLUB_INDICATOR:
                    setSevenClubIndicatorVisibility(true);
                    break;
                case TITLE:
                    titleView.setVisibility(VISIBLE);
                    break;
                case SUBTITLE:
                    subtitleView.setVisibility(VISIBLE);
                    break;
                case FOLLOW_STATUS_BUTTON:
                    followButton.setVisibility(VISIBLE);
                    break;
                case CHALLENGE_REQUEST_BUTTON:
                    followButton.setVisibility(VISIBLE);
                    break;
                case CHALLENGE_PENDING_BUTTON:
                    followButton.setVisibility(VISIBLE);
                    break;
                case ACCEPT_CANCEL:
                    acceptCancelButtons.setVisibility(VISIBLE);
                    break;
                case CANCEL_ONLY:
                    acceptCancelButtons.setVisibility(VISIBLE);
                    // The container is shown but its accept button is hidden, which leaves only
                    // cancel.
                    acceptButton.setVisibility(GONE);
                    break;
                case ADDITIONAL_TEXT:
                    additionalTextView.setVisibility(VISIBLE);
                    break;
                case REACTION:
                    reactionView.setVisibility(VISIBLE);
                default:
                    break;
            }
        }
    }

    public void setSevenClubIndicatorVisibility(boolean isVisible) {
        sevenClubIndicator.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Only sets the drawable; the view still needs the REACTION option to be visible. A reaction
     * type not listed here leaves the previous image unchanged.
     */
    public void setReaction(ROReactionType reactionType) {
        switch (reactionType) {
            case LIKE:
                reactionView.setImageResource(R.drawable.reaction_like);
                break;
            case FLEXED_BICEP:
                reactionView.setImageResource(R.drawable.reaction_flexed);
                break;
            case FIRE:
                reactionView.setImageResource(R.drawable.reaction_fire);
                break;
            case ASTONISHED_FACE:
                reactionView.setImageResource(R.drawable.reaction_astonished);
                break;
            case HOT_FACE:
                reactionView.setImageResource(R.drawable.reaction_hot);
                break;
        }
    }
}
