/*
 * Extends the shared recycler adapter with one extra row kind: a plain title line built from
 * SimpleItem and given view type 1. Every other data object falls back to the base class for its
 * type, holder and binding. Tapping a title row reports its position and shown text to a listener
 * set through setOnRecyclerItemClickedListener.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.List;

public class SupportAdapter extends BaseRecyclerAdapter {

    public static class SimpleItem {
        public String title;
        /**
         * -1 means no color was given, so the title keeps its default color.
         */
        public int color = -1;

        public SimpleItem(String title) {
            this.title = title;
        }

        public SimpleItem(String title, int color) {
            this.title = title;
            this.color = color;
        }
    }

    private OnRecyclerItemClickedListener itemClickedListener;
    public interface OnRecyclerItemClickedListener {
        void onSimpleItemClicked(int position, String text);
    }

    public SupportAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    public void setOnRecyclerItemClickedListener(OnRecyclerItemClickedListener listener) {
        itemClickedListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ItemViewHolder(new ListViewItemMain(getContext()));
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, and the title binding only runs for type-1 holders, matching
        // the type chosen in getItemViewType.
        super.onBindViewHolder(holder, position);

        if (holder.getItemViewType() == 1) {
            SimpleItem data = (SimpleItem) getData().get(position);
            ((ItemViewHolder) holder).bind(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof SimpleItem) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        ListViewItemMain listItem;

        public ItemViewHolder(View v) {
            super(v);

            listItem = (ListViewItemMain) v;
            listItem.setOnClickListener(this);
        }

        void bind(SimpleItem data) {
            // The title option and the body text size are applied on every bind. The size is read
            // as whole pixels from the dimension, hence COMPLEX_UNIT_PX.
            listItem.addListOptions(ListViewItemMain.ListOptions.TITLE);
            listItem.setTitle(data.title);
            listItem.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.text_size_body));

            if (data.color != -1) {
                listItem.getTitle().setTextColor(data.color);
            }
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();

            // NO_POSITION means the holder is no longer tied to an adapter row, so the tap is
            // dropped. The type check keeps rows that are not title rows from reporting.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (itemClickedListener != null && SupportAdapter.this.getItemViewType(adapterPosition) == 1) {
                    // The reported text is read back from the view, so it is what was displayed,
                    // not a value taken from the data list.
                    itemClickedListener.onSimpleItemClicked(adapterPosition ,listItem.getTitle().getText().toString());
                }
            }
        }
    }
}
