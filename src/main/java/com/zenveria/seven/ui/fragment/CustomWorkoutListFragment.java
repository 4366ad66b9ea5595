/*
 * Shows the user's custom workouts in a drag-sortable list with an image header and a hint footer.
 * A drag reorders and saves at once, a swipe deletes with an undo bar, and a click or the add
 * actions open EditWorkoutActivity. The workouts list is shared by the adapter and the listener
 * classes and is changed in place, then followed by notifyDataSetChanged. It is reloaded in
 * onResume and saved in onPause. List positions count the header, so header count is subtracted
 * before indexing workouts. One DragSortTouchController's dragging flag keeps drag and swipe from
 * acting on the same gesture.
 */
package com.zenveria.seven.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.R;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.ui.handlers.SwipeDismissListViewTouchListener;
import com.zenveria.seven.ui.UndoBarController;
import com.zenveria.seven.ui.activity.EditWorkoutActivity;
import com.zenveria.seven.ui.adapter.CustomWorkoutsAdapter;

import java.util.List;

import unnamed.DragSortTouchController;

public class CustomWorkoutListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, UndoBarController.UndoListener {

    AppPreferences preferences;
    /**
     * Changed in place (clear/addAll, add/remove) rather than replaced, and each change is
     * followed by notifyDataSetChanged.
     */
    List<Workout> workouts;
    private TextView emptyText;
    private DragSortListView listView;
    private CustomWorkoutsAdapter adapter;
    UndoBarController undoBar;
    SwipeDismissListViewTouchListener swipeDismissListener;

    // Accessors used by the list listeners
    public static CustomWorkoutsAdapter getAdapter(CustomWorkoutListFragment fragment) {
        return fragment.adapter;
    }

