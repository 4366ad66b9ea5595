/*
 * Shows one feed activity with its reactions footer and comment thread in a RecyclerView, built
 * from a mixed list of row objects held in the inherited data list. getItemViewType maps each row
 * class to a fixed code from 500 to 504, and onCreateViewHolder and onBindViewHolder use that code
 * to create and fill the matching holder; other rows go to the base adapter. Holders pass taps to
 * handleFeedAction or handleCommentAction, which change reactions on the model object in place and
 * then notify the listener that is set. Binding records the adapter positions of the activity row
 * and of a comment row, and updateFeedItem and both deleteComment overloads depend on those
 * recorded positions, so they only act after those rows have been bound.
 */
package com.zenveria.seven.ui.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType;
import com.zenveria.seven.model.data.remotemodel.objects.ROComment;
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem;
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView;
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView;
import com.zenveria.seven.ui.customview.feeditem.FeedItemView;
import com.zenveria.seven.ui.viewutils.MenuItemsUtils;
import com.zenveria.seven.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

public abstract class BaseFeedRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * Marks a position that has not been recorded yet. getCommentPositionInAdapter also returns it
     * when no row matches.
     */
    public static final int INDEX_UNDEFINED = -1;

    /**
     * All three listeners are optional and are checked for null before each call. Without a
     * listener, events are dropped, but reaction toggles still change the model locally.
     */
    private NoteChangedListener noteChangedListener;
    private FeedActionClickListener feedActionListener;
    private CommentActionListener commentActionListener;

    /**
     * CommentViewHolder.bind sets this to the position of the first comment row bound while it is
     * still undefined. Both deleteComment overloads use it as the base offset.
     */
    private int commentsStartPosition = INDEX_UNDEFINED;
    /**
     * ActivityViewHolder.bind sets this the first time an activity row is bound. updateFeedItem
     * replaces the row at this position and does nothing until it is set.
     */
    private int activityStartPosition = INDEX_UNDEFINED;

    public BaseFeedRecyclerAdapter(Context context, List<Object> data){
        super(context, data);
        setAnimationsDefault();
    }

    public BaseFeedRecyclerAdapter(Context context){
        this(context, null);
    }

    public void setFeedActionClickListener(FeedActionClickListener feedActionListener){
        this.feedActionListener = feedActionListener;
    }

    public void setCommentActionListener(CommentActionListener commentActionListener){
        this.commentActionListener = commentActionListener;
    }

    public void setNoteChangedListener(NoteChangedListener noteChangedListener){
        this.noteChangedListener = noteChangedListener;
    }

    /**
     * notifyDataSetChanged rebinds every row. Start positions that are already recorded stay as
     * they are, because bind only sets them while they are undefined.
     */
    public void addObject(Object object){
        data.add(object);
        notifyDataSetChanged();
    }

    /**
     * Finds the index just after the last row of the first run of comment rows and inserts there.
     * Example: for [activity, footer, c1, c2, X], the loop breaks at X with index 4, so the new
     * comment lands between c2 and X. If the comments run to the end of the list, index equals
     * size and the comment is appended.
     */
    public void addComment(FeedCommentData feedCommentData){
        boolean firstCommentPassed = false;
        int index = 0;
        for (Object object : data){
            if (object instanceof FeedCommentData){
                firstCommentPassed = true;
            }else if (firstCommentPassed){
                break;
            }
            index++;
        }
        // With no comment rows, the loop counts every row, so index equals size and is then
        // stepped back by one. For this reason, the list must hold at least one row when no
        // comment exists yet.
        if (!firstCommentPassed){
            // no comments yet: insert before the last item
            index--;
        }
        data.add(index, feedCommentData);
        notifyItemInserted(index);
    }

    /**
     * position counts from commentsStartPosition. Example: with a start of 5, position 2 removes
     * row 7. The call does nothing until a comment row has been bound.
     */
    public void deleteComment(int position){
        if (commentsStartPosition != INDEX_UNDEFINED){
            data.remove(commentsStartPosition + position);
            notifyItemRemoved(commentsStartPosition + position);

            // Deleting the comment at offset 0 moves the recorded start on by one.
            if (position == 0){
                commentsStartPosition++;
            }
        }
    }

    /**
     * Removes the comment's row at position (counted like deleteComment(int)) and, for a
     * top-level comment, the rows of its replies that follow it.
     */
    public void deleteComment(int position, ROComment comment){
        if (commentsStartPosition != INDEX_UNDEFINED){
            // Example: a top-level comment with two replies gives rows = 3.
            int rows = 1 + comment.getAllChildComments().size();
            // Each removal shifts the next row down into the same index, so that one index is
            // removed repeatedly. With a start of 4 and position 1, index 5 is removed three
            // times, which drops the rows that were at 5, 6 and 7. The loop also stops early at
            // the end of the list.
            for (int i = 0; i < rows && commentsStartPosition + position < data.size(); i++) {
                data.remove(commentsStartPosition + position);
            }
            notifyItemRangeRemoved(commentsStartPosition + position, rows);
        }
    }

    /**
     * The adapter position of the comment with this id, or INDEX_UNDEFINED when no row shows it.
     */
    public int getCommentPositionInAdapter(long commentId){
        // Linear scan by comment id, where the first matching comment row wins. The result is a
        // raw index into data and is not offset by commentsStartPosition.
        for (int i = 0; i < data.size(); i++) {
            Object object = data.get(i);
            if (object instanceof FeedCommentData && ((FeedCommentData) object).comment.getId() == commentId) {
                return i;
            }
        }
        return INDEX_UNDEFINED;
    }

    public int getCommentsStartPosition(){
        return commentsStartPosition;
    }

    /**
     * Swaps in a new activity row at the recorded position and rebinds only that row. A null
     * argument or an unrecorded position leaves the list unchanged.
     */
    public void updateFeedItem(FeedActivityData feedActivityData){
        if (activityStartPosition != INDEX_UNDEFINED && feedActivityData != null){
            data.remove(activityStartPosition);
            data.add(activityStartPosition, feedActivityData);
            notifyItemChanged(activityStartPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must match the cases in onCreateViewHolder and onBindViewHolder. The footer
        // row is tested on the raw list element, not through getDataAt.
        AdapterData adapterData = getDataAt(position);
        if (adapterData instanceof FeedEmptyData){
            return 500;
        }
        if (adapterData instanceof FeedActivityData){
            // A detail activity gets its own code so that onCreateViewHolder builds a bare
            // FeedItemView. Every other FeedItemType shares 501 and the list_item_feed layout.
            return ((FeedActivityData)adapterData).itemType == FeedItemType.DETAIL_VIEW ? 502 : 501;
        }
        if (adapterData instanceof FeedCommentData){
            return 503;
        }
        if (getData().get(position) instanceof SocialReactionsFooterRow){
            return 504;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 500:
                // An empty-data row becomes a plain TextView, which EmptyViewHolder blanks and
                // hides.
                TextView emptyTextView = new TextView(parent.getContext());
                return new EmptyViewHolder(emptyTextView);
            case 501:
                View baseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed, parent, false);
                return new ActivityViewHolder(baseView, false);
            case 502:
                FeedItemView feedItemView = new FeedItemView(parent.getContext());
                return new ActivityViewHolder(feedItemView, true);
            case 503:
                View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feed_comment, parent, false);
                return new CommentViewHolder(commentView);
            case 504:
                FeedItemFooterView footerView = new FeedItemFooterView(getContext());
                return new FooterViewHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type rather than checking the row class again, so each
        // cast below relies on getItemViewType having returned the code for this position's row.
        switch (holder.getItemViewType()){
            case 501:
            case 502:
                ((ActivityViewHolder) holder).bind((FeedActivityData) getDataAt(position), position);
                break;
            case 503:
                ((CommentViewHolder) holder).bind((FeedCommentData) getDataAt(position), position);
                break;
            case 504:
                ((FooterViewHolder) holder).bind((SocialReactionsFooterRow) getData().get(position));
                break;
            default:
                break;
        }
        // The base adapter's binding runs after the feed-specific binding for every row, including
        // the types handled above.
        super.onBindViewHolder(holder, position);
    }

    /**
     * INVISIBLE rather than GONE keeps the row's layout slot while showing nothing.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{
        EmptyViewHolder(View view){
            super(view);
            TextView text = (TextView)view;
            text.setText("");
            text.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * A row marker with no payload, which getItemViewType maps to code 500.
     */
    public static class FeedEmptyData extends AdapterData {
        public FeedEmptyData(){
            super(FeedEmptyData.class);
        }
    }

    /**
     * The callbacks carry no comment, so the holder keeps the comment from its last bind. Because
     * holders are recycled across rows, that field changes on every bind.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder implements FeedItemCommentView.Listener {
        private ROComment comment;
        private FeedItemCommentView commentView;

        CommentViewHolder(View view){
            super(view);
            commentView = view.findViewById(R.id.feed_item_comment);
            commentView.setListener(this);
        }

        /**
         * The start padding is set on every bind, spacing_l or 0. Resetting it to 0 matters
         * because one holder may show a reply and later a top-level comment.
         */
        void bind(FeedCommentData feedCommentData, int index){
            comment = feedCommentData.comment;
            commentView.updateWith(feedCommentData.comment);
            // Replies sit indented under their top-level comment.
            itemView.setPaddingRelative(feedCommentData.isChild ? itemView.getResources().getDimensionPixelSize(R.dimen.spacing_l) : 0,
                    itemView.getPaddingTop(), itemView.getPaddingEnd(), itemView.getPaddingBottom());
            // Only the first comment row bound while the value is undefined sets it. Later binds,
            // including rebinds after scrolling, leave it unchanged.
            if (commentsStartPosition == INDEX_UNDEFINED){
                commentsStartPosition = index;
            }
        }

        /**
         * handleCommentAction toggles the like on this same comment object, so redrawing from it
         * shows the new count at once. The reactionType argument is not used.
         */
        public void onReactionAdded(ROReactionType reactionType) {
            handleCommentAction(comment,FeedCommentAction.REACTION);
            commentView.updateWith(comment);
        }

        @Override
        public void onProfileClicked() {
            handleCommentAction(comment, FeedCommentAction.PROFILE);
        }

        @Override
        public void onReplyUserNameClicked() {
        }

        public void onReactionsClicked() {
            handleCommentAction(comment, FeedCommentAction.SHOW_REACTIONS);
        }

        /**
         * Builds the menu again on each tap, anchored to the tapped view and aligned to its end
         * edge.
         */
        public void onOptionsClicked(View anchor) {
            PopupMenu popup = new PopupMenu(getContext(), anchor);

            popup.setGravity(Gravity.END);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.comment_options, popup.getMenu());
            MenuItem deleteMenuItem = popup.getMenu().findItem(R.id.action_delete_comment);
            MenuItem reportMenuItem = popup.getMenu().findItem(R.id.action_report_comment);

            MenuItemsUtils.changeMenuItemTextColor(deleteMenuItem, ContextCompat.getColor(anchor.getContext(), R.color.red));
            // Delete is offered only on the user's own comments and report only on other people's,
            // so exactly one of the two items is visible.
            deleteMenuItem.setVisible(comment.getProfile().isMe());
            reportMenuItem.setVisible(!comment.getProfile().isMe());

            popup.setOnMenuItemClickListener(menuItem -> handleOptionItemClick(deleteMenuItem, reportMenuItem, menuItem));
            popup.show();
        }

        /**
         * Compares the selected item's id with the two items looked up in onOptionsClicked.
         * Returning false for any other item leaves the click unhandled by this listener.
         */
        private boolean handleOptionItemClick(MenuItem deleteMenuItem, MenuItem reportMenuItem, MenuItem selectedItem) {
            if (selectedItem.getItemId() == deleteMenuItem.getItemId()) {
                handleCommentAction(comment, FeedCommentAction.DELETE_COMMENT);
            } else if (selectedItem.getItemId() == reportMenuItem.getItemId()) {
                handleCommentAction(comment, FeedCommentAction.REPORT_COMMENT);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onMentionClicked(ROMentionedProfile mention) {
            // The clicked mention is passed to the comment listener as the single extra argument.
            handleCommentAction(comment, FeedCommentAction.MENTION_CLICKED, mention);
        }
    }

    /**
     * A row wrapper for one comment, which getItemViewType maps to code 503.
     */
    public static class FeedCommentData extends AdapterData {
        private ROComment comment;
        /**
         * A reply, listed right after its top-level comment (and its earlier replies).
         */
        private boolean isChild;
        /**
         * The one-argument form makes a top-level comment row.
         */
        public FeedCommentData(ROComment comment){
            this(comment, false);
        }

        public FeedCommentData(ROComment comment, boolean isChild){
            super(FeedCommentData.class);
            this.comment = comment;
            this.isChild = isChild;
        }
    }

    /**
     * One holder type serves both layouts. The constructor's branch decides whether the
     * FeedItemView is the row itself or sits inside list_item_feed.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, FeedItemView.Listener{
        private FeedItemView feedItemView;

        private ROFeedItem feedItem;
        private FeedItemType itemType;

        ActivityViewHolder(View view, boolean isDetailView){
            super(view);
            // In the detail layout the row is the FeedItemView itself, padded by
            // basic_padding_horizontal on each side on top of its own padding. It gets no row
            // click listener.
            if (isDetailView){
                feedItemView = (FeedItemView)view;
                feedItemView.setPadding(feedItemView.getPaddingLeft() + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal),
                        feedItemView.getPaddingTop(),
                        feedItemView.getPaddingRight() + getContext().getResources().getDimensionPixelSize(R.dimen.basic_padding_horizontal),
                        feedItemView.getPaddingBottom());
            }else{
                // In list layouts a new FeedItemView is added to the inflated container, and a tap
                // anywhere on the row opens the detail through onClick.
                feedItemView = new FeedItemView(getContext());
                view.setOnClickListener(this);

                ViewGroup container = view.findViewById(R.id.container);
                container.addView(feedItemView);
            }
            feedItemView.setListener(this);
        }

        /**
         * Detail rows get an 8 dp top padding and keep their margins. Other rows have their
         * margins overwritten on each bind, so a recycled holder takes the spacing of its new item
         * type.
         */
        void bind(FeedActivityData feedActivityData, int index){
            this.feedItem = feedActivityData.feedItem;
            this.itemType = feedActivityData.itemType;

            if (itemType == FeedItemType.DETAIL_VIEW){
                itemView.setPadding(itemView.getPaddingLeft(),
                        CommonUtils.getPxFromDp(getContext(), 8),
                        itemView.getPaddingRight(),
                        itemView.getPaddingBottom());
            }else {

                // Top margin in dp by item type is 8 for PROFILE_FIRST, 16 for FEED_FIRST and 0
                // for all others. Each of these rows also gets a 24 dp bottom margin, so a
                // FEED_FIRST row has 16 dp above it and 24 dp below.
                int topMargin = itemType == FeedItemType.PROFILE_FIRST ? 8 : itemType == FeedItemType.FEED_FIRST ? 16 : 0;

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.setMargins(0,
                        CommonUtils.getPxFromDp(getContext(), topMargin),
                        0,
                        CommonUtils.getPxFromDp(getContext(), 24));
                itemView.setLayoutParams(params);
            }
            feedItemView.updateWith(feedItem, (itemType == FeedItemType.DETAIL_VIEW));
            // Same first-bind rule as for comments: only the first activity row bound while the
            // value is undefined records its position.
            if (activityStartPosition == INDEX_UNDEFINED){
                activityStartPosition = index;
            }
        }

        @Override
        public void onHeaderClicked() {
            handleFeedAction(feedItem, FeedAction.PROFILE);
        }

        @Override
        public void onActivityIconClicked() {
            // Only achievements and workout sessions have a target for the icon tap. Any other
            // activity type makes no call.
            if (feedItem.getActivity().getType() == ROActivityType.ACHIEVEMENT) {
                handleFeedAction(feedItem, FeedAction.SHOW_ACHIEVEMENT);
            } else if (feedItem.getActivity().getType() == ROActivityType.WORKOUT_SESSION_SEVEN) {
                handleFeedAction(feedItem, FeedAction.SHOW_WORKOUT_SESSION);
            }
        }

        @Override
        public void onActivityNoteClicked() {
            handleFeedAction(feedItem, FeedAction.DETAIL);
        }

        /**
         * The reaction toggle changes feedItem in place, so redrawing from it shows the new state
         * at once.
         */
        @Override
        public void onReactClicked() {
            handleFeedAction(feedItem, FeedAction.REACTION);
            feedItemView.updateWith(feedItem, itemType == FeedItemType.DETAIL_VIEW);
        }

        @Override
        public void onReactLongClicked() {
        }

        @Override
        public void onProfileHeaderClicked(String profileId) {
            handleFeedAction(feedItem, FeedAction.PROFILE);
        }

        @Override
        public void onActivityParticipantsClicked() {
            handleFeedAction(feedItem, FeedAction.DETAIL);
        }

        @Override
        public void onArenaClicked() {
            handleFeedAction(feedItem, FeedAction.DETAIL);
        }

        @Override
        public void onChallengeClicked() {
            handleFeedAction(feedItem, FeedAction.DETAIL);
        }

        public void onCommentClicked() {
            handleFeedAction(feedItem, FeedAction.COMMENT);
        }

        @Override
        public void onCommentsClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_COMMENTS);
        }

        @Override
        public void onReactionsClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_REACTIONS);
        }

        @Override
        public void onAchievementClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_ACHIEVEMENT);
        }

        @Override
        public void onCustomWorkoutClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_CUSTOM_WORKOUT);
        }

        @Override
        public void onBlogPostClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_BLOG_POST);
        }

        /**
         * Note edits go to NoteChangedListener instead of through handleFeedAction, and are
         * dropped when no such listener is set.
         */
        @Override
        public void onWorkoutSessionNoteChanged(String note) {
            if (noteChangedListener != null){
                noteChangedListener.onNoteChanged(feedItem, note);
            }
        }

        /**
         * Mentions inside comments shown within the feed item go through the comment listener,
         * using the comment the view reports.
         */
        @Override
        public void onMentionClicked(ROComment comment, ROMentionedProfile mention) {
            handleCommentAction(comment, FeedCommentAction.MENTION_CLICKED, mention);
        }

        /**
         * Registered only for non-detail rows, where a tap on the row opens the detail.
         */
        @Override
        public void onClick(View v) {
            handleFeedAction(feedItem, FeedAction.DETAIL);
        }
    }

    /**
     * Shows the comment and reaction counts of the feed item carried by a SocialReactionsFooterRow
     * and passes the footer's taps on as FeedActions.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder implements FeedItemFooterView.Listener{
        private FeedItemFooterView footerView;
        private ROFeedItem feedItem;

        FooterViewHolder(View view){
            super(view);
            footerView = (FeedItemFooterView)view;
            // Horizontal padding comes from a dimension resource, and vertical padding is a fixed
            // 16 dp converted to pixels.
            int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.basic_content_padding_list);
            int verticalPadding = CommonUtils.getPxFromDp(getContext(), 16);
            footerView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            footerView.setListener(this);
        }

        void bind(SocialReactionsFooterRow socialReactionsFooterRow){
            feedItem = socialReactionsFooterRow.feedItem;
            footerView.setNumberOfComments(feedItem.getNumberOfComments());
            footerView.setNumberOfReactions(feedItem.getReactionsGroupedByType());
            footerView.setReactedState(feedItem.getReactionType());
        }

        /**
         * After the reaction is toggled on feedItem, only the reacted state and the reaction
         * counts are redrawn. The comment count does not change.
         */
        @Override
        public void onReactionActionClicked() {
            handleFeedAction(feedItem, FeedAction.REACTION);
            footerView.setReactedState(feedItem.getReactionType());
            footerView.setNumberOfReactions(feedItem.getReactionsGroupedByType());
        }

        public void onCommentClicked() {
            handleFeedAction(feedItem, FeedAction.COMMENT);
        }

        @Override
        public void onCommentsClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_COMMENTS);
        }

        @Override
        public void onReactionsClicked() {
            handleFeedAction(feedItem, FeedAction.SHOW_REACTIONS);
        }
    }


    /**
     * A row wrapper that pairs a feed item with the FeedItemType that decides its layout, its
     * spacing and its view type code.
     */
    public static class FeedActivityData extends AdapterData {
        private ROFeedItem feedItem;
        private FeedItemType itemType;

        public FeedActivityData(ROFeedItem feedItem, FeedItemType itemType){
            super(FeedActivityData.class);
            this.feedItem = feedItem;
            this.itemType = itemType;
        }
    }

    /**
     * A row wrapper for the footer, which getItemViewType recognizes by class and maps to 504.
     */
    public static class SocialReactionsFooterRow extends AdapterData{
        private ROFeedItem feedItem;
        public SocialReactionsFooterRow(ROFeedItem feedItem) {
            super(SocialReactionsFooterRow.class);
            this.feedItem = feedItem;
        }
    }

    /**
     * Only REACTION changes state here. Every action is then passed to feedActionListener with no
     * extra params, so the listener sees the item after the change.
     */
    private void handleFeedAction(ROFeedItem feedItem, FeedAction feedAction){
        switch (feedAction){
            case REACTION:
                // Removing a reaction lowers the count for the user's current reaction type by one
                // and clears the user's reaction. Example: counts {LIKE=3} with the user's LIKE
                // become {LIKE=2}. The map needs an entry for that type, since its value is
                // unboxed.
                if (feedItem.isActivityLiked()){
                    HashMap<ROReactionType,Integer> reactionTypeMap = feedItem.getReactionsGroupedByType();
                    reactionTypeMap.put(feedItem.getReactionType(), reactionTypeMap.get(feedItem.getReactionType()) - 1);
                    feedItem.setReactionsGroupedByType(reactionTypeMap);
                    feedItem.setUserReactionType(null);
                }else{
                    // Adding a reaction always records LIKE. A missing LIKE entry starts at 0, so
                    // an item with no likes ends with {LIKE=1}.
                    HashMap<ROReactionType,Integer> reactionTypeMap = feedItem.getReactionsGroupedByType();
                    if (reactionTypeMap.get(ROReactionType.LIKE) == null){
                        reactionTypeMap.put(ROReactionType.LIKE, 0);
                    }
                    reactionTypeMap.put(ROReactionType.LIKE, reactionTypeMap.get(ROReactionType.LIKE) + 1);
                    feedItem.setReactionsGroupedByType(reactionTypeMap);
                    feedItem.setUserReactionType(ROReactionType.LIKE);
                }
                break;
        }
        if (feedActionListener != null){
            feedActionListener.onFeedActionPerformed(feedItem, feedAction);
        }
    }

    /**
     * Works like handleFeedAction, but for comments: REACTION toggles the like on the comment in
     * place, taking the type to decrement from getUserReactionType. Then every action and its
     * extra objects go to commentActionListener when one is set.
     */
    private void handleCommentAction(ROComment comment, FeedCommentAction commentAction, Object... objects){
        switch (commentAction){
            case REACTION:
                if (comment.isCommentLiked()){
                    HashMap<ROReactionType,Integer> reactionTypeMap = comment.getReactionsGroupedByType();
                    reactionTypeMap.put(comment.getUserReactionType(), reactionTypeMap.get(comment.getUserReactionType()) - 1);
                    comment.setReactionsGroupedByType(reactionTypeMap);
                    comment.setUserReactionType(null);
                }else{
                    HashMap<ROReactionType,Integer> reactionTypeMap = comment.getReactionsGroupedByType();
                    if (reactionTypeMap.get(ROReactionType.LIKE) == null){
                        reactionTypeMap.put(ROReactionType.LIKE, 0);
                    }
                    reactionTypeMap.put(ROReactionType.LIKE, reactionTypeMap.get(ROReactionType.LIKE) + 1);
                    comment.setReactionsGroupedByType(reactionTypeMap);
                    comment.setUserReactionType(ROReactionType.LIKE);
                }
                break;
        }
        if (commentActionListener != null){
            commentActionListener.onFeedCommentActionPerformed(comment, commentAction, objects);
        }
    }

    /**
     * Chooses the layout and spacing of an activity row. Only DETAIL_VIEW, PROFILE_FIRST and
     * FEED_FIRST are handled specially here.
     */
    public enum FeedItemType {
        DETAIL_VIEW, PROFILE_FIRST, PROFILE_DEFAULT, FEED_FIRST, FEED_DEFAULT
    }

    public enum FeedAction {
        REACTION, COMMENT, SHOW_COMMENTS, PROFILE, DETAIL, SHOW_REACTIONS, SHOW_WORKOUT_SESSION, SHOW_ACHIEVEMENT, SHOW_CUSTOM_WORKOUT, NOTE_CHANGED, SHOW_BLOG_POST,
        SHOW_CHALLENGE_WORKOUTS, SHOW_PARTICIPANTS, PROFILE_BY_ID
    }

    public enum FeedCommentAction {
        PROFILE, REACTION, SHOW_REACTIONS, DELETE_COMMENT, REPORT_COMMENT, MENTION_CLICKED, REPLY
    }

    /**
     * params is empty for every call this adapter makes.
     */
    public interface FeedActionClickListener{
        void onFeedActionPerformed(ROFeedItem feedItem, FeedAction action, Object... params);
    }

    /**
     * objects holds the clicked ROMentionedProfile for MENTION_CLICKED and is empty for the other
     * actions this adapter sends.
     */
    public interface CommentActionListener{
        void onFeedCommentActionPerformed(ROComment comment, FeedCommentAction action, Object... objects);
    }

    /**
     * Receives the edited note text together with the feed item it belongs to.
     */
    public interface NoteChangedListener{
        void onNoteChanged(ROFeedItem feedItem, String note);
    }
}
