/*
 * Supplies one full-width footer view for the blog list and, on each bind, points its load-more
 * control at the listener's onLoadMoreClicked. All instances are equal and share one hash. So when
 * the list is rebuilt, a new footer counts as the same item as the old one.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.BlogPostFooterView;

/**
 * Footer under the blog posts; only its load-more control reports to the listener.
 */
public class BlogPostFooterItem extends AdapterItem<BlogPostFooterView> {

    private final BlogPostItem.BlogEventsListener listener;

    public BlogPostFooterItem(BlogPostItem.BlogEventsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BlogPostFooterView getNewView(@NonNull ViewGroup parent) {
        BlogPostFooterView view = new BlogPostFooterView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onViewBound(@NonNull BlogPostFooterView view) {
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        view.getLoadMore().setOnClickListener(v -> listener.onLoadMoreClicked());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlogPostFooterItem;
    }

    @Override
    public int hashCode() {
        return BlogPostFooterItem.class.hashCode();
    }
}
