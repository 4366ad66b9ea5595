/*
 * Inflates the footer layout into itself and exposes the load-more view for the caller to wire up.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zenveria.seven.R;

/**
 * Footer under the blog posts with the load-more control.
 */
public class BlogPostFooterView extends FrameLayout {

    private final View loadMore;

    public BlogPostFooterView(Context context) {
        super(context);
        // inflate adds the layout's views as children of this frame, so findViewById below finds
        // them.
        inflate(getContext(), R.layout.blog_post_footer, this);
        loadMore = findViewById(R.id.load_more);
    }

    public View getLoadMore() {
        return loadMore;
    }
}
