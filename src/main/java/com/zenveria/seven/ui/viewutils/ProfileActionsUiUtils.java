/*
 * Static mappings between profile action kinds, their localized labels and the button states of
 * the friends list and the profile header. Labels come from string resources, and
 * getActionTypeForLabel reverses getLabelForAction by scanning the action enum. ListType and Type
 * convert through FOLLOW, UNFOLLOW, UNBLOCK and REMOVE_FOLLOWING_REQUEST, plus the challenge
 * cases. Values with no mapping fall back to DO_NOT_SHOW, NONE or an empty label.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.customview.friends.FriendsFollowButton;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeader;
import com.zenveria.seven.ui.viewmodels.ProfileActions;

import java.util.List;

public class ProfileActionsUiUtils {
    @NonNull
    public static ProfileActions.Type getActionTypeForLabel(Context context, String actionLabel){
        for (ProfileActions.Type type : ProfileActions.Type.values()){
            if (getLabelForAction(context, type).equals(actionLabel)) {
                return type;
            }
        }
        return ProfileActions.Type.DO_NOT_SHOW;
    }

    public static FriendsFollowButton.ButtonType getFriendsFollowButtonTypeForAction(ProfileActions.ListType actionType) {
        // The button shows the current relation rather than the action. For example, UNFOLLOW
        // shows FOLLOWING, UNBLOCK shows BLOCKED and REMOVE_FOLLOWING_REQUEST shows PENDING. A
        // null actionType throws NullPointerException at the switch.
        switch (actionType) {
            case FOLLOW:
                return FriendsFollowButton.ButtonType.FOLLOW;
            case UNFOLLOW:
                return FriendsFollowButton.ButtonType.FOLLOWING;
            case UNBLOCK:
                return FriendsFollowButton.ButtonType.BLOCKED;
            case REMOVE_FOLLOWING_REQUEST:
                return FriendsFollowButton.ButtonType.PENDING;
            case CHALLENGE_IN_PROGRESS:
                return FriendsFollowButton.ButtonType.CHALLENGE_IN_PROGRESS;
            case CHALLENGE_REQUEST:
                return FriendsFollowButton.ButtonType.CHALLENGE_START;
            default:
                return FriendsFollowButton.ButtonType.NONE;
        }
    }

    /**
     * Types not listed, such as DO_NOT_SHOW or CREATE_CHALLENGE_INVITE, get "", which also matters
     * for the reverse lookup in getActionTypeForLabel.
     */
    public static String getLabelForAction(Context context, ProfileActions.Type actionType){
        switch (actionType){
            case FOLLOW:
                return context.getString(R.string.me_follow);
            case UNFOLLOW:
                return context.getString(R.string.me_unfollow);
            case UNBLOCK:
                return context.getString(R.string.me_unblock);
            case REMOVE_FOLLOWING_REQUEST:
                return context.getString(R.string.remove);
            case BLOCKED_BY:
                return context.getString(R.string.me_blocked);
            case EDIT:
                return context.getString(R.string.me_edit);
            case SIGN_UP:
                return context.getString(R.string.sign_up);
            case REPORT:
                return context.getString(R.string.action_report);
            case BLOCK:
                return context.getString(R.string.me_block);
            case ACCEPT_FOLLOWER_REQUEST:
                return context.getString(R.string.accept);
            case DECLINE_FOLLOWER_REQUEST:
                return context.getString(R.string.decline);
            case WITHDRAW_CHALLENGE_INVITE:
                return context.getString(R.string.withdraw_invite);
            default:
                return "";
        }
    }

    /**
     * Only four primary actions have a list counterpart. Others, such as EDIT, BLOCKED_BY or
     * SIGN_UP, become DO_NOT_SHOW, so list rows show no primary button for them.
     */
    public static ProfileActions.ListType getPrimaryListAction(ProfileActions profileActions){
        switch (getPrimaryProfileAction(profileActions)){
            case FOLLOW:
                return ProfileActions.ListType.FOLLOW;
            case UNFOLLOW:
                return ProfileActions.ListType.UNFOLLOW;
            case UNBLOCK:
                return ProfileActions.ListType.UNBLOCK;
            case REMOVE_FOLLOWING_REQUEST:
                return ProfileActions.ListType.REMOVE_FOLLOWING_REQUEST;
            default:
                return ProfileActions.ListType.DO_NOT_SHOW;
        }
    }

    public static ProfileActions.Type getPrimaryProfileAction(ProfileActions profileActions){
        return profileActions.getPrimaryAction();
    }

    /**
     * Covers more cases than the list mapping: BLOCKED_BY, EDIT and SIGN_UP get header buttons
     * here but map to DO_NOT_SHOW in getPrimaryListAction.
     */
    public static ProfileHeader.ButtonStatusOption getProfileRelationButtonForAction(ProfileActions.Type actionType){
        switch (actionType){
            case FOLLOW:
                return ProfileHeader.ButtonStatusOption.FOLLOW;
            case UNFOLLOW:
                return ProfileHeader.ButtonStatusOption.FOLLOWING;
            case UNBLOCK:
                return ProfileHeader.ButtonStatusOption.UNBLOCK;
            case REMOVE_FOLLOWING_REQUEST:
                return ProfileHeader.ButtonStatusOption.PENDING;
            case BLOCKED_BY:
                return ProfileHeader.ButtonStatusOption.BLOCKED;
            case EDIT:
                return ProfileHeader.ButtonStatusOption.EDIT_PROFILE;
            case SIGN_UP:
                return ProfileHeader.ButtonStatusOption.SIGN_UP;
            default:
                return ProfileHeader.ButtonStatusOption.DO_NOT_SHOW;
        }
    }

    public static List<ProfileActions.Type> getSecondaryProfileActions(ProfileActions profileActions){
        return profileActions.getSecondaryActions();
    }

    /**
     * Reverses getPrimaryListAction for the four relation values, so Type.UNFOLLOW goes to
     * ListType.UNFOLLOW and back to Type.UNFOLLOW. The challenge list states map to the invite
     * action to perform: CHALLENGE_REQUEST gives CREATE_CHALLENGE_INVITE, and
     * CHALLENGE_IN_PROGRESS gives WITHDRAW_CHALLENGE_INVITE.
     */
    public static ProfileActions.Type getTypeByListType(ProfileActions.ListType type) {
        switch (type) {
            case FOLLOW:
                return ProfileActions.Type.FOLLOW;
            case UNFOLLOW:
                return ProfileActions.Type.UNFOLLOW;
            case UNBLOCK:
                return ProfileActions.Type.UNBLOCK;
            case REMOVE_FOLLOWING_REQUEST:
                return ProfileActions.Type.REMOVE_FOLLOWING_REQUEST;
            case CHALLENGE_REQUEST:
                return ProfileActions.Type.CREATE_CHALLENGE_INVITE;
            case CHALLENGE_IN_PROGRESS:
                return ProfileActions.Type.WITHDRAW_CHALLENGE_INVITE;
            default:
                return ProfileActions.Type.DO_NOT_SHOW;
        }
    }
}
