/*
 * Deprecated feed adapter whose only constructor is protected and passes null to its base adapter.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy;

import com.zenveria.seven.ui.adapter.base.BaseFeedRecyclerAdapter;

@Deprecated
public class FeedListAdapter extends BaseFeedRecyclerAdapter {
  protected FeedListAdapter() {
    super(null);
  }
}
