/*
 * Binds one profile row of the friends list adapter and turns taps on it into calls to that
 * adapter's listeners. bind picks the row's parts from the adapter's list type, fills avatar,
 * title and subtitle, and wires the inner buttons to this holder. onClick then tells the tapped
 * views apart by id. The holder keeps the bound profile, its primary action and its source, plus
 * actionSent, which blocks repeat accept, cancel or follow taps until the next bind.
 */
package com.zenveria.seven.legacy.ui.adapter.recycler.legacy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

public final class ProfileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FriendsSimpleListAdapter adapter;
    public final FriendsListItemView profileView;
    public ROProfile profile;
    public ProfileActions.ListType listType;
    public FriendsFollowing.FollowingSource followingSource;

    /**
     * Set by an accept, cancel or follow tap and cleared in bind; avatar and row taps never set
     * it.
     */
    public boolean actionSent;

    public ProfileViewHolder(FriendsSimpleListAdapter adapter, FriendsListItemView profileView) {
        super(profileView);
        this.adapter = adapter;
        this.profileView = profileView;
        // The whole row's click is wired once here. The inner buttons are wired in bind, because
        // which ones exist depends on the list type.
        profileView.setOnClickListener(this);
    }

    public void bind(FriendsSimpleListAdapter.ProfileData profileData) {
        // bind must run before any click, since onClick reads profile, listType and
        // followingSource set here.
        this.profile = profileData.profile;
        this.followingSource = profileData.source;
        // The primary action for this profile decides the follow button type and is passed
        // back with follow clicks.
        this.listType = ProfileActionsUiUtils.getPrimaryListAction(new ProfileActions().build(profile, true));

        // The adapter's ListType must be non-null here: the two-argument constructor leaves it null.
        switch (adapter.listType) {
            case BLOCKED_USERS:
            case ADD_USERS:
            case FOLLOWING_FOLLOWERS:
                // Blocked, add and following lists share one layout with a follow button; the
                // pending lists show cancel, or accept and cancel.
                profileView.addListOptions(
                        FriendsListItemView.ListOptions.PROFILE_AVATAR,
                        FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR,
                        FriendsListItemView.ListOptions.TITLE,
                        FriendsListItemView.ListOptions.SUBTITLE,
                        FriendsListItemView.ListOptions.FOLLOW_STATUS_BUTTON);
                // Follow button taps come to onClick, which passes listType and followingSource to
                // the adapter's relation listener.
                profileView.getFriendsFollowButton().setOnClickListener(this);
                profileView.setSevenClubIndicatorVisibility(profile.isClubMember());
                profileView.getFriendsFollowButton().setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(this.listType));
                break;
            case PENDING_REQUESTS_FROM_ME:
                profileView.addListOptions(
                        FriendsListItemView.ListOptions.PROFILE_AVATAR,
                        FriendsListItemView.ListOptions.TITLE,
                        FriendsListItemView.ListOptions.SUBTITLE,
                        FriendsListItemView.ListOptions.CANCEL_ONLY);
                profileView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                break;
            case PENDING_REQUESTS_FROM_OTHERS:
                // Only incoming requests show an accept button, so only this case wires it.
                profileView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR,
                        FriendsListItemView.ListOptions.TITLE,
                        FriendsListItemView.ListOptions.SUBTITLE,
                        FriendsListItemView.ListOptions.ACCEPT_CANCEL);
                profileView.getAcceptCancelOptionsAccept().setOnClickListener(this);
                profileView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                break;
        }

        profileView.getAvatar().setOnClickListener(this);
        profileView.setAvatar(profile.getProfilePicture());
        profileView.setTitle(profile.getFullName());

        // The "followed by" subtitle needs both an indirect suggestion and a recommender;
        // otherwise the row shows "@" plus the username.
        if (followingSource.equals(FriendsFollowing.FollowingSource.SUGGESTED_INDIRECTLY) && profileData.referrerProfile != null) {
            profileView.setSubtitle(adapter.getContext().getString(R.string.followed_by, profileData.referrerProfile.getFullName()));
        } else {
            profileView.setSubtitle("@" + profile.getUsername());
        }

        // Reset on every bind, so a recycled or rebound holder accepts clicks again.
        profileView.setEnabled(true);
        actionSent = false;
    }

    @Override
    public void onClick(View v) {
        // Skips taps on a holder that is no longer tied to an adapter position, for example while
        // its item is being removed.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // Once an accept, cancel or follow click has been sent, later clicks on this row are
        // ignored until the next bind.
        if (actionSent) return;

        // The inner views are checked first. A tap that matches none of accept, cancel, follow or
        // avatar falls to the last branch and counts as a tap on the row.
        if (v.getId() == profileView.getAcceptCancelOptionsAccept().getId()) {
            if (adapter.pendingRequestClickListener != null) {
                adapter.pendingRequestClickListener.onAcceptClicked(profile);
            }
            // Accept and cancel disable the whole row, while follow disables only its button. In
            // each case the tap counts as sent even when the adapter has no listener set.
            profileView.setEnabled(false);
            actionSent = true;
        } else if (v.getId() == profileView.getAcceptCancelOptionsCancel().getId()) {
            if (adapter.pendingRequestClickListener != null) {
                adapter.pendingRequestClickListener.onCancelClicked(profile);
            }
            profileView.setEnabled(false);
            actionSent = true;
        } else if (v.getId() == profileView.getFriendsFollowButton().getId()) {
            if (adapter.relationStatusClickListener != null) {
                adapter.relationStatusClickListener.onRelationButtonClicked(profile, this.listType, followingSource);
            }
            profileView.getFriendsFollowButton().setEnabled(false);
            actionSent = true;
        } else if (v.getId() == profileView.getAvatar().getId()) {
            // Avatar taps pass only the picture, not the profile, and do not lock the row.
            if (adapter.personClickedListener != null) {
                adapter.personClickedListener.onProfileImageClicked(profile.getProfilePicture());
            }
        } else if (adapter.personClickedListener != null) {
            adapter.personClickedListener.onPersonClicked(profile);
        }
    }
}
