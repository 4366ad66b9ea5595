/*
 * Displays selectable rows with an icon, title, optional subtitle and checkbox, and reports the
 * tag of a tapped row to a CheckableClickedListener. CheckableData rows use view type 1 and a
 * CheckableViewHolder; other types go to BaseRecyclerAdapter. A tap only ticks the checkbox on
 * screen. Each bind shows the selected flag in CheckableData, so the caller keeps that flag in
 * step through setSelected.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.List;

public class CheckableListAdapter extends BaseRecyclerAdapter{

    private CheckableClickedListener listener;

    public CheckableListAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    /**
     * Keeps one listener, replacing any earlier one; whatever its name, it receives clicks from
     * every checkable row.
     */
    public void setCircuitClickedListener(CheckableClickedListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof CheckableData) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1){
            return new CheckableViewHolder(new ListViewItemMain(getContext()));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unlike getItemViewType, this reads the type the holder was created with.
        int type = holder.getItemViewType();

        if (type != 1){
            super.onBindViewHolder(holder, position);
        } else {
            ((CheckableViewHolder)holder).bind((CheckableData) getData().get(position));
        }
    }

    public interface CheckableClickedListener{
        void onCheckableClicked(Object tag);
    }

    /**
     * The selected flag is read only in bind, so setSelected changes what the row shows at its
     * next bind, not at once.
     */
    public static class CheckableData {
        Drawable icon;
        String title;
        String subtitle;
        boolean selected;
        Object tag;

        public CheckableData(Drawable icon, String title, String subtitle, boolean selected, Object tag) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.selected = selected;
            this.tag = tag;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    class CheckableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ListViewItemMain listItem;
        private CheckableData data;

        CheckableViewHolder(View itemView) {
            super(itemView);
            this.listItem = (ListViewItemMain) itemView;
            // Full-width layout params are set here because the row view is built in code without
            // a parent.
            listItem.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
            this.listItem.addListOptions(
                    ListViewItemMain.ListOptions.IMAGE,
                    ListViewItemMain.ListOptions.TITLE,
                    ListViewItemMain.ListOptions.CHECKABLE
            );
            this.listItem.setOnClickListener(this);
            this.listItem.setItemBackground(R.drawable.list_item_bg);
        }

        void bind(CheckableData data) {
            this.data = data;

            listItem.setMainImageDrawable(data.icon);

            listItem.setTitle(data.title);

            // A row without a subtitle hides the subtitle view, which a recycled holder may have
            // shown for an earlier row.
            if (data.subtitle != null && !data.subtitle.isEmpty()){
                listItem.addListOptions(ListViewItemMain.ListOptions.SUBTITLE);
                listItem.setSubtitle(data.subtitle);
            } else {
                listItem.getSubtitle().setVisibility(View.GONE);
            }

            listItem.setCheckBoxChecked(data.selected);
        }

        @Override
        public void onClick(View view) {
            // The checkbox is only ticked here, never cleared, and data.selected is left
            // unchanged. After a tap on an unselected row, a rebind shows it unchecked again
            // unless the caller calls setSelected(true).
            listItem.setCheckBoxChecked(true);
            if (listener != null) {
                // The tag is whatever object the caller stored in this row's CheckableData.
                listener.onCheckableClicked(this.data.tag);
            }
        }
    }
}
