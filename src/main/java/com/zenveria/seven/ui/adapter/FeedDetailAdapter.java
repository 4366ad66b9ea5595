/*
 * Feed detail list that adds nothing of its own; context and data go straight to
 * BaseFeedRecyclerAdapter.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;

import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;

import java.util.List;

public class FeedDetailAdapter extends BaseFeedRecyclerAdapter {

    public FeedDetailAdapter(Context context, List<Object> data) {
        super(context, data);
    }
}
