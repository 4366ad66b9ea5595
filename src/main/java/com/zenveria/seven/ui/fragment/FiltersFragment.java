/*
 * Shows exercise filter categories as a grid of selectable items and keeps the list of selected
 * filter ids that the user builds up. Selections arrive through onFilterSelectionChanged or are
 * cleared by the reset menu item, and each change calls refreshViews, which rebuilds the adapter
 * rows from selectedFilters. Outside a bottom sheet, refreshViews also starts a background thread
 * that counts matching exercises or workouts and posts the count to the toolbar title. On back or
 * home, setResult packs the ids and a count string into a bundle for the base fragment;
 * sendResultAndFinish instead returns the ids to the hosting activity as an intent.
 * selectedFilters and viewType are read from the arguments in onCreateView, so they must be set
 * before any of these run.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.data.resource.ExerciseFilter;
import com.zenveria.seven.model.data.resource.ExerciseFilterCategory;
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.item.ExerciseFilterItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class FiltersFragment extends BrowsableBaseFragment implements ExerciseFilterItem.OnFilterSelectionChangeListener {

    private static final String TAG = FiltersFragment.class.getSimpleName();
    public static final String SELECTED_FILTERS_STRING = "se.zenveria.android.seven.SELECTED_FILTERS_TITLE_ARG";
    /**
     * Key shared by the creation arguments, the result bundle and the result intent, each carrying
     * the selected filter ids.
     */
    public static final String SELECTED_FILTERS_ARG = "se.zenveria.android.seven.SELECTED_EXERCISE_FILTER_ARG";

    private static final String FILTER_VIEW_TYPE_ARG = "se.zenveria.android.seven.FILTER_VIEW_TYPE_ARG";

    /**
     * The two exercise types make the title count matching exercises, and the workouts type makes
     * it count matching workouts; only the freestyle type narrows the category list.
     */
    public static final int VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT = 1;
    public static final int VIEW_TYPE_EXERCISE_FILTER_FREESTYLE_WORKOUT = 2;
    public static final int VIEW_TYPE_WORKOUTS_FILTER = 3;

    private BaseAdapter adapter;

    private View rootView;
    /**
     * Mutated in place by selection changes and by reset; onFilterSelectionChanged never adds an
     * id twice.
     */
    private ArrayList<Integer> selectedFilters;
    private int viewType; /** {@link #VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT},
                          {@link #VIEW_TYPE_EXERCISE_FILTER_FREESTYLE_WORKOUT} or
                          {@link #VIEW_TYPE_WORKOUTS_FILTER} */
    private static final int MIN_EXERCISES_REQUIRED_FREESTYLE = 4;

    /**
     * Set the Toolbar title.
     */
    private void setActionBarTitle(String titleString) {
        // The title is set from a runnable posted by a background thread, which may run after the
        // fragment has lost its activity.
        if (getActivity() == null || !isValid())
            return;

        if (getBaseActivity().getSupportActionBar() != null)
            getBaseActivity().getSupportActionBar().setTitle(titleString);
    }

    /**
     * Counts how many of the category's filter ids are in selectedFilters and reports true only
     * for zero. Example: a category with filters 3 and 4 and a selection of [3] gives numSelected
     * 1, so false. A null category gives false.
     */
    private boolean areAllInCategoryDeselected(ExerciseFilterCategory category) {
        boolean allDeselected = false;

        if (category != null) {
            int numSelected = 0;

            for (ExerciseFilter filter : category.getFilters()) {
                if (selectedFilters.contains(filter.getId()))
                    numSelected++;
            }

            if (numSelected == 0)
                allDeselected = true;
        }

        return allDeselected;
    }

    /**
     * Runs on the thread started by updateTitle and opens its own Realm, which the finally block
     * closes. An empty selection keeps the plain filter title. The exercise types show a "no
     * matches" text for zero and a plural count otherwise, while the workouts type always shows
     * the plural count, zero included.
     */
    private void refreshTitleFromMatchCount() {
        // Update title with how many exercises match the selected filter.
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            String titleString = getString(R.string.filter);

            if (!selectedFilters.isEmpty()) {
                if (viewType == VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT ||
                        viewType == VIEW_TYPE_EXERCISE_FILTER_FREESTYLE_WORKOUT) {
                    int numExercises = getFilteredExercisesCount(realm);

                    if (numExercises == 0)
                        titleString = getString(R.string.filter_no_matches_found);
                    else {
                        titleString = getResources().getQuantityString(
                                R.plurals.num_matching_exercises,
                                numExercises,
                                numExercises);
                    }
                } else if (viewType == VIEW_TYPE_WORKOUTS_FILTER) {
                    int numWorkouts = getFilteredWorkoutsCount(realm);
                    titleString = getResources().getQuantityString(
                            R.plurals.num_matching_workouts,
                            numWorkouts,
                            numWorkouts);
                }
            }

            final String finalTitleString = titleString;
            // Views may only be touched on the main thread, so the finished title is posted there;
            // the local copy is final so the lambda can capture it.
            getBaseActivity().runOnUiThread(() -> setActionBarTitle(finalTitleString));
        } catch (Exception e) {
            // On any failure the error is logged and the title stays as it was.
            ErrorHandler.logError(e, TAG, true);
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Produces, for each category, a title row followed by one row per filter, then a single
     * footer row at the end.
     */
    private List<AdapterItem> getAdapterData() {
        List<AdapterItem> adapterData = new ArrayList<>();

        List<ExerciseFilterCategory> categories;
        if (viewType == VIEW_TYPE_EXERCISE_FILTER_FREESTYLE_WORKOUT)
            categories = ExerciseFilterManager.getFreestyleFilterCategories(getResources());
        else
            categories = ExerciseFilterManager.getAllCategories(getResources());

        for (int catIdx = 0; catIdx < categories.size(); catIdx++) {
            ExerciseFilterCategory category = categories.get(catIdx);

            adapterData.add(new TitleItem()
                    .withText(category.getTitle())
                    .withTopPadding(getResources().getDimensionPixelSize(catIdx == 0 ? R.dimen.spacing_m : R.dimen.spacing_l))
                    .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xs))
                    .withTextCentred(false));

            for (ExerciseFilter filter : category.getFilters()) {
                // The selected state needs to match what's in our selected filters.
                filter.setSelected(!selectedFilters.isEmpty() && selectedFilters.contains(filter.getId()));

                // The item is told whether none of the filters in its category are selected.
                ExerciseFilterCategory filterCategory = ExerciseFilterManager.getCategoryById(getResources(), filter.getCategoryId());

                adapterData.add(new ExerciseFilterItem(
                        filter,
                        filterCategory,
                        areAllInCategoryDeselected(filterCategory),
                        this));
            }
        }

        adapterData.add(new FooterItem()
                .withBottomPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xl)));

        return adapterData;
    }

    /**
     * Turns the selected ids into filter objects and returns the size of the exercise list that
     * the manager reports for them.
     */
    private int getFilteredExercisesCount(Realm realm) {
        int numExercises;
        List<ExerciseFilter> selectedFiltersList = ExerciseFilterManager.getFiltersFromFilterIds(getResources(), selectedFilters);
        numExercises = ExerciseFilterManager.applyFilterToExercises(getResources(), realm, selectedFiltersList).size();

        return numExercises;
    }

    /**
     * Same id-to-filter mapping as getFilteredExercisesCount, but counts the workouts the manager
     * returns for the filters, using fixed extra arguments.
     */
    private int getFilteredWorkoutsCount(Realm realm) {
        int numWorkouts;
        List<ExerciseFilter> selectedFiltersList = ExerciseFilterManager.getFiltersFromFilterIds(getResources(), selectedFilters);
        numWorkouts = ExerciseFilterManager.getWorkoutsForFilters(getResources(),
                realm,
                selectedFiltersList,
                0.7F,
                true).size();

        return numWorkouts;
    }

    public static FiltersFragment newInstance(ArrayList<Integer> selectedFilterIds, int filterViewType) {
        // A null list is replaced so the arguments always hold a list for onCreateView to read.
        if (selectedFilterIds == null)
            selectedFilterIds = new ArrayList<>();

        FiltersFragment fragment = new FiltersFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(SELECTED_FILTERS_ARG, selectedFilterIds);
        args.putInt(FILTER_VIEW_TYPE_ARG, filterViewType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs rootView to be inflated already. The adapter is created once and refilled afterwards;
     * the grid layout and adapter are attached only the first time the RecyclerView has no
     * adapter.
     */
    private void refreshViews() {
        if (selectedFilters == null)
            selectedFilters = new ArrayList<>();

        if (adapter != null)
            adapter.setData(getAdapterData());
        else
            adapter = new BaseAdapter(getAdapterData());

        SevenRecyclerView recyclerView = (SevenRecyclerView) rootView.findViewById(R.id.recyclerview);

        if (recyclerView.getAdapter() == null) {
            final int lColumns = CommonUtils.calculateNoOfColumnsGeneral(getBaseActivity(), 120);
            GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), lColumns);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = adapter.getItemViewType(position);
                    if (viewType == AdapterItem.getViewTypeIdForClass(ExerciseFilterItem.class)) {
                        return 1;
                    }
                    return lColumns;
                }
            });
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(adapter);
        } else {
            // The adapter is already attached and was just given new data by setData, so it only
            // needs to be told to redraw.
            adapter.notifyDataSetChanged();
        }

        // The title is recounted only outside a bottom sheet, the same condition under which
        // onCreate turns on the options menu.
        if (!isInBottomSheet())
            updateTitle();
    }

    /**
     * Set the result (filter selections) for this fragment.
     *
     * @return always false.
     */
    private boolean setResult() {
        // The title string stays null when nothing is selected or when the view type is the
        // workouts filter; otherwise it holds the plural exercise count. Unlike the toolbar title,
        // this count runs on the calling thread against the fragment's getRealm().
        Bundle result = new Bundle();
        result.putIntegerArrayList(SELECTED_FILTERS_ARG, selectedFilters);
        String titleString = null;

        if (!selectedFilters.isEmpty()) {
            if (viewType == VIEW_TYPE_EXERCISE_FILTER_FREESTYLE_WORKOUT ||
                    viewType == VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT) {
                int numExercises = getFilteredExercisesCount(getRealm());

                titleString = getResources().getQuantityString(
                        R.plurals.num_matching_exercises,
                        numExercises,
                        numExercises);
            }
        }

        result.putString(SELECTED_FILTERS_STRING, titleString);

        // The bundle is handed to the base fragment.
        setBundledInformation(result);

        return false;
    }

    /** Hands the selection to the activity that asked for it, and closes the screen. */
    public void sendResultAndFinish() {
        // Uses an intent with RESULT_OK, separate from the setResult bundle, and needs the
        // fragment to be attached to an activity.
        Intent data = new Intent();
        data.putIntegerArrayListExtra(SELECTED_FILTERS_ARG, selectedFilters);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void updateTitle() {
        // Counting queries the database, so it runs off the main thread; each call starts a new
        // thread.
        new Thread(this::refreshTitleFromMatchCount).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isInBottomSheet()) {
            // Options menu only outside bottom sheets
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.custom_exercise_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bottom sheet gets the plain recycler layout, and the full screen gets the filters
        // layout.
        if (isInBottomSheet())
            rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        else
            rootView = inflater.inflate(R.layout.fragment_filters, container, false);

        // Both values must be read before refreshViews; the view type defaults to the custom
        // workout exercise filter.
        selectedFilters = getArguments().getIntegerArrayList(SELECTED_FILTERS_ARG);
        viewType = getArguments().getInt(FILTER_VIEW_TYPE_ARG, VIEW_TYPE_EXERCISE_FILTER_CUSTOM_WORKOUT);

        refreshViews();

        return setupWithBaseView(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFilterSelectionChanged(ExerciseFilter filter) {
        // Adding checks for the id first, so repeated selection events leave one entry.
        if (filter.isSelected()) {
            if (!selectedFilters.contains(filter.getId()))
                selectedFilters.add(filter.getId());
        } else {
            // The cast makes remove match by value rather than by index. Example: removing id 2
            // from [5, 2] without it would look up index 2 and fail.
            selectedFilters.remove((Integer) filter.getId());
        }

        // A full rebuild recalculates the all-deselected flag of every item in the changed
        // category.
        refreshViews();
        // Makes onPrepareOptionsMenu run again so the reset item appears or hides to match the new
        // selection.
        getBaseActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The click sound plays for every menu item, including those passed to super.
        SoundManager.getInstance().playMenuOptionsClickSound();
        switch (item.getItemId()) {
            case R.id.action_reset:
                selectedFilters.clear();

                refreshViews();
                getBaseActivity().invalidateOptionsMenu();

                return true;
            case android.R.id.home:
                // Home stores the selection through setResult and returns true, so super does not
                // handle it.
                setResult();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu) {
        // Hide or show the reset if no filters are selected/available
        boolean resetAvailable = selectedFilters != null && !selectedFilters.isEmpty();
        MenuItem item = menu.findItem(R.id.action_reset);
        item.setVisible(resetAvailable);

        // Colour the reset item with the accent colour.
        SpannableString spanString = new SpannableString(item.getTitle());
        // The accent colour span covers the whole title, from 0 to its length.
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.accent)), 0, spanString.length(), 0);
        item.setTitle(spanString);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean shouldHandleBackPress() {
        // Back press stores the selection and returns setResult's value, which is always false.
        return setResult();
    }
}
