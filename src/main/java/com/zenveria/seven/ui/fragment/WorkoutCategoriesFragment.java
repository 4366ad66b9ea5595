/*
 * Lists the workout categories in a vertical recycler view, followed by a footer, and opens a
 * category's info screen when one is tapped. The data is built once in onCreateView from the full
 * category list. The unlocked-workouts category is filtered against the workouts stored in the
 * fragment's Realm.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.CategoryListAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WorkoutCategoriesFragment extends BaseFragment implements CategoryListAdapter.OnClickListener {

    private CategoryListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        // The adapter is created before populateRecyclerView, so the update branch is the one that
        // runs there.
        adapter = new CategoryListAdapter(getActivity());
        adapter.setOnClickListener(this);

        SevenRecyclerView recyclerView = (SevenRecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        populateRecyclerView();

        return rootView;
    }

    private void populateRecyclerView() {
        if (adapter != null) {
            adapter.update(getAdapterData());
        } else {
            adapter.setData(getAdapterData());
            adapter.notifyDataSetChanged();
        }

    }

    private List<Object> getAdapterData() {
        // Holds categories in their source order, then one footer. The list is typed Object so
        // that the adapter receives both kinds of item.
        List<Object> adapterData = new ArrayList<>();

        List<WorkoutCategory> categories = WorkoutCategoryManager.Companion.getCATEGORIES_ALL();
        // The unlocked-workouts category is only listed when there are unlocked workouts.
        for (WorkoutCategory category : categories) {
            if (category.isUnlockedWorkouts()) {
                // A fresh WorkoutManager query runs for each category flagged as
                // unlocked-workouts, using the Realm from BaseFragment.
                if (!WorkoutManager.newInstance(getRealm()).getAllUnlockedWorkouts(true, true, true).isEmpty()) {
                    adapterData.add(category);
                }
            } else {
                adapterData.add(category);
            }
        }

        // The footer always comes last: a section divider plus large bottom padding taken from
        // resources.
        adapterData.add(new AdapterDataFooter()
                .withSectionDivider(true)
                .withBottomPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.footer_bottom_padding_large)));

        return adapterData;
    }

    @Override
    public void onWorkoutCategoryClicked(WorkoutCategory category) {

        // The category id goes to the activity as a string, together with the CATEGORY_INFO screen
        // type.
        WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.CATEGORY_INFO,
                String.valueOf(category.getId()));
    }

}
