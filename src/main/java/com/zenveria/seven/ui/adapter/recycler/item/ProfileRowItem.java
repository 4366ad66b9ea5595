/*
 * Binds one person's profile into a friends-list row and routes taps on its buttons, avatar or
 * body to optional listeners. The item is set up through chained with... setters after
 * construction. onViewBound then lays out the row according to ActionType, computes the relation
 * state stored in listType and wires this item as the click handler of each interactive part.
 * onClick matches the tapped view's id against the row's parts and calls the matching listener.
 * The actionHandled flag, shared by both methods, lets accept, cancel or relation taps act only
 * once per binding.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsListItemView;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ProfileRowItem extends AdapterItem<FriendsListItemView> implements View.OnClickListener {

    /**
     * Selects the row's layout and buttons in onViewBound; see the ActionType enum.
     */
    public ActionType actionType;
    public ROProfile profile;
    /**
     * Defaults to UNKNOWN in the constructor so the subtitle check in onViewBound and the relation
     * callback have a value even when withFollowingSource is never called.
     */
    public FriendsFollowing.FollowingSource followingSource;
    /**
     * Used only when followingSource is SUGGESTED_INDIRECTLY, where it fills the "followed by"
     * subtitle.
     */
    public ROProfile followedByProfile;
    public OnRelationStatusClickListener relationStatusListener;
    public OnPersonClickedListener personClickListener;
    public OnPendingRequestClickListener pendingRequestListener;
    /**
     * Derived in onViewBound rather than passed in, then handed to the relation listener on a
     * follow-button tap.
     */
    public ProfileActions.ListType listType;
    /**
     * Set after an accept, cancel or relation-button tap so repeat taps are ignored; cleared again
     * at the end of each onViewBound.
     */
    public boolean actionHandled = false;

    public ProfileRowItem(@NonNull ActionType actionType, @NonNull ROProfile profile) {
        this.actionType = actionType;
        this.profile = profile;
        this.followingSource = FriendsFollowing.FollowingSource.UNKNOWN;
    }

    /**
     * The with... methods return this so they can be chained after the constructor. Any of them
     * may be skipped, leaving that listener null so the matching tap only plays the tap sound.
     */
    public ProfileRowItem withFollowingSource(FriendsFollowing.FollowingSource followingSource) {
        this.followingSource = followingSource;
        return this;
    }

    public ProfileRowItem withFollowedBy(ROProfile followedBy) {
        this.followedByProfile = followedBy;
        return this;
    }

    public ProfileRowItem withRelationStatusClickListener(OnRelationStatusClickListener relationStatusListener) {
        this.relationStatusListener = relationStatusListener;
        return this;
    }

    public ProfileRowItem withPersonClickedListener(OnPersonClickedListener personClickListener) {
        this.personClickListener = personClickListener;
        return this;
    }

    public ProfileRowItem withPendingRequestClickListener(OnPendingRequestClickListener pendingRequestListener) {
        this.pendingRequestListener = pendingRequestListener;
        return this;
    }

    @NonNull
    @Override
    public FriendsListItemView getNewView(@NotNull ViewGroup viewGroup) {
        FriendsListItemView friendsListItemView = new FriendsListItemView(viewGroup.getContext());
        friendsListItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return friendsListItemView;
    }

    @Override
    public void onViewBound(@NotNull FriendsListItemView friendsListItemView) {
        // Starts from the relation state derived from the profile; the challenge cases below
        // replace it with a fixed challenge type.
        listType = ProfileActionsUiUtils.getPrimaryListAction(new ProfileActions().build(profile, true));
        // Re-enables the row because onClick disables it after accept or cancel, and a bound view
        // can be bound again.
        friendsListItemView.setEnabled(true);

        switch (actionType) {
            case FOLLOW_FOLLOWERS:
            case BLOCKED_USERS:
                friendsListItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.SEVEN_CLUB_INDICATOR, FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE, FriendsListItemView.ListOptions.FOLLOW_STATUS_BUTTON);
                friendsListItemView.getFriendsFollowButton().setOnClickListener(this);
                // Re-enabled on each bind since a relation tap disables only this button.
                friendsListItemView.getFriendsFollowButton().setEnabled(true);
                friendsListItemView.setSevenClubIndicatorVisibility(profile.isClubMember());
                // The button's look follows the computed listType, so the same view shows a
                // different button for each relation state.
                friendsListItemView.getFriendsFollowButton().setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(listType));
                break;

            case PENDING_REQUESTS_FROM_ME:
                friendsListItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE, FriendsListItemView.ListOptions.CANCEL_ONLY);
                friendsListItemView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                break;

            case PENDING_REQUESTS_FROM_OTHERS:
                friendsListItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE, FriendsListItemView.ListOptions.ACCEPT_CANCEL);
                friendsListItemView.getAcceptCancelOptionsAccept().setEnabled(true);
                friendsListItemView.getAcceptCancelOptionsAccept().setOnClickListener(this);
                friendsListItemView.getAcceptCancelOptionsCancel().setEnabled(true);
                friendsListItemView.getAcceptCancelOptionsCancel().setOnClickListener(this);
                break;

            case CHALLENGE_REQUEST:
            case CHALLENGE_IN_PROGRESS:
                // Overrides the profile-derived value so both the button type and the relation
                // listener see the challenge state.
                listType = actionType == ActionType.CHALLENGE_REQUEST ? ProfileActions.ListType.CHALLENGE_REQUEST : ProfileActions.ListType.CHALLENGE_IN_PROGRESS;
                friendsListItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.TITLE, FriendsListItemView.ListOptions.SUBTITLE, actionType == ActionType.CHALLENGE_REQUEST ? FriendsListItemView.ListOptions.CHALLENGE_REQUEST_BUTTON : FriendsListItemView.ListOptions.CHALLENGE_PENDING_BUTTON);
                friendsListItemView.getFriendsFollowButton().setOnClickListener(this);
                // Only a challenge request can be tapped; an in-progress challenge shows a
                // disabled button.
                friendsListItemView.getFriendsFollowButton().setEnabled(actionType == ActionType.CHALLENGE_REQUEST);
                friendsListItemView.setSevenClubIndicatorVisibility(profile.isClubMember());
                friendsListItemView.getFriendsFollowButton().setButtonType(ProfileActionsUiUtils.getFriendsFollowButtonTypeForAction(listType));
                break;

            case DELETED_USER:
                // A deleted user gets only avatar and title with a placeholder image and fixed
                // text. The block below is skipped, so no click listeners are attached.
                friendsListItemView.addListOptions(FriendsListItemView.ListOptions.PROFILE_AVATAR, FriendsListItemView.ListOptions.TITLE);
                friendsListItemView.setTitle(friendsListItemView.getContext().getString(R.string.deleted_account));
                friendsListItemView.setDeletedProfileImage();
                break;
        }

        // Every other action type shares the same avatar, title, subtitle and click wiring.
        if (actionType != ActionType.DELETED_USER) {
            friendsListItemView.setOnClickListener(this);
            friendsListItemView.getAvatar().setOnClickListener(this);
            friendsListItemView.setAvatar(profile.getProfilePicture());
            friendsListItemView.setTitle(profile.getFullName());

            // For example, an indirectly suggested profile with a followed-by profile shows that
            // profile's full name through the followed_by string. Otherwise the subtitle is the
            // username with an "@" prefix.
            if (followingSource.equals(FriendsFollowing.FollowingSource.SUGGESTED_INDIRECTLY) && followedByProfile != null) {
                friendsListItemView.setSubtitle(friendsListItemView.getContext().getString(R.string.followed_by, followedByProfile.getFullName()));
            } else {
                friendsListItemView.setSubtitle("@" + profile.getUsername());
            }
        }

        // Reset last so a fresh binding accepts one new action.
        actionHandled = false;

    }

    @Override
    public void onClick(View view) {
        // Returns before the tap sound when the item has no view or an action has already been
        // taken.
        if (getView() == null || actionHandled) {
            return;
        }

        SoundManager.getInstance().playTapSound();

        // Ids are compared in this order; a tap that matches none of the buttons or the avatar
        // counts as a tap on the row body.
        if (view.getId() == getView().getAcceptCancelOptionsAccept().getId()) {
            if (pendingRequestListener != null) {
                pendingRequestListener.onAcceptClicked(profile);
            }
            // Disables the whole row, not just the button, so both accept and cancel stop
            // responding.
            getView().setEnabled(false);
            actionHandled = true;

        } else if (view.getId() == getView().getAcceptCancelOptionsCancel().getId()) {
            if (pendingRequestListener != null) {
                pendingRequestListener.onCancelClicked(profile);
            }
            getView().setEnabled(false);
            actionHandled = true;

        } else if (view.getId() == getView().getFriendsFollowButton().getId()) {
            if (relationStatusListener != null) {
                relationStatusListener.onRelationButtonClicked(profile, listType, followingSource);
            }
            // Only the button is disabled, so the row body and avatar stay tappable.
            getView().getFriendsFollowButton().setEnabled(false);
            actionHandled = true;

        } else if (view.getId() == getView().getAvatar().getId()) {
            // Avatar taps pass only the picture path, while row-body taps below pass the whole
            // profile. Neither sets actionHandled, so both can repeat.
            if (personClickListener != null) {
                personClickListener.onProfileImageClicked(profile.getProfilePicture());
            }

        } else {
            if (personClickListener != null) {
                personClickListener.onPersonClicked(profile);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileRowItem that = (ProfileRowItem) o;
        // Listeners, listType and actionHandled are left out, so two rows with the same action
        // type, profile, source and followed-by profile compare equal even with different
        // listeners.
        return actionType == that.actionType &&
                Objects.equals(profile, that.profile) && followingSource == that.followingSource &&
                Objects.equals(followedByProfile, that.followedByProfile);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal items hash alike.
        return Objects.hash(actionType, profile, followingSource, followedByProfile);
    }

    public interface OnPersonClickedListener {
        void onPersonClicked(ROProfile profile);

        void onProfileImageClicked(String imagePath);
    }

    public interface OnPendingRequestClickListener {
        void onAcceptClicked(ROProfile profile);

        void onCancelClicked(ROProfile profile);
    }

    public interface OnRelationStatusClickListener {
        /**
         * listType and followingSource tell the handler which relation state the button showed and
         * where the profile came from.
         */
        void onRelationButtonClicked(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource followingSource);
    }

    /**
     * FOLLOW_FOLLOWERS - show follow/following status between the current user and the person represented by the current row
     * PENDING_REQUESTS_FROM_ME - show a cancel option for a follow request the current user has sent to this person/profile
     * PENDING_REQUESTS_FROM_OTHERS - show Accept/Cancel button pair that allows the current user to control follow relation requests from other user profiles
     */
    public enum ActionType {
        FOLLOW_FOLLOWERS,
        PENDING_REQUESTS_FROM_ME,
        PENDING_REQUESTS_FROM_OTHERS,
        /**
         * CHALLENGE_REQUEST and CHALLENGE_IN_PROGRESS show a challenge button, enabled only for a
         * request. BLOCKED_USERS shares the FOLLOW_FOLLOWERS layout, and DELETED_USER shows a
         * placeholder row with no click handling.
         */
        CHALLENGE_REQUEST,
        CHALLENGE_IN_PROGRESS,
        BLOCKED_USERS,
        DELETED_USER
    }
}
