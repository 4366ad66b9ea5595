/*
 * Shows statistics rows of two kinds. ItemMainData objects become title and subtitle rows (type
 * 1), and ItemMainDataWithImage objects become rows with a workout image (type 2). Any other item
 * is typed, created and bound by the base adapter. Each holder copies the data's private fields
 * onto its view when bound.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.base.AdapterData;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.ListItemRegular;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemWithImage;

import java.util.List;

public class StatisticsAdapter extends BaseRecyclerAdapter {

    public StatisticsAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // The numbers 1 and 2 must stay in step with the cases in onCreateViewHolder and
        // onBindViewHolder.
        if(getDataAt(position) instanceof ItemMainData) return 1;
        if(getDataAt(position) instanceof ItemMainDataWithImage) return 2;

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case 1: return new RegularItemViewHolder(new ListItemRegular(getContext()));
            case 2: return new ImageItemViewHolder(new ListItemWithImage(getContext()));
            default: return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()){
            case 1: ((RegularItemViewHolder)viewHolder).bind((ItemMainData) getDataAt(i));
                break;
            case 2: ((ImageItemViewHolder)viewHolder).bind((ItemMainDataWithImage) getDataAt(i));
                break;
            // Items of unknown types are bound only by the base adapter.
            default: super.onBindViewHolder(viewHolder, i);
                break;
        }
    }

    public static class ItemMainData extends AdapterData {
        private String title;
        private String subtitle;

        /**
         * The int is shown as text, so 42 becomes "42".
         */
        public ItemMainData(String title, int subtitle){
            this(title, String.valueOf(subtitle));
        }

        public ItemMainData(String title, String subtitle){
            super(ItemMainData.class);
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    class RegularItemViewHolder extends RecyclerView.ViewHolder{
        private ListItemRegular regularItemView;

        RegularItemViewHolder(View view){
            super(view);

            regularItemView = (ListItemRegular) view;
            // Replaces all padding: spacing_xs on top and zero on the other three sides.
            regularItemView.setPadding(0, view.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs),0,0);
        }

        void bind(ItemMainData d){
            regularItemView.setTexts(d.title, d.subtitle);
        }
    }

    public static class ItemMainDataWithImage extends AdapterData {
        private String title;
        private String subtitle;
        /**
         * When no icon is given, the defaults are 0 and null. Both values are always passed
         * together to setImage on bind.
         */
        private int workoutIcon = 0;
        private String workoutCustomIcon;

        public ItemMainDataWithImage(String title, String subtitle){
            super(ItemMainDataWithImage.class);
            this.title = title;
            this.subtitle = subtitle;

        }

        public ItemMainDataWithImage(String title, String subtitle, int workoutIcon){
            super(ItemMainDataWithImage.class);
            this.title = title;
            this.subtitle = subtitle;
            this.workoutIcon = workoutIcon;
        }

        /**
         * These setters let an icon be attached after construction. Since bind reads the fields,
         * the change shows on the next bind of the row.
         */
        public void setWorkoutIcon(int workoutIcon) {
            this.workoutIcon = workoutIcon;
        }

        public void setWorkoutCustomIcon(String workoutCustomIcon){
            this.workoutCustomIcon = workoutCustomIcon;
        }
    }

    class ImageItemViewHolder extends RecyclerView.ViewHolder{
        private ListItemWithImage imageItemView;

        ImageItemViewHolder(View view){
            super(view);

            imageItemView = (ListItemWithImage) view;
        }

        void bind(ItemMainDataWithImage d){
            imageItemView.setData(d.title, d.subtitle);
            imageItemView.setImage(d.workoutIcon, d.workoutCustomIcon);
        }
    }
}
