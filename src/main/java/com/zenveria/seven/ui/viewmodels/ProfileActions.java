/*
 * Decides which actions to offer on a profile, using flags on an ROProfile plus a caller-supplied
 * blocked flag. build tests the cases in priority order (own profile, isPerigee, blocked-by,
 * blocked, then the follow relationship) and returns at the first that applies. It fills one
 * primary action and an ordered secondary list, which the getters then expose.
 */
package com.zenveria.seven.ui.viewmodels;

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;

import java.util.ArrayList;
import java.util.List;

public class ProfileActions {

    public enum Type {
        FOLLOW, UNFOLLOW, BLOCK, REPORT, UNBLOCK, BLOCKED_BY, ACCEPT_FOLLOWER_REQUEST, DECLINE_FOLLOWER_REQUEST, REMOVE_FOLLOWING_REQUEST, EDIT, SIGN_UP,
        LOGIN, CREATE_CHALLENGE_INVITE, WITHDRAW_CHALLENGE_INVITE, DO_NOT_SHOW
    }

    public enum ListType {
        FOLLOW, UNFOLLOW, UNBLOCK, REMOVE_FOLLOWING_REQUEST, DO_NOT_SHOW, CHALLENGE_REQUEST, CHALLENGE_IN_PROGRESS
    }

    private Type primaryAction;

    /**
     * build only ever appends to this list and never clears it, so each instance should be built
     * once; a second build call stacks new actions onto the old ones.
     */
    private List<Type> secondaryActions = new ArrayList<>();

    public ProfileActions build(ROProfile profile, boolean isBlocked) {

        if (profile.isMe()) {
            if (isBlocked) {
                primaryAction = Type.BLOCKED_BY;
                secondaryActions.add(Type.EDIT);
            } else {
                primaryAction = Type.SIGN_UP;
            }
            return this;
        }

        if (profile.isPerigee()) {
            primaryAction = Type.DO_NOT_SHOW;
            return this;
        }

        if (profile.isBlockedBy()) {
            primaryAction = Type.BLOCKED_BY;
            secondaryActions.add(Type.REPORT);
            // The second secondary action flips between UNBLOCK and BLOCK depending on whether
            // this profile is also blocked.
            secondaryActions.add(profile.isBlocked() ? Type.UNBLOCK : Type.BLOCK);
            return this;
        }

        if (profile.isBlocked()) {
            primaryAction = Type.UNBLOCK;
            secondaryActions.add(Type.REPORT);
            return this;
        }

        if (profile.isFollowing()) {
            secondaryActions.add(Type.UNFOLLOW);
        }
        // A pending outgoing request takes precedence, so a stranger with a request shows
        // REMOVE_FOLLOWING_REQUEST instead of FOLLOW.
        if (profile.isRequestedToFollow()) {
            secondaryActions.add(Type.REMOVE_FOLLOWING_REQUEST);
        } else if (profile.isStranger()) {
            secondaryActions.add(Type.FOLLOW);
        }
        if (profile.isRequestingToFollow()) {
            secondaryActions.add(Type.ACCEPT_FOLLOWER_REQUEST);
            secondaryActions.add(Type.DECLINE_FOLLOWER_REQUEST);
        }

        secondaryActions.add(Type.REPORT);
        secondaryActions.add(Type.BLOCK);

        // REPORT and BLOCK are always added just above, so the list is never empty here. Example:
        // a followed profile with no pending request either way, not marked as a stranger, builds
        // [UNFOLLOW, REPORT, BLOCK]. UNFOLLOW becomes primary, and REPORT and BLOCK stay
        // secondary.
        primaryAction = secondaryActions.remove(0);

        return this;
    }

    public Type getPrimaryAction() {
        return primaryAction;
    }

    public List<Type> getSecondaryActions() {
        return secondaryActions;
    }

}
