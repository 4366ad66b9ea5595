/*
 * Routes clicks from lobby text views, whether on an earned achievement or a completed workout, to
 * the adapter's item click listener together with the stored LobbyActivity. One object serves both
 * listener interfaces. Either callback ends in the same onLobbyItemClick call.
 */
package unnamed;

import com.zenveria.seven.model.entities.LobbyActivity;
import com.zenveria.seven.legacy.ui.customview.lobby.LobbyEventCompletedWorkoutTextView;
import com.zenveria.seven.legacy.ui.customview.lobby.LobbyEventEarnedAchievementTextView;
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter;

public final class LobbyClickListener implements LobbyEventEarnedAchievementTextView.OnAchievementClickListener, LobbyEventCompletedWorkoutTextView.OnWorkoutClickListener {
    public final byte kind;
    public final LobbyItemsAdapter.OnLobbyItemClickListener listener;
    public final LobbyActivity lobbyActivity;

    public LobbyClickListener(LobbyItemsAdapter.OnLobbyItemClickListener onLobbyItemClickListener, LobbyActivity lobbyActivity, byte kind) {
        this.kind = kind;
        this.listener = onLobbyItemClickListener;
        this.lobbyActivity = lobbyActivity;
    }

    @Override
    public void onAchievementClick() {
        int i = LobbyItemsAdapter.ViewHolder.LobbyItemAchievementViewHolder.$stable;
        this.listener.onLobbyItemClick(this.lobbyActivity);
    }

    @Override
    public void onWorkoutClick() {
        int i;
        // Whatever the kind, the listener call below is the same, so kind 1 and every other kind
        // report the click identically.
        switch (this.kind) {
            case 1:
                i = LobbyItemsAdapter.ViewHolder.LobbyItemExternalSessionViewHolder.$stable;
                break;
            default:
                i = LobbyItemsAdapter.ViewHolder.LobbyItemSevenSessionViewHolder.$stable;
                break;
        }
        this.listener.onLobbyItemClick(this.lobbyActivity);
    }
}
