/*
 * Forwards a long press on a view to the owner's comment listener, along with the comment bound at
 * construction, so each instance serves one comment.
 */
package unnamed;

import android.view.View;

import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.legacy.ui.customview.comment.CommentActionHandler;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final ROComment comment;

    public final CommentActionHandler owner;

	public CommentLongClickListener(CommentActionHandler owner, ROComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public final boolean onLongClick(View v) {
		this.owner.commentListener.onCommentLongClick(this.comment);
		// Returning true consumes the long press, so no normal click follows it.
		return true;
    }
}
