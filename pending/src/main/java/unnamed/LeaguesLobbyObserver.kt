/*
 * A single callback class serves three observers of a leagues lobby fragment, and the byte kind
 * chooses which one: 0 handles comment-input view state, 1 handles lobby connection state, and any
 * other value handles profile suggestions. Each branch reads the fragment's footerBinding on every
 * call through safe calls, so an update that arrives while the binding is null changes nothing.
 */
package unnamed

import com.zenveria.seven.R
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyCommentViewState
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState

internal class LeaguesLobbyObserver(
    private val fragment: LeaguesLobbyFragment,
    private val kind: Byte,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (this.kind.toInt()) {
            0 -> {
                val viewState = value as LeaguesLobbyCommentViewState?
                if (viewState == LeaguesLobbyCommentViewState.HIDDEN) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    this.fragment.footerBinding?.addCommentView?.setVisibility(8)
                } else if (viewState == LeaguesLobbyCommentViewState.INITIAL) {
                    this.fragment.footerBinding?.addCommentView?.setVisibility(0)
                    this.fragment.footerBinding?.addCommentView?.setState(AddCommentView.State.INITIAL)
                    // INITIAL also clears any reply banner left over from an earlier REPLYING
                    // state.
                    this.fragment.footerBinding?.addCommentView?.hideReplyingToComment()
                } else if (viewState == LeaguesLobbyCommentViewState.LOADING) {
                    this.fragment.footerBinding?.addCommentView?.setVisibility(0)
                    this.fragment.footerBinding?.addCommentView?.setState(AddCommentView.State.SENDING)
                } else if (viewState is LeaguesLobbyCommentViewState.REPLYING) {
                    this.fragment.footerBinding?.addCommentView?.setVisibility(0)
                    this.fragment.footerBinding?.addCommentView?.setState(AddCommentView.State.WRITING)
                    this.fragment.footerBinding?.addCommentView?.showReplyingToComment(
                        viewState.replyingText,
                        viewState.replyingTo.username,
                    )
                    this.fragment.footerBinding?.addCommentView?.focusEditText(true)
                } else if (viewState == LeaguesLobbyCommentViewState.ERROR) {
                    // requireContext throws if the fragment is no longer attached, so an ERROR
                    // that arrives after detach fails here rather than being skipped like the
                    // binding updates.
                    val context = this.fragment.requireContext()
                    SevenToast.Companion.newInstance(context, this.fragment.lifecycle).showNoInternetConnectionToast()
                    this.fragment.footerBinding?.addCommentView?.setVisibility(0)
                    // On error the view goes back to WRITING rather than staying in SENDING.
                    this.fragment.footerBinding?.addCommentView?.setState(AddCommentView.State.WRITING)
                } else {
                    // A null value matches none of the branches above and ends here, throwing
                    // instead of being ignored.
                    throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // A null state matches no case, so it falls to the empty else and leaves the view
                // as it is.
                val state = value as LobbyConnectionState?
                when (state) {
                    LobbyConnectionState.CONNECTED ->
                        this.fragment.footerBinding?.addCommentView?.hideStatusBar()
                    LobbyConnectionState.CONNECTING ->
                        this.fragment.footerBinding?.addCommentView?.setStatusBar(this.fragment.getString(R.string.connecting), false, false)
                    LobbyConnectionState.RECONNECTING ->
                        this.fragment.footerBinding?.addCommentView?.setStatusBar(this.fragment.getString(R.string.lobby_offline_reconnecting), false, false)
                    // Only FAILED passes true for both flags.
                    LobbyConnectionState.FAILED ->
                        this.fragment.footerBinding?.addCommentView?.setStatusBar(this.fragment.getString(R.string.could_not_connect), true, true)
                    else -> {}
                }
            }
            else -> {
                // The cast is non-nullable, so a null value throws here. Every kind other than 0
                // and 1, negative values included, takes this branch.
                val suggestion = value as LeaguesLobbyViewModel.ProfilesSuggestion
                this.fragment.footerBinding?.addCommentView?.setSuggestedUsers(suggestion.suggestedProfiles)
            }
        }
    }
}
