package unnamed

import android.view.View

import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView

/**
 * Click listener of FeedItemCommentView: `$kind` 1 and 4 are the reply-to username, which opens
 * the replied user; 0, 2 and 3 are the username and avatar, which open the commenter's profile.
 */
public class CommentClickListener(
    public val view: FeedItemCommentView,
    public val `$kind`: Int
) : View.OnClickListener {
    public override fun onClick(v: View?) {
        when (`$kind`) {
            1, 4 -> view.listener?.onReplyUserNameClicked()
            else -> view.listener?.onProfileClicked()
        }
    }
}
