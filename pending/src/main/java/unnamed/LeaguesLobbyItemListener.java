/*
 * Single listener object that the leagues lobby screen registers for list clicks, reaction badges,
 * the comment input, the comic view button and comment reports. Most callbacks forward straight to
 * the fragment's lobby view model. Workout and achievement lookups read the fragment's Realm
 * through manager objects. Navigation goes through the fragment's base activity and parent
 * fragment manager. Each handler that calls getClass on a parameter uses it as a null check, so a
 * null argument throws NullPointerException before any work is done.
 */
package unnamed;

import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.legacy.model.entities.Activity;
import com.zenveria.seven.model.entities.LobbyActivity;
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.legacy.ui.customview.comic.ComicView;
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView;
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog;
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment;
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment;
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter;
import com.zenveria.seven.ui.viewmodels.Referrer;

public final class LeaguesLobbyItemListener implements LobbyItemsAdapter.OnLobbyItemClickListener, LobbyItemsAdapter.OnLobbyItemDoubleClickListener, LobbyItemsAdapter.OnReactionBadgeClickListener, AddCommentView.SendListener, AddCommentView.OnReplyDismissedListener, AddCommentView.OnTryAgainClickListener, ComicView.OnButtonClickListener, ReportCommentBottomSheetDialog.OnActionReportListener, LobbyItemsAdapter.GetWorkoutNameUseCase, AddCommentView.UsernameTypingListener, LobbyItemsAdapter.OnLobbyItemLongClickListener, LobbyItemsAdapter.GetAchievementFromRemoteUseCase {
    /**
     * Fragment that supplies the view model, Realm, base activity and fragment manager to every
     * callback.
     */
    public final LeaguesLobbyFragment fragment;

    public LeaguesLobbyItemListener(LeaguesLobbyFragment leaguesLobbyFragment) {
        this.fragment = leaguesLobbyFragment;
    }

