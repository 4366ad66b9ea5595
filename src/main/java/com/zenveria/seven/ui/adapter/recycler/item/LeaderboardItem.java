/*
 * Binds one ROProfile into a FriendsListItemView set up with avatar, club indicator, title,
 * subtitle and extra-text options. The rank is the position supplied by the caller and is not
 * computed here; value is shown exactly as given. The item itself is the click listener for both
 * the whole row and its avatar. onClick tells the two apart by comparing the clicked view with
 * getView(), so any view other than the row counts as the avatar.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;

/**
 * One ranked row of the friends leaderboard: rank and name, @username, and the value the board is
 * sorted by. A tap on the avatar opens the picture, a tap elsewhere opens the profile.
 */
public class LeaderboardItem extends AdapterItem<FriendsListItemView> implements View.OnClickListener {

    public interface OnProfileImageClickListener {
        void onProfileImageClicked(String imageUrl);
    }

    public interface OnPersonClickListener {
        void onPersonClicked(ROProfile profile);
    }

    /**
     * Printed before the name, so a position of 3 gives a title that starts with "3. ".
     */
    public final int position;
    public final ROProfile profile;
    public final String value;
    /**
     * Either listener may be null; a tap whose listener is missing is ignored.
     */
    private final OnProfileImageClickListener imageClickListener;
    private final OnPersonClickListener personClickListener;

    public LeaderboardItem(int position, @NonNull ROProfile profile, String value,
                           OnProfileImageClickListener imageClickListener, OnPersonClickListener personClickListener) {
        this.position = position;
        this.profile = profile;
        this.value = value;
        this.imageClickListener = imageClickListener;
        this.personClickListener = personClickListener;
    }

    @NonNull
    @Override
    public FriendsListItemView getNewView(@NonNull ViewGroup parent) {
        FriendsListItemView view = new FriendsListItemView(parent.getContext());
        // The row is full width and as tall as its content inside the RecyclerView.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onViewBound(@NonNull FriendsListItemView view) {
        view.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR,
                FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE, FriendsListItemView.ListOptions.ADDITIONAL_TEXT);
        view.setAvatar(profile.getProfilePicture());
        view.setSevenClubIndicatorVisibility(profile.isClubMember());
        view.setTitle(position + ". " + profile.getFullName());
        view.setSubtitle("@" + profile.getUsername());
        view.setAdditionalText(value);
        // The same listener object is set on the row and on its avatar, so onClick has to work out
        // which of the two was tapped.
        view.setOnClickListener(this);
        view.getAvatar().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The avatar is the only other view this item listens to, so every other click is treated
        // as an avatar tap.
        if (v == getView()) {
            if (personClickListener != null) personClickListener.onPersonClicked(profile);
        } else if (imageClickListener != null) {
            // The address reported is the same one the avatar was loaded from during binding.
            imageClickListener.onProfileImageClicked(profile.getProfilePicture());
        }
    }
}
