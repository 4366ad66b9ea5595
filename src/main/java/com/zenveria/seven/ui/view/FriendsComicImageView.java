/*
 * Reusable notice panel for empty or special states. Each setView method picks an icon, title,
 * description and optional action button for one situation and records which Type it applied. Most
 * of them go through setContent, which resets padding and text visibility so the previous state
 * does not carry over; a few then adjust one child afterward. setViewForNumFriends instead sets
 * its children directly. The action button reports the recorded Type to one listener, so a single
 * handler can tell which state the click belonged to.
 */
package com.zenveria.seven.ui.view;


import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.util.CommonUtils;

/**
 * Comic view that is used in various screens to let user know about some state, with icon, title,
 * description and action button.
 */
public class FriendsComicImageView extends FrameLayout {

    /** Types of view to identify that view is set to */
    public enum Type {
        /**
         * Held until the first setView method runs.
         */
        UNSET,
        NUM_FRIENDS,
        EMPTY_ACTIVITY,
        SAVE_ON_SEVEN_CLUB,
        NO_CONNECTION,
        NO_ONE_BLOCKED,
        NOBODY_HERE,
        ADD_WORKOUT_BUDDY,
        SETTINGS_ABOUT,
        SETTINGS_SEVEN,
        UPDATE_SEVEN,
        PROFILE_NOT_FOUND,
        FEED_ACTIVITY_NOT_FOUND,
        WORKOUT_NO_FOLLOWERS,
        NO_LIKES_YET,
        FILTER_NO_WORKOUTS,
        NO_MORE_FEED_ITEMS,
        NOTIFICATIONS_EMPTY,
        CREATE_A_PROFILE,
        NO_FAVORITE_WORKOUTS,
        NO_CUSTOM_WORKOUTS
    }

    private ImageView image;
    private TextView title;
    private TextView description;
    private SevenButton actionButton;

    /**
     * Type of the content applied last. The button's click handler reads this field at click time,
     * so it reports the latest setView call.
     */
    private Type type = Type.UNSET;
    private OnButtonClickListener listener;

