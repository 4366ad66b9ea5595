/*
 * Feeds the About screen's RecyclerView with four kinds of rows: plain list items, blog posts, a
 * blog "load more" footer and a social media footer. Callers pass wrapper objects. getItemViewType
 * picks a view type from each wrapper's class, onCreateViewHolder builds the custom view for it,
 * and onBindViewHolder casts the item back and binds it. Clicks go to three optional listeners:
 * one for list items, one for blog posts and load more, and one for the footer links. updateItems
 * replaces the list and reports the differences through DiffUtil.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.BlogPostFooterView;
import com.zenveria.seven.ui.view.BlogViewItem;
import com.zenveria.seven.ui.view.ListItemWithImageRegular;
import com.zenveria.seven.ui.view.SocialMediaFooterView;
import com.zenveria.seven.ui.viewutils.DiffUtilCallback;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class AboutFragmentAdapter extends BaseRecyclerAdapter {

    /**
     * Private view type ids, chosen in getItemViewType from the item's class; any other item class
     * is left to the base adapter.
     */
    private static final int TYPE_LIST_ITEM = 1;
    private static final int TYPE_BLOG_POST = 2;
    private static final int TYPE_SOCIAL_MEDIA_FOOTER = 3;
    private static final int TYPE_FOOTER = 4;

    /**
     * All three listeners are optional. Each click handler checks for null and drops the click if
     * its listener is unset.
     */
    private AboutClickListener aboutClickListener;
    private FooterClickListener footerClickListener;
    private BlogEventsListener blogEventsListener;

    public AboutFragmentAdapter(Context context) {
        super(context);
    }

    public void setAboutClickListener(AboutClickListener aboutClickListener) {
        this.aboutClickListener = aboutClickListener;
    }

    public void setBlogEventsListener(BlogEventsListener blogEventsListener) {
        this.blogEventsListener = blogEventsListener;
    }

    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LIST_ITEM:
                // Each row view is created in code and becomes the holder's itemView, which the
                // holder constructors cast back to the concrete view class.
                return new ListItemViewHolder(new ListItemWithImageRegular(getContext()));
            case TYPE_BLOG_POST:
                return new BlogPostViewHolder(new BlogViewItem(getContext()));
            case TYPE_SOCIAL_MEDIA_FOOTER:
                return new SocialMediaFooterViewHolder(new SocialMediaFooterView(getContext()));
            case TYPE_FOOTER:
                return new BlogPostFooterViewHolder(new BlogPostFooterView(getContext()));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's type, which getItemViewType gave for this position, so each
        // cast below matches the item.
        switch (holder.getItemViewType()) {
            case TYPE_LIST_ITEM:
                ListItemData item = (ListItemData)getData().get(position);
                ((ListItemViewHolder)holder).bindListItem(item);
                break;
            case TYPE_BLOG_POST:
                BlogPostItemData blogPost = (BlogPostItemData)getData().get(position);
                ((BlogPostViewHolder)holder).bindBlogPost(blogPost);
                break;
            case TYPE_SOCIAL_MEDIA_FOOTER:
                SocialMediaFooter socialMediaFooter = (SocialMediaFooter) getData().get(position);
                ((SocialMediaFooterViewHolder)holder).bindSocialMediaFooter(socialMediaFooter);
                break;
            // The load-more footer has no data to bind, so the item itself is not read.
            case TYPE_FOOTER:
                ((BlogPostFooterViewHolder)holder).bindFooter();
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Tests each wrapper class in turn, and an item matching none goes to the base adapter's
        // getItemViewType.
        if (getData().get(position) instanceof ListItemData) {
            return TYPE_LIST_ITEM;
        } else if (getData().get(position) instanceof BlogPostItemData) {
            return TYPE_BLOG_POST;
        } else if (getData().get(position) instanceof SocialMediaFooter) {
            return TYPE_SOCIAL_MEDIA_FOOTER;
        } else if (getData().get(position) instanceof BlogPostFooter) {
            return TYPE_FOOTER;
        }

        return super.getItemViewType(position);
    }

    public void updateItems(List<Object> newItems) {
        // Diffs against the old contents before clearing them, then dispatches once data holds the
        // new list, so item counts agree with the notifications.
        DiffUtilCallback callback = new DiffUtilCallback(data, newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        data.clear();
        data.addAll(newItems);
        result.dispatchUpdatesTo(this);
    }

    class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ListItemWithImageRegular itemView;
        /**
         * Remembered at bind time, so the click handler can report the id of the item this holder
         * currently shows.
         */
        private ListItemData listItem;

        ListItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = (ListItemWithImageRegular)itemView;
            this.itemView.setOnClickListener(this);
        }

        void bindListItem(ListItemData listItem) {
            this.listItem = listItem;
            itemView.setMainImage(listItem.mainImage);
            itemView.setText(listItem.text);
            itemView.setHasDivider(false);
        }

        @Override
        public void onClick(View view) {
            // Clicks on a holder that has no adapter position, such as one being removed, are
            // ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (aboutClickListener != null) {
                    // Passes the itemId stored in the bound ListItemData together with the clicked
                    // view.
                    aboutClickListener.onListItemClicked(listItem.itemId, view);
                }
            }
        }
    }

    class BlogPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BlogViewItem blogView;
        ROBlogPost blogPost;

        BlogPostViewHolder(View itemView) {
            super(itemView);
            this.blogView = (BlogViewItem)itemView;
            this.blogView.setOnClickListener(this);
        }

        void bindBlogPost(BlogPostItemData itemData) {
            // The post is kept for the click handler, and its title, publish time and featured
            // image URL are pushed into the view.
            this.blogPost = itemData.blogPost;
            blogView.setTvMain(itemData.blogPost.getTitle());
            blogView.setTvTimeAgo(itemData.blogPost.getPublishedAt().getSevenTimestamp());
            blogView.setImage(itemData.blogPost.getFeaturedImageUrl());

        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (blogEventsListener != null) {
                    blogEventsListener.onBlogPostClicked(blogPost);
                }
            }
        }
    }

    class BlogPostFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BlogPostFooterView footerView;

        BlogPostFooterViewHolder(View itemView) {
            super(itemView);
            this.footerView = (BlogPostFooterView) itemView;
            // Only the load-more control listens for clicks, not the whole footer.
            this.footerView.getLoadMore().setOnClickListener(this);
        }

        void bindFooter() {

        }

        @Override
        public void onClick(View view) {
            if (blogEventsListener != null) {
                blogEventsListener.onLoadMoreClicked();
            }
        }
    }

    class SocialMediaFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SocialMediaFooterView footerView;

        SocialMediaFooterViewHolder(View itemView) {
            super(itemView);
            this.footerView = (SocialMediaFooterView) itemView;
            // One handler serves all four links, and onClick tells them apart by view id.
            this.footerView.getFacebookButton().setOnClickListener(this);
            this.footerView.getInstagramButton().setOnClickListener(this);
            this.footerView.getTwitterButton().setOnClickListener(this);
            this.footerView.getCopyrightLink().setOnClickListener(this);
            // Forces full width and content height, because the view is created in code with no
            // parent to supply layout params.
            this.footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bindSocialMediaFooter(SocialMediaFooter socialMediaFooter) {
            // Whether the social links show comes from the wrapper, so replacing the
            // SocialMediaFooter item through updateItems toggles them.
            footerView.showSocialMediaLinks(socialMediaFooter.showLinks);
        }

        @Override
        public void onClick(View view) {
            if (footerClickListener != null) {
                // Clicks from a view whose id matches none of the four are ignored.
                if (view.getId() == R.id.touch_facebook) {
                    footerClickListener.onFacebookClicked();
                } else if (view.getId() == R.id.touch_twitter) {
                    footerClickListener.onTwitterCLicked();
                } else if (view.getId() == R.id.touch_instagram) {
                    footerClickListener.onInstagramClicked();
                } else if (view.getId() == R.id.copyright_link) {
                    footerClickListener.onPerigeeLinkCLicked();
                }
            }
        }
    }

    public static class ListItemData extends AdapterData {

        /**
         * Named itemId values that callers can pass; the adapter only hands itemId back on click
         * and gives these no other meaning.
         */
        public static final int TELL_A_FRIEND = 1;
        public static final int WRITE_A_REVIEW = 2;
        public static final int TERMS_AND_POLICIES = 3;

        /**
         * All three fields take part in equals and hashCode. text must be non-null, because equals
         * calls text.equals on it.
         */
        int mainImage;
        String text;
        int itemId;

        public ListItemData(int mainImage, String text, int itemId) {
            super(ListItemData.class);
            this.mainImage = mainImage;
            this.text = text;
            this.itemId = itemId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ListItemData that = (ListItemData) o;
            return mainImage == that.mainImage && itemId == that.itemId && text.equals(that.text);
        }

        @Override
        public int hashCode() {
            return CommonUtils.getHashCode(mainImage, text, itemId);
        }
    }

    public static class BlogPostItemData extends AdapterData {

        ROBlogPost blogPost;

        /**
         * Equality is delegated to the post's own equals, so two wrappers of equal posts compare
         * equal.
         */
        public BlogPostItemData(ROBlogPost blogPost) {
            super(BlogPostItemData.class);
            this.blogPost = blogPost;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BlogPostItemData that = (BlogPostItemData) o;
            return blogPost.equals(that.blogPost);
        }

        @Override
        public int hashCode() {
            return CommonUtils.getHashCode(blogPost);
        }
    }

    /**
     * Marks the load-more footer row. It carries no fields and takes its equality from
     * AdapterData.
     */
    public static class BlogPostFooter extends AdapterData {

        public BlogPostFooter() {
            super(BlogPostFooter.class);
        }
    }

    public static class SocialMediaFooter extends AdapterData {
        /**
         * Two footers are equal when they agree on showLinks, the only state they carry.
         */
        boolean showLinks;

        public SocialMediaFooter(boolean showLinks) {
            super(SocialMediaFooter.class);
            this.showLinks = showLinks;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SocialMediaFooter that = (SocialMediaFooter) o;
            return showLinks == that.showLinks;
        }

        @Override
        public int hashCode() {
            return CommonUtils.getHashCode(showLinks);
        }
    }

    public interface AboutClickListener {
        /**
         * Receives the clicked entry's itemId and the row view that was tapped.
         */
        void onListItemClicked(int itemId, View clickedView);
    }

    public interface FooterClickListener {
        /**
         * One callback per footer link, matched in SocialMediaFooterViewHolder.onClick by view id.
         */
        void onFacebookClicked();
        void onInstagramClicked();
        void onTwitterCLicked();
        void onPerigeeLinkCLicked();
    }

    public interface BlogEventsListener {
        /**
         * onBlogPostClicked gets the post bound to the tapped row, and onLoadMoreClicked comes
         * from the footer's load-more control.
         */
        void onBlogPostClicked(ROBlogPost blogPost);
        void onLoadMoreClicked();
    }

}
