/*
 * Gives WorkoutCategory items their own row type on top of BaseRecyclerAdapter, and every other
 * item's type, view and binding stay with the base class. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on that split, because the bind step casts both the holder and the
 * item. The click lambda reads onClickListener when a row is tapped, not when it is bound. So a
 * listener set after the rows are on screen still receives their taps.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;

/**
 * Lists workout categories as rows of icon, title and short description; a tap hands the category
 * to the listener. Any other item type goes to the base adapter.
 */
public class CategoryListAdapter extends BaseRecyclerAdapter {

    /**
     * If the base adapter also returned 1 for its own rows, those rows would be created as
     * CategoryViewHolder here and the item cast in onBindViewHolder would fail.
     */
    private static final int TYPE_CATEGORY = 1;

    public interface OnClickListener {
        void onWorkoutCategoryClicked(WorkoutCategory category);
    }

    /**
     * Null until setOnClickListener is called; until then taps on category rows do nothing.
     */
    private OnClickListener onClickListener;

    public CategoryListAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof WorkoutCategory) {
            return TYPE_CATEGORY;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CATEGORY) {
            // The parent is passed so the row gets its layout params, but with attachToRoot false;
            // RecyclerView adds the view itself.
            return new CategoryViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_workout_category, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type is the one it was created with, so this matches the branch
        // taken in onCreateViewHolder.
        if (holder.getItemViewType() == TYPE_CATEGORY) {
            ((CategoryViewHolder) holder).bind((WorkoutCategory) getData().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        final ImageView iconView;
        final TextView titleView;
        final TextView descriptionView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
        }

        void bind(WorkoutCategory category) {
            iconView.setImageResource(category.getIcon());
            titleView.setText(category.getTitle());
            descriptionView.setText(category.getShortDescription());
            // Set again on every bind, so a recycled row replaces the listener that held its
            // previous category.
            itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onWorkoutCategoryClicked(category);
                }
            });
        }
    }
}
