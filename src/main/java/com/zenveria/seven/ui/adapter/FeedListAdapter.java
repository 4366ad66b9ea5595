/*
 * Feed list built entirely on BaseFeedRecyclerAdapter. The one-argument constructor passes null
 * data, and the base class decides how to handle it.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;

import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;

import java.util.List;

public class FeedListAdapter extends BaseFeedRecyclerAdapter {


    public FeedListAdapter(Context context) {
        this(context, null);
    }

    public FeedListAdapter(Context context, List<Object> data) {
        super(context, data);
    }
}
