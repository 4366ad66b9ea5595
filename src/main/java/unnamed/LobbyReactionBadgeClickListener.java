/*
 * Forwards taps on a lobby item's reaction badge to the adapter's badge listener, passing the
 * lobby activity bound when this listener was created. The variant byte picks one of four
 * branches, each tied by name to a view holder type: achievement for 0, comment for 1, external
 * session for 2, and the session holder for any other value.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.model.entities.LobbyActivity;
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter;

public final class LobbyReactionBadgeClickListener implements View.OnClickListener {
    public final byte variant;
    public final LobbyItemsAdapter.OnReactionBadgeClickListener listener;
    public final LobbyActivity activity;

    public LobbyReactionBadgeClickListener(LobbyItemsAdapter.OnReactionBadgeClickListener onReactionBadgeClickListener, LobbyActivity lobbyActivity, byte b) {
        this.variant = b;
        this.listener = onReactionBadgeClickListener;
        this.activity = lobbyActivity;
    }

    @Override
    public final void onClick(View v) {
        LobbyItemsAdapter.OnReactionBadgeClickListener onReactionBadgeClickListener = this.listener;
        LobbyActivity lobbyActivity = this.activity;
        // Each branch makes the same call with the same listener and activity, so what a tap does
        // is the same whatever the variant. The branches differ only in which view holder's
        // $stable value is read first.
        switch (this.variant) {
            case 0: {
                int i = LobbyItemsAdapter.ViewHolder.LobbyItemAchievementViewHolder.$stable;
                onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity);
                return;
            }
            case 1: {
                int i = LobbyItemsAdapter.ViewHolder.LobbyItemCommentViewHolder.$stable;
                onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity);
                return;
            }
            case 2: {
                int i = LobbyItemsAdapter.ViewHolder.LobbyItemExternalSessionViewHolder.$stable;
                onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity);
                return;
            }
            default: {
                int i = LobbyItemsAdapter.ViewHolder.LobbyItemSevenSessionViewHolder.$stable;
                onReactionBadgeClickListener.onReactionBadgeClick(lobbyActivity);
                return;
            }
        }
    }
}