    public static DragSortListView getListView(CustomWorkoutListFragment fragment) {
        return fragment.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        preferences = AppPreferences.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        workouts = AppPreferences.getInstance(getActivity()).getCustomWorkouts();

        View view = inflater.inflate(R.layout.fragment_my_workout_list, container, false);

        listView = (DragSortListView) view.findViewById(R.id.workout_list_view);

        View listViewHeader = inflater.inflate(R.layout.list_header_image, listView, false);
        TextView headerTitle = ((TextView) listViewHeader.findViewById(R.id.view_image_header_title));
        headerTitle.setText(R.string.text_first_screen_few_pages_header_text);
        // The header takes position 0 and is not selectable, so the click, swipe and undo
        // positions all subtract getHeaderViewsCount().
        listView.addHeaderView(listViewHeader, null, false);

        View listViewFooter = inflater.inflate(R.layout.list_footer_view, listView, false);
        // The footer's text view is kept so updateEmptyView can show or hide the hint.
        emptyText = (TextView) listViewFooter.findViewById(R.id.view_text_footer);
        emptyText.setText(R.string.empty_workout_list_hint);
        listView.addFooterView(listViewFooter, null, false);

        adapter = new CustomWorkoutsAdapter(getActivity(), workouts);
        listView.setAdapter(adapter);
        // This one controller is shared by the list, the drag and drop listeners and the touch
        // listener, and its dragging flag decides whether swipes get events.
        final DragSortTouchController floatViewManager = new DragSortTouchController(this);
        listView.setFloatViewManager(floatViewManager);

        View emptyView = view.findViewById(R.id.empty_list_button);
        emptyView.setOnClickListener(this);
        // When the adapter has no workouts this button is shown, and its click (onClick) starts a
        // new workout.
        listView.setEmptyView(emptyView);

        listView.setDragListener(new WorkoutDragListener(this, floatViewManager));
        listView.setDropListener(new WorkoutDropListener(this, floatViewManager));

        swipeDismissListener = new SwipeDismissListViewTouchListener(
                listView,
                new WorkoutDismissCallbacks(this));

        listView.setOnTouchListener(new ListTouchListener(this, floatViewManager));

        listView.setOnScrollListener(swipeDismissListener.makeScrollListener());
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(this);

        undoBar = new UndoBarController(view.findViewById(R.id.undobar), this);
        // Brings back an undo bar that was showing before the fragment was recreated.
        undoBar.onRestoreInstanceState(savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume picks up workouts created or edited in EditWorkoutActivity.
        workouts.clear();
        workouts.addAll(AppPreferences.getInstance(getActivity()).getCustomWorkouts());
        adapter.notifyDataSetChanged();

        updateEmptyView();
    }

    private void updateEmptyView() {
        // The hint is shown if any workout has fewer than 12 exercises. Workouts of 12 and 8
        // exercises show it, a single one of 12 hides it, and an empty list hides it.
        boolean hasShortWorkout = false;
        for (Workout w : workouts) {
            if (w.getExercises().size() < 12) {
                hasShortWorkout = true;
                break;
            }
        }
        emptyText.setVisibility(hasShortWorkout ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        // Persists reorders, deletions and undos, since swipe-deletes and undos are not saved when
        // they happen.
        preferences.saveCustomWorkouts(workouts);
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_custom_workouts, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_add_workout) {
            EditWorkoutActivity.createWorkout(getActivity());
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Converts the list position to a workout index; with one header, a click at position 1
        // edits workout 0.
        EditWorkoutActivity.editWorkout(getActivity(), adapter.getItem(i - listView.getHeaderViewsCount()));
    }

    /**
     * Must run before the swiped workouts are removed, because it reads them from workouts by
     * position. It packs the positions and workouts into the token that onUndo gets back, and
     * picks a singular or counted message.
     */
    final void showDeleteUndoBar(int[] reverseSortedPositions) {

        String message = (reverseSortedPositions.length == 1) ? getString(R.string.toast_workout_deleted)
                : getString(R.string.toast_workouts_deleted, reverseSortedPositions.length);

        Workout[] deletedWorkouts = new Workout[reverseSortedPositions.length];
        for (int i = 0; i < reverseSortedPositions.length; i++) {
            Workout workout = workouts.get(reverseSortedPositions[i] - listView.getHeaderViewsCount());
            deletedWorkouts[i] = workout;
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("positions", reverseSortedPositions);
        bundle.putParcelableArray("workouts", deletedWorkouts);

        undoBar.showUndoBar(false, message, bundle);
    }

    @Override
    public void onUndo(Bundle token) {
        if (token != null) {

            int[] reverseSortedPositions = token.getIntArray("positions");
            Workout[] deletedWorkouts = (Workout[]) token.getParcelableArray("workouts");

            // Reinserts from the last, lowest position upward so each index is valid when used.
            // With one header, positions [5, 3] put a workout back at index 2 and then at index 4.
            for (int i = reverseSortedPositions.length - 1; i >= 0; i--) {
                workouts.add(reverseSortedPositions[i] - listView.getHeaderViewsCount(), deletedWorkouts[i]);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        EditWorkoutActivity.createWorkout(getActivity());
    }

    private static class WorkoutDragListener implements DragSortListView.DragListener {
        final CustomWorkoutListFragment fragment;
        final DragSortTouchController floatViewManager;
        WorkoutDragListener(CustomWorkoutListFragment fragment, DragSortTouchController floatViewManager){
            this.fragment=fragment;
            this.floatViewManager=floatViewManager;
        }
        @Override
        public void drag(int from, int to) {
            // Marks a drag in progress so ListTouchListener stops giving events to
            // swipe-to-dismiss.
            floatViewManager.setDragging(true);
        }
    }

    private static class WorkoutDropListener implements DragSortListView.DropListener {
        final CustomWorkoutListFragment fragment;
        final DragSortTouchController floatViewManager;
        WorkoutDropListener(CustomWorkoutListFragment fragment, DragSortTouchController floatViewManager){
            this.fragment=fragment;
            this.floatViewManager=floatViewManager;
        }
        @Override
        public void drop(int from, int to) {
            // Clears the flag so swiping works again after the drop.
            floatViewManager.setDragging(false);
            // from and to are used directly as workouts indices; a drop from 0 to 2 on [A, B, C]
            // gives [B, C, A], which is saved at once.
            Workout workout = fragment.workouts.remove(from);
            fragment.workouts.add(to, workout);
            CustomWorkoutListFragment.getAdapter(fragment).notifyDataSetChanged();
            fragment.preferences.saveCustomWorkouts(fragment.workouts);
        }
    }

    /**
     * Swipe-to-delete of CustomWorkoutListFragment: only workout rows (not the header or the footer)
     * can be swiped away. The undo bar is offered first, while the workouts are still in the list.
     */
    private static class WorkoutDismissCallbacks implements SwipeDismissListViewTouchListener.DismissCallbacks {
        final CustomWorkoutListFragment fragment;

        WorkoutDismissCallbacks(CustomWorkoutListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean canDismiss(int position) {
            int headers = CustomWorkoutListFragment.getListView(fragment).getHeaderViewsCount();
            // With one header and three workouts, positions 1 to 3 can be swiped, but 0 (header)
            // and 4 (footer) cannot.
            return position >= headers && position < headers + fragment.workouts.size();
        }

        @Override
        public void onDismiss(ListView listView, int[] reverseSortedPositions) {
            fragment.showDeleteUndoBar(reverseSortedPositions);
            // Highest position first, so each removal leaves the lower ones in place.
            for (int position : reverseSortedPositions) {
                fragment.workouts.remove(position - listView.getHeaderViewsCount());
            }
            // Not saved here, so an undo can still restore the workouts; onPause writes the list.
            CustomWorkoutListFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    private static class ListTouchListener implements View.OnTouchListener {
        final CustomWorkoutListFragment fragment;
        final DragSortTouchController floatViewManager;
        ListTouchListener(CustomWorkoutListFragment fragment, DragSortTouchController floatViewManager){
            this.fragment=fragment;
            this.floatViewManager=floatViewManager;
        }
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Each new touch hides the undo bar, so undo is offered only until the user touches
            // the list again.
            if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                fragment.undoBar.hideUndoBar(false);
            }
            // Swipe-to-dismiss only gets the event while no drag is in progress
            return (floatViewManager.onTouch(view, motionEvent) || (!floatViewManager.isDragging() && fragment.swipeDismissListener.onTouch(view, motionEvent)));
        }
    }
}
