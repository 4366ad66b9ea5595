/*
 * One callback class for three kinds of value from the arena lobby screen, chosen by the byte
 * given at construction. 0 handles comment view states, 1 handles connection states, and any other
 * value handles profile suggestions. Each branch casts its argument to the type it expects and
 * updates the footer's add-comment view through null-safe calls. When the footer binding or that
 * view is absent, the view updates are skipped. invoke always returns Unit.
 */
package unnamed

import android.view.View
import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyCommentViewState
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState

public class ArenaLobbyObserver(public val fragment: ArenaLobbyFragment, public val `$arity`: Byte) : (Any?) -> Any? {
  public override fun invoke(p1: Any?): Any? {
    when (`$arity`.toInt()) {
      0 -> {
        val state = p1 as ArenaLobbyCommentViewState
        when (state) {
          ArenaLobbyCommentViewState.HIDDEN -> fragment.footerBinding?.addCommentView?.setVisibility(View.GONE)
          ArenaLobbyCommentViewState.INITIAL -> fragment.footerBinding?.addCommentView?.apply {
              setVisibility(View.VISIBLE)
              setState(AddCommentView.State.INITIAL)
              hideReplyingToComment()
            }
          ArenaLobbyCommentViewState.LOADING -> fragment.footerBinding?.addCommentView?.apply {
              setVisibility(View.VISIBLE)
              setState(AddCommentView.State.SENDING)
            }
          is ArenaLobbyCommentViewState.REPLYING -> fragment.footerBinding?.addCommentView?.apply {
              setVisibility(View.VISIBLE)
              setState(AddCommentView.State.WRITING)
              // Takes the quoted text and the username of the replied-to profile from the REPLYING
              // state, then focuses the edit text.
              showReplyingToComment(state.replyingText, state.replyingTo.username)
              focusEditText(true)
            }
          // The no-internet toast is shown even when the footer view is absent. The view, if
          // present, goes back to WRITING.
          ArenaLobbyCommentViewState.ERROR -> {
            SevenToast.Companion.newInstance(fragment.requireContext(), fragment.lifecycle).showNoInternetConnectionToast()
            fragment.footerBinding?.addCommentView?.apply {
              val WRITING: AddCommentView.State = AddCommentView.State.WRITING
              setVisibility(View.VISIBLE)
              setState(WRITING)
            }
          }
        }
      }
      1 -> {
        // A null state, or any value other than the four listed, falls to the else branch and
        // leaves the view unchanged.
        val state = p1 as LobbyConnectionState?
        when (state) {
          LobbyConnectionState.CONNECTED -> fragment.footerBinding?.addCommentView?.hideStatusBar()
          LobbyConnectionState.CONNECTING -> fragment.footerBinding?.addCommentView?.setStatusBar(fragment.getString(R.string.connecting),
              false, false)
          LobbyConnectionState.RECONNECTING -> fragment.footerBinding?.addCommentView?.setStatusBar(fragment.getString(R.string.lobby_offline_reconnecting),
              false, false)
          // Only ERROR passes true for both flags.
          LobbyConnectionState.ERROR -> fragment.footerBinding?.addCommentView?.setStatusBar(fragment.getString(R.string.could_not_connect),
              true, true)
          else -> {}
        }
      }
      else -> {
        // This cast throws if the value is null or is not a ProfilesSuggestion.
        val suggestion = p1 as ArenaLobbyViewModel.ProfilesSuggestion
        fragment.footerBinding?.addCommentView?.setSuggestedUsers(suggestion.suggestedProfiles)
      }
    }
    return Unit
  }
}
