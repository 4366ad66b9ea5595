/*
 * Binds a person row with an avatar, a full name and a caller-supplied subtitle, and routes taps
 * to one of two listener callbacks. The whole row and its avatar share this item as their click
 * listener. onClick sends avatar taps to onProfileImageClicked with the picture URL, and every
 * other tap to onPersonClicked with the profile.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;

import org.jetbrains.annotations.NotNull;

public class ChallengeProfileItem extends AdapterItem<FriendsListItemView> implements View.OnClickListener {

    public interface OnPersonClickedListener {
        void onPersonClicked(ROShortProfile profile);
        void onProfileImageClicked(String imageUrl);
    }

    public OnPersonClickedListener listener;
    public ROShortProfile profile;
    public String subtitle;

    public ChallengeProfileItem(ROShortProfile profile, String subtitle, OnPersonClickedListener listener) {
        this.listener = listener;
        this.profile = profile;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public FriendsListItemView getNewView(@NotNull ViewGroup parent) {
        return new FriendsListItemView(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull FriendsListItemView view) {
        view.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.TITLE,
                FriendsListItemView.ListOptions.SUBTITLE);

        view.setOnClickListener(this);
        view.getAvatar().setOnClickListener(this);

        view.setAvatar(profile.getProfilePicture());
        view.setTitle(profile.getFullName());
        view.setSubtitle(subtitle);
    }

    @Override
    public void onClick(View v) {
        // A tap counts as an avatar tap only when a view is bound and the tapped view's id matches
        // the avatar's. If getView() is null, the tap falls through to onPersonClicked.
        if (getView() != null && v.getId() == getView().getAvatar().getId()) {
            // Both branches check the listener, so a null listener makes any tap a no-op.
            if (listener != null) {
                listener.onProfileImageClicked(profile.getProfilePicture());
            }
        } else {
            if (listener != null) {
                listener.onPersonClicked(profile);
            }
        }
    }
}
