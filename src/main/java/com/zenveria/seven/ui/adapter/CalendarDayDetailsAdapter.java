/*
 * Shows a day's activity feed entries as rows with an image, title and subtitle, and passes the
 * ROActivityFeed of a tapped row to an OnItemClickedListener. ActivityItem rows get view type 1
 * and an ActivityViewHolder; other rows fall back to BaseRecyclerAdapter for type, creation and
 * binding. The caller prepares the texts and image in each ActivityItem, so the adapter only
 * copies them into the row.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.List;

public class CalendarDayDetailsAdapter extends BaseRecyclerAdapter {

    private OnItemClickedListener listener;

    public interface OnItemClickedListener {
        void onSessionItemClicked(ROActivityFeed feed);
    }

    public CalendarDayDetailsAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ActivityViewHolder(new ListViewItemMain(getContext()));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs for every holder, activity rows included, before activity rows are
        // filled from their ActivityItem.
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == 1) {
            ((ActivityViewHolder) holder).bind((ActivityItem)getData().get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof ActivityItem) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ListViewItemMain listItem;
        ActivityItem item;

        ActivityViewHolder(View itemView) {
            super(itemView);
            listItem = (ListViewItemMain) itemView;
            listItem.addListOptions(
                    ListViewItemMain.ListOptions.IMAGE,
                    ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.SUBTITLE
            );
            listItem.setOnClickListener(this);
            listItem.setBackgroundResourceForClicks(0);
        }

        void bind(ActivityItem item) {
            this.item = item;
            // The scale type is applied again on each bind.
            listItem.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            listItem.setMainImage(item.mainImage);
            listItem.setTitle(item.title);
            listItem.setSubtitle(item.subtitle);
        }

        @Override
        public void onClick(View view) {
            // A holder tapped before any bind has no item and reports nothing.
            if (listener != null && this.item != null) {
                listener.onSessionItemClicked(this.item.feed);
            }
        }
    }

    public static class ActivityItem {
        /**
         * Handed back unchanged to the listener when the row is tapped.
         */
        ROActivityFeed feed;
        int mainImage;
        String title;
        String subtitle;

        public ActivityItem(ROActivityFeed feed, int mainImage, String title, String subtitle) {
            this.feed = feed;
            this.mainImage = mainImage;
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
