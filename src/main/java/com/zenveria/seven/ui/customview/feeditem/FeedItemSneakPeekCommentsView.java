/*
 * Shows up to two preview comments under a feed item plus a view-all link, and forwards taps to
 * two optional listeners. setSneakPeekComments is the entry point: it binds or hides each preview
 * slot from the list, then always binds the view-all link. Binding a comment prefixes the author
 * name in a bold text appearance and appends the body as resolved by ContentTemplateManager. The
 * manager's span click callback flows through dispatchMentionClicked to mentionsListener, while
 * the view-all link dispatches to listener.
 */
package com.zenveria.seven.ui.customview.feeditem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.ui.viewutils.ContentTemplateManager;
import com.zenveria.seven.util.StringUtilsKt;

import java.util.List;

public class FeedItemSneakPeekCommentsView extends FrameLayout {
    /**
     * Both listener fields share this interface. listener only receives onShowAllButtonClicked,
     * and mentionsListener only receives onMentionClicked.
     */
    public interface ShowAllButtonClickListener {
        void onShowAllButtonClicked();
        void onMentionClicked(ROComment originComment, ROMentionedProfile mentionedProfile);
    }
    @Nullable
    public ShowAllButtonClickListener listener;
    @Nullable
    public ShowAllButtonClickListener mentionsListener;
    public FeedItemSneakPeekCommentsView(@NonNull Context context) {
        this(context, null);
    }
    public FeedItemSneakPeekCommentsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.feed_item_sneak_comments_view, this);
    }

    public final void hideFirstComment() {
        View firstComment = findViewById(R.id.sneak_comment_1);
        if (firstComment != null) {
            firstComment.setVisibility(View.GONE);
        }
    }
    public final void hideSecondComment() {
        View secondComment = findViewById(R.id.sneak_comment_2);
        if (secondComment != null) {
            secondComment.setVisibility(View.GONE);
        }
    }
    /**
     * contentType and range from the span callback are dropped, so only the comment and the
     * mentioned profile reach the listener. Nothing happens while mentionsListener is null.
     */
    public final void dispatchMentionClicked(ROComment originComment, String contentType, String range, ROMentionedProfile mentionedProfile) {
         if (mentionsListener != null) {
             mentionsListener.onMentionClicked(originComment, mentionedProfile);
         }
    }
    public final void dispatchShowAllClicked(View ignored) {
        if (listener != null) {
            listener.onShowAllButtonClicked();
        }
    }
    public final void bindComment(TextView target, String profileName, ROComment fromComment) {
        // Cleans the body text through StringUtilsKt and writes the result back, so the passed
        // ROComment is itself modified before the manager reads its body.
        fromComment.getBody().setContent(StringUtilsKt.trimNewLinesAndDuplicateSpaces(fromComment.getBody().getContent()));
        ContentTemplateManager manager = new ContentTemplateManager(fromComment.getBody());
        manager.setTintColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        manager.setSpannableClickListener((contentType, range, mentionedProfile) -> dispatchMentionClicked(fromComment, contentType, range, mentionedProfile));

        SpannableString bold = new SpannableString(profileName + " ");
        // The span covers only the name, not the trailing space. With profileName "abc", the bold
        // range is 0 to 3 of "abc ".
        bold.setSpan(new TextAppearanceSpan(getContext(), R.style.TextAppearance_Seven_Body2_Medium), 0, profileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cast holds because TextUtils.concat returns a spanned result when any part carries
        // spans, and the bold prefix always does.
        Spanned spannable = (Spanned) TextUtils.concat(bold, manager.getResolvedContentAsSpannable());

        // Setting VISIBLE undoes an earlier hide when the same view is bound again.
        target.setVisibility(VISIBLE);
        target.setText(spannable, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod lets clickable spans in the text receive taps, and focusable plus
        // clickable keep the TextView reacting to touches.
        target.setMovementMethod(LinkMovementMethod.getInstance());
        target.setFocusable(true);
        target.setClickable(true);
    }

    public final void bindFirstComment(String username, ROComment comment) {
        TextView firstComment = findViewById(R.id.sneak_comment_1);
        bindComment(firstComment, username, comment);
    }
    public final void bindSecondComment(String username, ROComment comment) {
        TextView secondComment = findViewById(R.id.sneak_comment_2);
        bindComment(secondComment, username, comment);
    }
    public final void bindViewAllButton(int totalComments) {
        TextView viewAllButton = findViewById(R.id.comments_view_all);
        // The link only appears for more comments than the two previews. A total of 2 gives GONE;
        // a total of 3 shows the formatted view_num_comments string with 3.
        viewAllButton.setVisibility(totalComments > 2 ? VISIBLE : GONE);
        viewAllButton.setText(String.format(getResources().getString(R.string.view_num_comments), totalComments));
        viewAllButton.setOnClickListener(this::dispatchShowAllClicked);
    }
    public void setListener(@Nullable ShowAllButtonClickListener listener) {
        this.listener = listener;
    }
    public void setMentionsListener(@Nullable ShowAllButtonClickListener mentionsListener) {
        this.mentionsListener = mentionsListener;
    }
    /**
     * A null list hides both slots, and a list of one binds the first slot and hides the second.
     * Each bound entry needs a profile, since its username is read.
     */
    public void setSneakPeekComments(@Nullable List<ROComment> sneakPeekComments, int totalComments) {
        if (sneakPeekComments == null) {
            hideFirstComment();
            hideSecondComment();
        } else {
            if (sneakPeekComments.size() > 0) {
                bindFirstComment(sneakPeekComments.get(0).getProfile().getUsername(),
                        sneakPeekComments.get(0));
            } else {
                hideFirstComment();
            }
            if (sneakPeekComments.size() > 1) {
                bindSecondComment(sneakPeekComments.get(1).getProfile().getUsername(),
                        sneakPeekComments.get(1));
            } else {
                hideSecondComment();
            }
        }
        bindViewAllButton(totalComments);
    }
}
