package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.BlogViewItem;

/**
 * One blog post row: featured image, title and how long ago it was published. A tap hands the
 * post to the listener.
 */
public class BlogPostItem extends AdapterItem<BlogViewItem> {

    public interface BlogEventsListener {
        void onBlogPostClicked(ROBlogPost blogPost);

        void onLoadMoreClicked();
    }

    private final ROBlogPost blogPost;
    private final BlogEventsListener listener;

    public BlogPostItem(ROBlogPost blogPost, BlogEventsListener listener) {
        this.blogPost = blogPost;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BlogViewItem getNewView(@NonNull ViewGroup parent) {
        BlogViewItem view = new BlogViewItem(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onViewBound(@NonNull BlogViewItem view) {
        view.setTvMain(blogPost.getTitle());
        view.setTvTimeAgo(blogPost.getPublishedAt().getSevenTimestamp());
        view.setImage(blogPost.getFeaturedImageUrl());
        view.setOnClickListener(v -> listener.onBlogPostClicked(blogPost));
    }

    /**
     * The same post is the same row, so a page loaded later leaves the rows above it in place.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlogPostItem)) return false;
        return blogPost.getId() == ((BlogPostItem) o).blogPost.getId();
    }

    @Override
    public int hashCode() {
        return blogPost.getId();
    }
}
