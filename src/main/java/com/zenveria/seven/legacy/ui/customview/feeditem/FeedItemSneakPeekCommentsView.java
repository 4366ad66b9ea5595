/*
 * Shows up to two preview comments under a feed item, plus a "view all" link. setSneakPeekComments
 * binds the first two list entries into two fixed text views and hides any slot that has no entry.
 * It shows the link only when the total count exceeds two. bindCommentText builds each line as the
 * author's name in a medium text style, followed by the comment body that ContentTemplateManager
 * renders; its clickable spans report to a MentionClickListener. The show-all click goes to
 * whatever listener is set when the click happens, so setListener works before or after binding.
 */
package com.zenveria.seven.legacy.ui.customview.feeditem;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.ui.viewutils.ContentTemplateManager;
import com.zenveria.seven.util.StringUtilsKt;

import java.util.List;

import unnamed.MentionClickListener;

public class FeedItemSneakPeekCommentsView extends FrameLayout {
    public static final int defaultFlag = 0;
    public ShowAllButtonClickListener listener;
    public ShowAllButtonClickListener mentionsListener;

    public interface ShowAllButtonClickListener {
        void onShowAllButtonClicked();
        void onMentionClicked(ROComment comment, ROMentionedProfile mentionedProfile);
    }

    public FeedItemSneakPeekCommentsView(Context context) {
        this(context, null);
    }

    public FeedItemSneakPeekCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.feed_item_sneak_comments_view, this);
    }

    /**
     * A null list hides both slots, and an empty list does the same through the size checks. Slots
     * are made visible again only by bindCommentText, so rebinding a reused view with fewer
     * comments hides the leftover slot.
     */
    public void setSneakPeekComments(List<ROComment> list, int allCommentsCount) {
        if (list == null) {
            View firstCommentView = findViewById(R.id.sneak_comment_1);
            if (firstCommentView != null) {
                firstCommentView.setVisibility(GONE);
            }
            
            View secondCommentView = findViewById(R.id.sneak_comment_2);
            if (secondCommentView != null) {
                secondCommentView.setVisibility(GONE);
            }
        } else {
            if (list.size() > 0) {
                String commentAuthor = list.get(0).getProfile().getUsername();
                ROComment comment = list.get(0);
                bindCommentText((TextView) findViewById(R.id.sneak_comment_1), commentAuthor, comment);
            } else {
                View firstCommentView = findViewById(R.id.sneak_comment_1);
                if (firstCommentView != null) {
                    firstCommentView.setVisibility(GONE);
                }
            }

            if (list.size() > 1) {
                String commentAuthor = list.get(1).getProfile().getUsername();
                ROComment comment = list.get(1);
                bindCommentText((TextView) findViewById(R.id.sneak_comment_2), commentAuthor, comment);
            } else {
                View secondCommentView = findViewById(R.id.sneak_comment_2);
                if (secondCommentView != null) {
                    secondCommentView.setVisibility(GONE);
                }
            }
        }

        TextView viewAllTextView = findViewById(R.id.comments_view_all);
        // Examples: allCommentsCount 2 hides the link, and 3 shows it with 3 formatted into
        // view_num_comments. The text and click handler are set in both cases.
        if (allCommentsCount > 2) {
            viewAllTextView.setVisibility(VISIBLE);
        } else {
            viewAllTextView.setVisibility(GONE);
        }

        viewAllTextView.setText(String.format(getResources().getString(R.string.view_num_comments), allCommentsCount));
        viewAllTextView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowAllButtonClicked();
            }
        });
    }

    public void setListener(ShowAllButtonClickListener l) {
        listener = l;
    }

    public void setMentionsListener(ShowAllButtonClickListener l) {
        mentionsListener = l;
    }

    public final void bindCommentText(TextView textView, String commentAuthor, ROComment comment) {
        // The body is stripped of new lines and repeated spaces and written back into the comment
        // object, so the caller's model holds the trimmed text after binding.
        String remoteBody = comment.getBody().getContent();

        String trimmedRemoteBody = StringUtilsKt.trimNewLinesAndDuplicateSpaces(remoteBody);
        comment.getBody().setContent(trimmedRemoteBody);

        ContentTemplateManager contentTemplateManager = new ContentTemplateManager(comment.getBody());
        contentTemplateManager.setTintColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        contentTemplateManager.setSpannableClickListener(new MentionClickListener(this, comment));

        SpannableString mention = new SpannableString(commentAuthor + " ");
        TextAppearanceSpan actorMentionSpan = new TextAppearanceSpan(getContext(), R.style.TextAppearance_Seven_Body2_Medium);
        // The style covers only the name characters; the trailing space stays unstyled and
        // separates the name from the body.
        mention.setSpan(actorMentionSpan, 0, commentAuthor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat returns a Spanned result when any piece carries spans, and mention is a
        // SpannableString, so this cast holds.
        Spanned constructedComment = (Spanned) TextUtils.concat(mention, contentTemplateManager.getResolvedContentAsSpannable());

        textView.setVisibility(VISIBLE);
        textView.setText(constructedComment, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod routes touches to the clickable spans in the text, so mentions
        // respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(true);
        textView.setClickable(true);
    }
}
