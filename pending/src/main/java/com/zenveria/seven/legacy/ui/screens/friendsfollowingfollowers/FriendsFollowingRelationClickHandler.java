/*
 * Turns a tap on a profile row's relation button into a social action for the friends, following
 * and followers screen. The adapter's list type is first mapped to a ProfileActions.Type, and that
 * type picks one branch: follow, unfollow, report, block, unblock, accept or decline a follower
 * request, withdraw a sent request, edit one's own profile, or send a challenge invite. Most
 * branches pass a SocialCoordinator command and the profile id to the ApiCoordinator. Reporting
 * opens a reason dialog, editing opens an activity, and only the follow branch also sends an
 * analytics event.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers;

import android.os.Bundle;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.social.FriendsFollowing;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment;
import com.zenveria.seven.ui.viewmodels.ProfileActions;
import com.zenveria.seven.ui.viewutils.ProfileActionsUiUtils;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

import unnamed.ReportReasonListener;

public final class FriendsFollowingRelationClickHandler implements ProfilesAdapter.OnRelationStatusClickListener {
    /**
     * Fragment that owns the list; it supplies the activity, arguments, strings, fragment manager
     * and API coordinator that the branches below use.
     */
    public final FriendsFollowingFollowersFragment $fragment;

    public FriendsFollowingRelationClickHandler(FriendsFollowingFollowersFragment friendsFollowingFollowersFragment) {
        this.$fragment = friendsFollowingFollowersFragment;
    }

    @Override // com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers.ProfilesAdapter.OnRelationStatusClickListener
    public final void onRelationButtonClick(ROProfile profile, ProfileActions.ListType listType, FriendsFollowing.FollowingSource source) {
        ProfileActions.Type typeByListType = ProfileActionsUiUtils.getTypeByListType(listType);
        final FriendsFollowingFollowersFragment friendsFollowingFollowersFragment = this.$fragment;
        ApiCoordinator apiCoordinatorInstance = ApiCoordinator.getInstance(friendsFollowingFollowersFragment.getBaseActivity());
        // The mapping table turns the type's ordinal into a case number. A null type becomes -1
        // and falls to default, so the tap does nothing, and any mapped value without its own case
        // is ignored the same way.
        switch (typeByListType == null ? -1 : FriendsFollowingFollowersFragment.WhenMappings.$EnumSwitchMapping$1[typeByListType.ordinal()]) {
            case 1:
                Timber.Forest.d("follow user %s", profile.getUsername());
                apiCoordinatorInstance.initCommand(SocialCoordinator.Command.FOLLOW, profile.getId());
                AnalyticsController instance = AnalyticsController.Companion_2.getInstance();
                // The follow event's source can be overridden by the screen's TYPE_ARG argument. A
                // missing argument, or one that is not a ProfilesType, gives -1 and keeps the
                // caller's source. A mapped value of 7 forces LIVE_SESSION, and 9 forces ARENA.
                Bundle arguments = friendsFollowingFollowersFragment.getArguments();
                Serializable serializable = arguments != null ? arguments.getSerializable("TYPE_ARG") : null;
                FriendsFollowingFollowersFragment.ProfilesType profilesType = serializable instanceof FriendsFollowingFollowersFragment.ProfilesType
                        ? (FriendsFollowingFollowersFragment.ProfilesType) serializable : null;
                int i = profilesType == null ? -1 : FriendsFollowingFollowersFragment.WhenMappings.$EnumSwitchMapping$0[profilesType.ordinal()];
                if (i != 7) {
                    if (i == 9) {
                        source = FriendsFollowing.FollowingSource.ARENA;
                    }
                } else {
                    source = FriendsFollowing.FollowingSource.LIVE_SESSION;
                }
                // Sent after the follow command is queued, and it records the source as possibly
                // overridden above, not always the one passed in.
                instance.sendEvent(new FriendsFollowing(source));
                return;
            case 2:
                Timber.Forest.d("unfollow user %s", profile.getUsername());
                apiCoordinatorInstance.initCommand(SocialCoordinator.Command.UNFOLLOW, profile.getId());
                return;
            case 3:
                final ROReportType rOReportType = ROReportType.PROFILE;
                final String id = profile.getId();
                // The report dialog is only built while the fragment is valid, since it needs
                // strings and the fragment manager. Otherwise the tap is dropped without any
                // feedback.
                if (friendsFollowingFollowersFragment.isValid()) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(friendsFollowingFollowersFragment.getString(R.string.reason_offensive));
                    arrayList.add(friendsFollowingFollowersFragment.getString(R.string.reason_spam_scam));
                    // The dialog title is built from the report type's display name, and the list
                    // shows the offensive reason first and the spam or scam reason second.
                    RecyclerSimpleDialog simpleDialog = RecyclerSimpleDialog.newInstance(friendsFollowingFollowersFragment.getString(R.string.why_are_you_reporting, rOReportType.getReportName(friendsFollowingFollowersFragment.getBaseActivity())), arrayList);
                    // The listener is given the fragment, the PROFILE report type and the profile
                    // id captured above, so a chosen reason is reported against this profile.
                    simpleDialog.setOnItemClickedListener(new ReportReasonListener(friendsFollowingFollowersFragment, rOReportType, id, (byte) 9));
                    simpleDialog.show(friendsFollowingFollowersFragment.requireFragmentManager(), "report_reason");
                    return;
                }
                return;
            case 4:
                // A profile that is neither a stranger nor blocking the user gets BLOCK_EXISTING.
                // A stranger, or a profile that already blocks the user, gets plain BLOCK.
                if (!profile.isStranger() && !profile.isBlockedBy()) {
                    apiCoordinatorInstance.initCommand(SocialCoordinator.Command.BLOCK_EXISTING, profile.getId());
                    return;
                } else {
                    apiCoordinatorInstance.initCommand(SocialCoordinator.Command.BLOCK, profile.getId());
                    return;
                }
            case 5:
                Timber.Forest.d("unblock user %s", profile.getUsername());
                apiCoordinatorInstance.initCommand(SocialCoordinator.Command.UNBLOCK, profile.getId());
                return;
            case 7:
                Timber.Forest.d("accept follower request from user %s", profile.getUsername());
                apiCoordinatorInstance.initCommand(SocialCoordinator.Command.ACCEPT_INVITE, profile.getId());
                return;
            case 8:
                Timber.Forest.d("decline follower request from user %s", profile.getUsername());
                apiCoordinatorInstance.initCommand(SocialCoordinator.Command.DECLINE_PENDING_INVITE, profile.getId());
                return;
            case 9:
                Timber.Forest.d("remove following request to user %s", profile.getUsername());
                apiCoordinatorInstance.initCommand(SocialCoordinator.Command.DELETE_PENDING_REQUEST, profile.getId());
                return;
            case 10:
                // Opens the settings edit-profile screen in a new activity instead of sending a
                // command; the tapped profile is not used here.
                WorkoutBrowsableActivity.startActivity(friendsFollowingFollowersFragment.getBaseActivity(), InnerFragmentType.SETTINGS_EDIT_PROFILE);
                return;
            case 13:
                // Unlike the other branches, this one goes through the fragment's own coordinator
                // and uses the four-argument initCommand, passing null for both extra arguments.
                friendsFollowingFollowersFragment.getApiCoordinator().initCommand(SocialCoordinator.Command.CHALLENGE_INVITE, profile.getId(), null, null);
                return;
            default:
                return;
        }
    }
}
