/*
 * Builds a plan-editing list of exercise filters grouped under centred title rows, tracking one
 * selected filter id for category 10 and one for category 7. buildItems asks ExerciseFilterManager
 * for the categories and marks each filter selected when its id matches the stored id for its
 * category. The constructor, update and every filter click all rebuild the whole list through
 * buildItems. A click stores the tapped filter's id for its category, rebuilds the list, reports
 * both ids to the listener and then redraws every row.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory;
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager;
import com.zenveria.seven.ui.adapter.base.AdapterDataTitle;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.FilterSelectorView;

import java.util.ArrayList;
import java.util.List;

public class PlanEditAdapter extends BaseRecyclerAdapter {

    /**
     * Currently selected filter ids for categories 10 and 7. buildItems reads them, and
     * setSelectedFilter and update write them.
     */
    private int selectedCategory10Id;
    private int selectedCategory7Id;

    public static final int FILTER_ITEM = 0;

    private OnFilterItemClickedListener filterItemClickListener;

    /**
     * The Integer arguments are unboxed into int fields, so passing null throws a
     * NullPointerException. update has the same requirement.
     */
    public PlanEditAdapter(Context context, @NonNull Integer selectedCategory10Id, @NonNull Integer selectedCategory7Id){
        super(context);
        this.selectedCategory7Id = selectedCategory7Id;
        this.selectedCategory10Id = selectedCategory10Id;

        setData(buildItems());
    }

    public void update(Integer selectedCategory10Id, Integer selectedCategory7Id){
        this.selectedCategory10Id = selectedCategory10Id;
        this.selectedCategory7Id = selectedCategory7Id;

        setData(buildItems());
        // notifyDataSetChanged follows setData so every row rebinds with the new selection.
        notifyDataSetChanged();
    }

    private List<Object> buildItems(){
        List<Object> newData = new ArrayList<>();
        List<ExerciseFilterCategory> categories = ExerciseFilterManager.getPlanEditCategories(getContext().getResources());

        for(int i=0; i<categories.size(); ++i){
            ExerciseFilterCategory c = categories.get(i);

            // The first title gets spacing_m on top and later ones get spacing_xl to separate
            // categories. All titles get spacing_xs below.
            newData.add(new AdapterDataTitle()
                    .withText(c.getTitle())
                    .withTopPadding(getContext().getResources().getDimensionPixelSize(i==0 ? R.dimen.spacing_m : R.dimen.spacing_xl))
                    .withBottomPadding(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                    .withTextCentred(true));

            for(ExerciseFilter f : c.getFilters()){

                // only the filter matching the current selection of its category is selected
                if(c.getId() == 10 && f.getId() == selectedCategory10Id){
                    f.setSelected(true);
                }else if(c.getId() == 7 && f.getId() == selectedCategory7Id) {
                    f.setSelected(true);
                }else{
                    // Cleared explicitly so a filter selected in an earlier build loses its mark.
                    // Filters in any category other than 10 or 7 always end up unselected.
                    f.setSelected(false);
                }

                newData.add(f);
            }
        }


        return newData;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getData().get(position);
        if (item instanceof ExerciseFilter) {
            return FILTER_ITEM;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){
            case FILTER_ITEM:
                FilterViewHolder holder = new FilterViewHolder(new FilterSelectorView(getContext()));
                // Filter holders are marked non-recyclable, so RecyclerView does not hand them
                // back out for reuse by other positions.
                holder.setIsRecyclable(false);
                return holder;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();

        switch (viewType){
            case FILTER_ITEM:
                // Filter rows are bound only here and skip the base bind. All other types go to
                // the base adapter.
                ExerciseFilter filter = (ExerciseFilter) getData().get(position);
                ((FilterViewHolder) viewHolder).bind(filter);
                break;
            default:
                super.onBindViewHolder(viewHolder, position);
                break;
        }
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private FilterSelectorView filterView;

        FilterViewHolder(View v) {
            super(v);
            filterView = (FilterSelectorView) v;
            filterView.setOnClickListener(this);
        }

        void bind(ExerciseFilter filter){

            // The category lookup decides whether the selector is drawn inverted.
            ExerciseFilterCategory category = ExerciseFilterManager.getPlanCategoryById(getContext().getResources(), filter.getCategoryId());
            filterView.setInverted(category.isInverted());


            filterView.setIconNormal(AppCompatResources.getDrawable(getContext(), filter.getIconIdNormal()));
            // Both -1 and 0 count as "no selected icon", and in that case setIconSelected is not
            // called.
            if(filter.getIconIdSelected() != -1 && filter.getIconIdSelected() != 0) filterView.setIconSelected(AppCompatResources.getDrawable(getContext(), filter.getIconIdSelected()));
            filterView.setText(filter.getName());

            filterView.setSelected(filter.isSelected());

            // Unselected filters get half-opacity icons. Selected filters get no setIconAlpha call
            // here.
            if(!filterView.isSelected()) filterView.setIconAlpha(0.5f);
        }

        @Override
        public void onClick(View v) {

            int clickedPosition = getAdapterPosition();
            // NO_POSITION means the holder is not currently tied to an adapter row. The type check
            // ensures the cast below only happens for filter rows.
            if(clickedPosition != RecyclerView.NO_POSITION && PlanEditAdapter.this.getItemViewType(clickedPosition) == FILTER_ITEM){
                ExerciseFilter filter = (ExerciseFilter) getData().get(clickedPosition);

                // The order matters: the id is stored first, the list is rebuilt from it, and only
                // then does the listener receive the new ids. Example: with category 10 at 5 and
                // category 7 at 1, tapping filter 3 in category 7 reports onItemClick(5, 3).
                PlanEditAdapter.this.setSelectedFilter(filter.getId(), filter.getCategoryId());
                PlanEditAdapter.this.setData(buildItems());

                if(filterItemClickListener != null) filterItemClickListener.onItemClick(selectedCategory10Id, selectedCategory7Id);

                notifyDataSetChanged();
            }
        }
    }

    private void setSelectedFilter(int filterId, int categoryId) {

        ExerciseFilterCategory category = ExerciseFilterManager.getPlanCategoryById(getContext().getResources(), categoryId);

        // Any category other than 10 or 7 leaves both ids unchanged, so its filters never become
        // selected.
        if(category.getId() == 10) selectedCategory10Id = filterId;
        else if(category.getId() == 7) selectedCategory7Id = filterId;

    }

    public interface OnFilterItemClickedListener {
        void onItemClick(int selectedCategory10Id, int selectedCategory7Id);
    }

    public void setOnFilterItemClickedListener(OnFilterItemClickedListener listener){
        this.filterItemClickListener = listener;
    }



}
