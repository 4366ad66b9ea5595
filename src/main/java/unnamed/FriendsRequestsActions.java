/*
 * Runs one of three FriendsRequestsFragment actions as a Kotlin Function0, chosen by tag. Tag 0
 * performs a back press on the base activity, and tag 1 asks the view model to start a friend
 * invite with that activity. Any other tag asks the view model to accept all friend requests. Each
 * branch returns Unit.INSTANCE.
 */
package unnamed;

import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FriendsRequestsActions implements Function0 {
    public final byte tag;
    public final FriendsRequestsFragment fragment;

    public FriendsRequestsActions(FriendsRequestsFragment friendsRequestsFragment, byte tag) {
        this.tag = tag;
        this.fragment = friendsRequestsFragment;
    }

    @Override
    public final Object invoke() {
        byte tag = this.tag;
        FriendsRequestsFragment friendsRequestsFragment = this.fragment;
        switch (tag) {
            case 0: {
                FriendsRequestsFragment.Companion companion = FriendsRequestsFragment.Companion;
                friendsRequestsFragment.getBaseActivity().onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                FriendsRequestsFragment.Companion companion = FriendsRequestsFragment.Companion;
                // getBaseActivity and getViewModel are called on each invocation, not when the
                // action is built.
                friendsRequestsFragment.getViewModel().onInviteFriendClicked(friendsRequestsFragment.getBaseActivity());
                return Unit.INSTANCE;
            }
            default: {
                FriendsRequestsFragment.Companion companion = FriendsRequestsFragment.Companion;
                friendsRequestsFragment.getViewModel().onAcceptAllFriendsRequestsClicked();
                return Unit.INSTANCE;
            }
        }
    }
}
