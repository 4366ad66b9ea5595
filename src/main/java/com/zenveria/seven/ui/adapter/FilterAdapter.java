/*
 * Lists exercise filters grouped by category and lets the user toggle them. Each category gets a
 * title row, and the list ends with a footer. The adapter holds the caller's selectedFilterIds
 * list and edits that same list in place on each tap, then hands it to
 * OnFilterItemClickedListener. buildItems marks filters whose ids are in the list as selected.
 * update swaps in a new list and rebuilds every item. Filter rows use FilterSelectorView; titles,
 * the footer and other entries are drawn by BaseRecyclerAdapter.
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
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.ui.adapter.base.AdapterDataTitle;
import com.zenveria.seven.ui.adapter.base.BaseRecyclerAdapter;
import com.zenveria.seven.ui.view.FilterSelectorView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseRecyclerAdapter {

    /**
     * View type for ExerciseFilter entries; all other entries take the base adapter's types.
     */
    public static final int FILTER_ITEM = 0;

    /**
     * The caller's own list, not a copy. selectFilter and deselectFilter change it directly, so
     * the caller sees every toggle.
     */
    private ArrayList<Integer> selectedFilterIds;
    private OnFilterItemClickedListener onFilterItemClickedListener;

    public void setOnFilterItemClickedListener(OnFilterItemClickedListener onItemClickedListener) {
        this.onFilterItemClickedListener = onItemClickedListener;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FilterSelectorView selectorView;

        FilterViewHolder(View itemView) {
            super(itemView);
            selectorView = (FilterSelectorView) itemView;
            selectorView.setOnClickListener(this);
        }

        void bind(ExerciseFilter filter) {
            ExerciseFilterCategory category = ExerciseFilterManager.getCategoryById(getContext().getResources(), filter.getCategoryId());

            selectorView.setInverted(category.isInverted());
            selectorView.setIconNormal(AppCompatResources.getDrawable(getContext(), filter.getIconIdNormal()));
            // A selected icon is set only when its id is neither -1 nor 0; otherwise only the
            // normal icon is set.
            if (filter.getIconIdSelected() != -1 && filter.getIconIdSelected() != 0)
                selectorView.setIconSelected(AppCompatResources.getDrawable(getContext(), filter.getIconIdSelected()));
            selectorView.setText(filter.getName());
            selectorView.setSelected(filter.isSelected());

            // Dims icons to half alpha while no filter of this category is selected. Once any
            // filter in the category is picked, every filter in it shows full alpha.
            if (isCategoryUnselected(category)) {
                selectorView.setIconAlpha(0.5f);
            } else {
                selectorView.setIconAlpha(1f);
            }
        }

        @Override
        public void onClick(View v) {
            int index = getAdapterPosition();

            // Only filter rows toggle; the view-type check keeps title and footer positions out.
            if (index != RecyclerView.NO_POSITION && FilterAdapter.this.getItemViewType(index) == FILTER_ITEM) {
                ExerciseFilter filter = (ExerciseFilter) getData().get(index);
                // The model flag is flipped first. The id list and the view are then brought in
                // line with it.
                filter.setSelected(!filter.isSelected());

                if (filter.isSelected())
                    selectFilter(filter.getId());
                else
                    deselectFilter(filter.getId());

                selectorView.setSelected(filter.isSelected());

                ((ExerciseFilter) getData().get(index)).setSelected(filter.isSelected());

                // The listener gets the live id list, so keeping it without copying means it sees
                // later toggles too.
                if (onFilterItemClickedListener != null)
                    onFilterItemClickedListener.onItemClick(selectedFilterIds);

                // A full refresh is needed because one toggle can change the icon alpha of every
                // filter in the same category.
                notifyDataSetChanged();
            }

        }
    }

    /**
     * selectedFilterIds must be non-null, since buildItems and the toggle code call isEmpty,
     * contains, add and remove on it.
     */
    public FilterAdapter(Context context, @NonNull ArrayList<Integer> selectedFilterIds) {
        super(context);
        this.selectedFilterIds = selectedFilterIds;

        setData(buildItems());
    }

    /**
     * Replaces the shared id list and rebuilds the titles, filters and footer. It then refreshes
     * the whole list.
     */
    public void update(ArrayList<Integer> selectedFilterIds) {
        this.selectedFilterIds = selectedFilterIds;

        setData(buildItems());
        notifyDataSetChanged();
    }

    /**
     * Items come out in this order: for each category a title, then its filters, and after all
     * categories one footer.
     */
    private List<Object> buildItems() {
        List<Object> list = new ArrayList<>();

        List<ExerciseFilterCategory> categories = ExerciseFilterManager.getAllCategories(getContext().getResources());

        for (int i = 0; i < categories.size(); i++) {
            ExerciseFilterCategory category = categories.get(i);

            // The first title gets spacing_m top padding and each later one spacing_l, leaving a
            // larger gap between categories.
            list.add(new AdapterDataTitle()
                    .withText(category.getTitle())
                    .withTopPadding(getContext().getResources().getDimensionPixelSize(i==0 ? R.dimen.spacing_m : R.dimen.spacing_l))
                    .withBottomPadding(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                    .withTextCentred(false));

            for (ExerciseFilter filter : category.getFilters()) {

                // This only ever sets the flag to true. A filter whose id is absent keeps whatever
                // flag its object already carries.
                if (!selectedFilterIds.isEmpty() && selectedFilterIds.contains(filter.getId()))
                    filter.setSelected(true);

                list.add(filter);
            }
        }

        list.add(new AdapterDataFooter()
                .withBottomPadding(getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xl)));

        return list;
    }

    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof ExerciseFilter) {
            return FILTER_ITEM;
        } else
            return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The second argument, named position, is the view type that RecyclerView passes in.
        switch (position) {
            case FILTER_ITEM:
                FilterViewHolder viewHolder = new FilterViewHolder(new FilterSelectorView(getContext()));
                // Filter holders are never recycled, so each filter row that appears gets a newly
                // built FilterSelectorView.
                viewHolder.setIsRecyclable(false);
                return viewHolder;
            default:
                return super.onCreateViewHolder(viewGroup, position);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case FILTER_ITEM:
                ExerciseFilter tag = (ExerciseFilter) getData().get(position);
                FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
                filterViewHolder.bind(tag);
                break;
            default:
                super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * Skips ids already present, so the list holds each selected id once.
     */
    private void selectFilter(int id) {
        if (!selectedFilterIds.contains(id))
            selectedFilterIds.add(id);
    }

    private void deselectFilter(int id) {
        // Boxing makes this remove(Object), removing the id value 5 rather than whatever sits at
        // index 5.
        selectedFilterIds.remove(Integer.valueOf(id));
    }

    /**
     * Counts the category's filters whose ids are in the selected list and reports true only when
     * the count is zero. A null category yields false, so icons stay at full alpha.
     */
    private boolean isCategoryUnselected(ExerciseFilterCategory category) {
        if (category != null) {
            int selected = 0;

            for (ExerciseFilter filter : category.getFilters()) {
                if (selectedFilterIds.contains(filter.getId()))
                    selected++;
            }

            return selected == 0;
        }
        else
            return false;
    }

    /**
     * Called after each toggle with the updated shared id list.
     */
    public interface OnFilterItemClickedListener {
        void onItemClick(ArrayList<Integer> selectedFilterIds);
    }




}
