/*
 * Shows a mixed list of title rows and icon-with-text rows in a RecyclerView, and picks the row
 * kind from the class of each data object. getItemViewType maps SimpleItem to Type.SIMPLE and
 * IconItem to Type.ICON. onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * the object at the same position back to that class. Any other object is handed to the base
 * adapter at all three steps. Taps on title rows go to the one listener set through
 * setOnRecyclerItemClickedListener, and icon rows report no taps.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class DebugAdapter extends BaseRecyclerAdapter  {

    /**
     * Null until setOnRecyclerItemClickedListener is called, and taps are dropped while it is
     * null; a later call replaces the earlier listener.
     */
    private OnRecyclerItemClickedListener listener;

    public DebugAdapter(Context c, List<Object> data) {
        super(c, data);
    }

    public void setOnRecyclerItemClickedListener(OnRecyclerItemClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case Type.SIMPLE:
                viewHolder = new ListItemViewHolder(new ListViewItemMain(getContext()));
                break;
            case Type.ICON:
                viewHolder = new TextItemViewHolder(new TextView(getContext()));
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch is on the holder's type rather than a fresh check of the data, so the casts
        // below match the holder that was built; the object at position must still be of the class
        // getItemViewType saw there.
        switch (holder.getItemViewType()) {
            case Type.SIMPLE:
                ((ListItemViewHolder) holder).bindSimpleItem((SimpleItem) getData().get(position));
                break;
            case Type.ICON:
                ((TextItemViewHolder) holder).bindIconItem((IconItem) getData().get(position));
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof SimpleItem) {
            return Type.SIMPLE;
        } else if (getData().get(position) instanceof IconItem) {
            return Type.ICON;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * These values must differ from every view type the base adapter returns, or its rows would
     * reach the casts above.
     */
    public static final class Type {
        static final int SIMPLE = 1;
        static final int ICON = 2;
    }

    public interface OnRecyclerItemClickedListener {
        void onSimpleItemClicked(int position, String title);
    }

    class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ListViewItemMain listItemView;

        ListItemViewHolder(View itemView) {
            super(itemView);
            listItemView = (ListViewItemMain) itemView;
            listItemView.addListOptions(ListViewItemMain.ListOptions.TITLE);
            listItemView.setHasReducedHeight();
            // Reading the size in exact pixels and setting it with COMPLEX_UNIT_PX stops the text
            // from being scaled for density a second time.
            listItemView.getTitle().setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().getDimensionPixelSize(R.dimen.text_size_body));
            listItemView.setOnClickListener(this);
        }

        void bindSimpleItem(SimpleItem item) {
            listItemView.setTitle(item.title);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the item is being removed or the data is changing,
            // and the tap is ignored then; the title passed on is the text shown in the view, not
            // a value read from the data list.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onSimpleItemClicked(pos, listItemView.getTitle().getText().toString());
            }
        }
    }

    class TextItemViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        TextItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            // The TextView is created without a parent, so it gets RecyclerView layout params here
            // to fill the row width and wrap its height.
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        void bindIconItem(IconItem item) {

            int iconPadding = CommonUtils.getPxFromDp(getContext(), 16f);
            int topBottomPadding = CommonUtils.getPxFromDp(getContext(), 4f);

            textView.setText(item.name);

            // A null icon falls back to the platform delete drawable, so every icon row still
            // shows an icon.
            Drawable icon = item.icon != null ? item.icon : ContextCompat.getDrawable(getContext(), android.R.drawable.ic_delete);
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, /*top*/null,  /*right*/null,  /*bottom*/null);
            textView.setCompoundDrawablePadding(iconPadding);
            // The same 16dp serves as horizontal padding and as the gap between icon and text,
            // while top and bottom get 4dp.
            textView.setPadding(iconPadding, topBottomPadding, iconPadding, topBottomPadding);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public static class SimpleItem {
        public String title;
        public SimpleItem(String title) {
            this.title = title;
        }
    }

    public static class IconItem {
        public Drawable icon;
        public String name;

        public IconItem(Drawable icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }

}
