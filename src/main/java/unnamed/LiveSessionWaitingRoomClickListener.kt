/*
 * Sends clicks from the live session waiting room's views to fragment actions, chosen by action
 * code. The actions close the overlays back to chat state, react to a feed item, go back, open the
 * all-comments or participants view, or enable a reminder. The closing branches show the chat
 * state and then reset the same three open flags on the fragment.
 */
package unnamed

import android.view.View
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.legacy.ui.customview.common.SevenToast

/**
 * Click handler shared by several views of the waiting room; [action] selects the clicked view.
 */
class LiveSessionWaitingRoomClickListener(
    val fragment: LiveSessionWaitingRoomFragment,
    val action: Byte,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any code not listed below, including negative values and values above 6, falls through
        // to enableReminder.
        when (action) {
            0.toByte() -> {
                with(fragment) {
                    showChatState(true)
                    isOverlayOpen = false
                    isCommentsOpen = false
                    isParticipantsOpen = false
                }
            }

            1.toByte() -> with(fragment) {
                // The lambda passed in shows a no-internet toast tied to the fragment's lifecycle.
                viewModel.onFeedItemReactedOn {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                }
            }

            2.toByte() -> fragment.baseActivity.onBackPressed()
            3.toByte() -> with(fragment) {
                // Clears focus, the reply preview and the typed text, and hides the keyboard,
                // before the same return to chat state that code 0 does.
                with(binding.allCommentsView.inChatCommentSection) {
                    clearFocus()
                    hideReplyingToComment()
                    clearText()
                }
                AndroidUtils.hideKeyboard(context, binding.root)

                showChatState(true)
                isOverlayOpen = false
                isCommentsOpen = false
                isParticipantsOpen = false
            }

            4.toByte() -> with(fragment) {
                showAllCommentsView()
                // Codes 4 and 5 behave the same: both open the all-comments view and focus its
                // input, passing false.
                binding.allCommentsView.inChatCommentSection.focusEditText(false)
            }

            5.toByte() -> with(fragment) {
                showAllCommentsView()
                binding.allCommentsView.inChatCommentSection.focusEditText(false)
            }

            6.toByte() -> with(fragment) {
                // The joined profiles are requested before the participants view is shown.
                viewModel.getLiveSessionJoinedProfiles()
                showAllParticipantsView()
            }

            else -> fragment.enableReminder()
        }
    }
}