    /**
     * Maps a remote achievement to the locally stored one with the same backend id.
     */
    @Override
    public final Achievement getAchievementFromRemote(ROAchievement rOAchievement) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        rOAchievement.getClass();
        Achievement achievementByBackendId = AchievementManager.newInstance(this.fragment.getRealm()).getAchievementByBackendId(rOAchievement.getBackendId());
        // Throws NullPointerException when no local achievement matches, so callers never receive
        // null.
        achievementByBackendId.getClass();
        return achievementByBackendId;
    }

    /**
     * Returns the local workout's name for a backend id, or an empty string when the workout is
     * not found or its name is null; for example, an unknown id yields "".
     */
    @Override
    public final String getWorkoutName(int i) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        RealmWorkout workoutByBackendId = WorkoutManager.newInstance(this.fragment.getRealm()).getWorkoutByBackendId(i);
        if (workoutByBackendId != null) {
            String name = workoutByBackendId.getName();
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /**
     * Triggers a full data reload, the same reload that onTryAgain triggers.
     */
    @Override
    public final void onComicViewButtonClicked(Object button) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        this.fragment.getLobbyViewModel().fetchAllData();
    }

    /**
     * Opens the feed detail screen for the clicked item.
     */
    @Override
    public final void onLobbyItemClick(LobbyActivity lobbyActivity) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        lobbyActivity.getClass();
        // The argument array holds the item id as a string first, then the leagues-lobby referrer
        // value.
        WorkoutBrowsableActivity.startActivity(this.fragment.getBaseActivity(), InnerFragmentType.FEED_DETAIL_BY_ID, new String[]{String.valueOf(lobbyActivity.getId()), Referrer.LEAGUES_LOBBY.getValue()});
    }

    /**
     * Toggles the user's reaction: if a reaction already exists it is deleted, otherwise a LIKE is
     * added. The cast throws ClassCastException for LobbyActivity types other than
     * LeagueLobbyActivity.
     */
    @Override
    public final void onLobbyItemDoubleClick(LobbyActivity lobbyActivity) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        lobbyActivity.getClass();
        if (lobbyActivity.getUserReactionType() != null) {
            this.fragment.getLobbyViewModel().deleteReaction((LeagueLobbyActivity) lobbyActivity);
        } else {
            this.fragment.getLobbyViewModel().addReaction((LeagueLobbyActivity) lobbyActivity, ROReactionType.LIKE);
        }
    }

    /**
     * Shows the reaction and comment action dialog for an item unless the item's author is
     * blocked.
     */
    @Override
    public final void onLobbyItemLongClick(LobbyActivity lobbyActivity, boolean isOwnItem) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        lobbyActivity.getClass();
        LeagueLobbyActivity leagueLobbyActivity = (LeagueLobbyActivity) lobbyActivity;
        // Items from a blocked connection get no dialog at all.
        if (leagueLobbyActivity.getProfile().getConnection().getConnectionStatus() != ROConnectionStatus.BLOCKED) {
            CommentReactionDialog newInstance;
            // Comment items pass their resource to the dialog; other items build it from the
            // current reaction alone.
            if (leagueLobbyActivity.getActivity() instanceof Activity.CommentActivity) {
                newInstance = CommentReactionDialog.Companion.newInstance(((Activity.CommentActivity) leagueLobbyActivity.getActivity()).getResource(), ROReactionType.getForRemoteValue(leagueLobbyActivity.getUserReactionType()), isOwnItem);
            } else {
                newInstance = CommentReactionDialog.Companion.newInstance(ROReactionType.getForRemoteValue(leagueLobbyActivity.getUserReactionType()), isOwnItem);
            }
            // Each of the four dialog actions gets its own LeagueCommentListener, all bound to the
            // same fragment and item.
            newInstance.setOnReplyClickListener(new LeagueCommentListener(this.fragment, leagueLobbyActivity));
            newInstance.setOnMoreClickListener(new LeagueCommentListener(this.fragment, leagueLobbyActivity));
            newInstance.setOnHideClickListener(new LeagueCommentListener(this.fragment, leagueLobbyActivity));
            newInstance.setOnReactionSelectedListener(new LeagueCommentListener(this.fragment, leagueLobbyActivity));
            // The dialog is shown before it subscribes to the activity's touch events.
            newInstance.show(this.fragment.getParentFragmentManager(), null);
            BaseActivity baseActivity = this.fragment.getBaseActivity();
            // Throws NullPointerException when the fragment has no base activity, after the dialog
            // has already been shown.
            baseActivity.getClass();
            newInstance.subscribeToActivityTouchEvent(baseActivity);
        }
    }

    /**
     * Opens a bottom sheet listing the reactions for the item's league feed id.
     */
    @Override
    public final void onReactionBadgeClick(LobbyActivity lobbyActivity) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        lobbyActivity.getClass();
        this.fragment.getBaseActivity().openBottomSheet(FriendsFollowingFollowersFragment.Companion.newInstanceForLeagueLobbyActivityReactions(((LeagueLobbyActivity) lobbyActivity).getLeagueFeedId(), true));
    }

    /**
     * Tells the view model that the pending reply was dismissed.
     */
    @Override
    public final void onReplyDismissed() {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        this.fragment.getLobbyViewModel().onDismissReply();
    }

    /**
     * Both the reason and the comment must be non-null; they are passed on unchanged.
     */
    @Override
    public final void onReport(ROReportReason rOReportReason, ROComment rOComment) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        rOReportReason.getClass();
        rOComment.getClass();
        this.fragment.getLobbyViewModel().onReportComment(rOReportReason, rOComment);
    }

    /**
     * Only null text is rejected here; empty text still goes to sendComment.
     */
    @Override
    public final void onSendPressed(String str) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        str.getClass();
        this.fragment.getLobbyViewModel().sendComment(str);
    }

    /**
     * Retry reloads all lobby data.
     */
    @Override
    public final void onTryAgain() {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        this.fragment.getLobbyViewModel().fetchAllData();
    }

    /**
     * The typed text is not null-checked before it is passed on.
     */
    @Override
    public final void onUsernameTyping(String str) {
        LeaguesLobbyFragment.Companion companion = LeaguesLobbyFragment.Companion;
        this.fragment.getLobbyViewModel().onAddCommentUsernameTyping(str);
    }
}