    public FriendsComicImageView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FriendsComicImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.friends_comic_image_view, this);
        // Default params give the panel the full parent width and a height that wraps its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        description = (TextView) findViewById(R.id.description);
        actionButton = (SevenButton) findViewById(R.id.btn_action);
    }

    /**
     * Shared setter where a resource id of 0 means "none" and clears the image or text. Padding is
     * reset to zero because setViewSettingsAboutBuddy adds bottom padding after this call. Title
     * and description are made visible again because setViewUpdateSevenForMoreDetails hides the
     * title. The button shows only when it is requested and also has a label, so (true, 0) still
     * leaves it hidden. INVISIBLE keeps the button's space in the layout.
     */
    private void setContent(Type type,
                            @DrawableRes int iconRes,
                            @StringRes int titleRes,
                            @StringRes int descriptionRes,
                            boolean isActionButtonVisible,
                            @StringRes int actionTextRes) {
        this.type = type;

        // Image
        image.setPadding(0, 0, 0, 0);
        if (iconRes == 0) {
            image.setImageDrawable(null);
        } else {
            image.setImageResource(iconRes);
        }

        // Title
        title.setVisibility(VISIBLE);
        if (titleRes == 0) {
            title.setText(null);
        } else {
            title.setText(titleRes);
        }

        // Description
        description.setVisibility(VISIBLE);
        if (descriptionRes == 0) {
            description.setText(null);
        } else {
            description.setText(descriptionRes);
        }

        // Button
        actionButton.setVisibility(isActionButtonVisible && actionTextRes != 0 ? VISIBLE : INVISIBLE);
        if (isActionButtonVisible && actionTextRes != 0) {
            actionButton.setText(actionTextRes);
        }
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        // The lambda reads the listener field rather than the argument. Replacing the listener, or
        // setting it to null, therefore takes effect without reattaching the click handler.
        actionButton.setOnClickListener((view) -> {
            if (this.listener != null) {
                this.listener.onComicViewButtonClicked(type);
            }
        });
    }

    public void setViewAddWorkoutBuddy() {
        setContent(Type.ADD_WORKOUT_BUDDY, R.drawable.friends_invite, R.string.add_a_buddy,
                R.string.invite_friends_to_seven, true, R.string.invite_friends);
    }

    public void setViewFeedActivityNotFound() {
        setContent(Type.FEED_ACTIVITY_NOT_FOUND, R.drawable.friends_notfound, R.string.nothing_to_see,
                R.string.looks_like_this_event_got_deleted, false, 0);
    }

    public void setViewFilterNoWorkouts() {
        setContent(Type.FILTER_NO_WORKOUTS, R.drawable.friends_notfound, R.string.filter_no_matches_found,
                0, false, 0);
    }

    public void setViewForCreateAProfile() {
        setContent(Type.CREATE_A_PROFILE, R.drawable.profile_activity_signup, R.string.create_a_profile,
                R.string.sign_up_to_see_activity, true, R.string.sign_up);
    }

    public void setViewForEmptyActivity(boolean isCurrentUser) {
        if (isCurrentUser) {
            setContent(Type.EMPTY_ACTIVITY, R.drawable.friends_noactivity_me, R.string.no_activity_me_title,
                    R.string.no_activity_me_desc, false, 0);
        } else {
            setContent(Type.EMPTY_ACTIVITY, R.drawable.friends_noactivity_friend, R.string.no_activity_friend_title,
                    R.string.no_activity_friend_desc, false, 0);
        }
    }

    public void setViewForNoConnection() {
        setContent(Type.NO_CONNECTION, R.drawable.friends_nointernet, R.string.no_internet_connection_title,
                R.string.no_internet_connection_desc, false, 0);
    }

    public void setViewForNoCustomWorkouts() {
        setContent(Type.NO_CUSTOM_WORKOUTS, R.drawable.friends_notfound, R.string.nothing_here_yet,
                R.string.create_custom_workouts, true, R.string.create_a_workout);
    }

    public void setViewForNoFavorites() {
        setContent(Type.NO_FAVORITE_WORKOUTS, R.drawable.favorites_emptystate, R.string.no_favorites_yet,
                R.string.mark_your_favorites_to_view, false, 0);
    }

    public void setViewForNoOneBlocked() {
        setContent(Type.NO_ONE_BLOCKED, R.drawable.friends_nobodyblocked, R.string.nobody_blocked_title,
                R.string.nobody_blocked_desc, false, 0);
    }

    /**
     * Does not use setContent, so padding and title visibility stay as the previous state left
     * them.
     */
    public void setViewForNumFriends(int numFriends) {
        // Seven or more friends hides the whole panel but keeps its space, because it uses
        // INVISIBLE. Visibility changes only when it differs from the current value.
        if (numFriends >= 7) {
            if (getVisibility() != INVISIBLE) {
                setVisibility(INVISIBLE);
            }
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            // 0 to 2 friends shows the first challenge, with a target of 3 formatted into the
            // description; 3 to 6 shows the second, with a target of 7. For example, numFriends 5
            // fails the first test and passes the second, giving build_a_crew_desc with 7. A
            // negative count matches neither branch, so the image and texts keep what they showed
            // before.
            if (numFriends >= 0 && numFriends < 3) {
                image.setImageResource(R.drawable.friends_challenge0);
                title.setText(R.string.leave_lonely_island_title);
                description.setText(getResources().getString(R.string.leave_lonely_island_desc, 3));
            } else if (numFriends >= 3) {
                image.setImageResource(R.drawable.friends_challenge1);
                title.setText(R.string.build_a_crew_title);
                description.setText(getResources().getString(R.string.build_a_crew_desc, 7));
            }
            // The button is shown with its label for every count below 7.
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(R.string.find_friends);
        }
        // Recorded in both branches, including when the panel is hidden.
        type = Type.NUM_FRIENDS;
    }

    public void setViewForSaveOnSevenClub() {
        setContent(Type.SAVE_ON_SEVEN_CLUB, R.drawable.sevenclub_upgrade, R.string.upgrade_to_yearly,
                0, true, R.string.learn_more);
        // setContent cleared the description because descriptionRes is 0. This replaces it with a
        // formatted string containing 30.
        description.setText(getResources().getString(R.string.save_percent_by_upgrading, 30));
    }

    public void setViewNoMoreFeedItems() {
        setContent(Type.NO_MORE_FEED_ITEMS, R.drawable.feed_nomore, R.string.feed_nomore_title,
                R.string.feed_nomore_desc, false, 0);
    }

    public void setViewNoNotifications() {
        setContent(Type.NOTIFICATIONS_EMPTY, R.drawable.notifications_empty, R.string.no_notifications,
                R.string.no_notifications_desc, false, 0);
    }

    public void setViewNoReactions() {
        setContent(Type.NO_LIKES_YET, R.drawable.friends_notfound, R.string.no_likes_yet,
                R.string.be_the_first_to_like, true, R.string.like);
    }

    /**
     * Without showInvite the label id becomes 0, which also keeps the button hidden.
     */
    public void setViewNobodyHere(boolean showInvite) {
        setContent(Type.NOBODY_HERE, R.drawable.friends_notfound, R.string.nobody_here,
                R.string.connect_with_friends_and_inspire, showInvite, showInvite ? R.string.find_friends : 0);
    }

    public void setViewProfileDoesNotExist() {
        setContent(Type.PROFILE_NOT_FOUND, R.drawable.friends_notfound, R.string.nothing_to_see,
                R.string.looks_like_this_event_got_deleted, false, 0);
    }

    public void setViewSettingsAboutBuddy() {
        setContent(Type.SETTINGS_ABOUT, R.mipmap.ic_launcher, R.string.quick_and_effective_workouts,
                R.string.about_desc, false, 0);
        // Added after setContent zeroed the padding; 15dp is converted to pixels for the current
        // display.
        image.setPadding(0, 0, 0, CommonUtils.getPxFromDp(getContext(), 15f));
    }

    public void setViewSettingsPerigeeBuddy() {
        setContent(Type.SETTINGS_SEVEN, R.drawable.perigee, 0,
                R.string.perigee_about, false, 0);
    }

    public void setViewUpdateSevenForMoreDetails() {
        setContent(Type.UPDATE_SEVEN, R.drawable.friends_notfound, 0,
                R.string.you_need_latest_version_of_seven, true, R.string.update_seven);
        // Hidden after setContent made it visible; the next setContent call shows it again.
        title.setVisibility(GONE);
    }

    /**
     * Your own workout shows only the title. For someone else's workout, a description and a
     * follow button are added.
     */
    public void setViewWorkoutNoFollowers(boolean isSelf) {
        if (isSelf) {
            setContent(Type.WORKOUT_NO_FOLLOWERS, R.drawable.friends_notfound, R.string.no_followers_yet,
                    0, false, 0);
        } else {
            setContent(Type.WORKOUT_NO_FOLLOWERS, R.drawable.friends_notfound, R.string.no_followers_yet,
                    R.string.be_first_to_follow_workout, true, R.string.me_follow);
        }
    }

    /**
     * GONE removes the panel from layout, unlike the INVISIBLE used by setViewForNumFriends.
     */
    public void setVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Called with the Type recorded by the last setView method when the action button is clicked.
     */
    public interface OnButtonClickListener {
        void onComicViewButtonClicked(Type type);
    }
}
