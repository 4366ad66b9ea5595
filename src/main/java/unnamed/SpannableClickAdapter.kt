package unnamed

import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.ui.viewutils.ContentTemplateManager

/**
 * Mention click listener of FeedItemCommentView (`$kind` 0 the default layout, 1 the live session
 * layout): both hand the mentioned profile to the view's listener.
 */
public class SpannableClickAdapter(
    public val view: FeedItemCommentView,
    public val `$kind`: Int
) : ContentTemplateManager.SpannableClickListener {
    public override fun onSpannableClicked(title: String?, key: String?, profile: ROMentionedProfile) {
        view.listener?.onMentionClicked(profile)
    }
}
