package unnamed

import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemSneakPeekCommentsView
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.ui.viewutils.ContentTemplateManager

/**
 * Mention click listener of FeedItemSneakPeekCommentsView: reports the comment and the mentioned
 * profile to the view's listener, when one is set.
 */
public class MentionClickListener(
    public val view: FeedItemSneakPeekCommentsView,
    public val comment: ROComment
) : ContentTemplateManager.SpannableClickListener {
    public override fun onSpannableClicked(title: String?, key: String?, profile: ROMentionedProfile) {
        view.listener?.onMentionClicked(comment, profile)
    }
}
