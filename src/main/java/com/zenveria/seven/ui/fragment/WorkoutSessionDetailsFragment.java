/*
 * Shows one activity-feed workout session that arrives as JSON in the fragment arguments.
 * onCreateView computes the column count, parses the session with Gson and fills a grid. The
 * grid's rows are chosen by activity type: a Seven session gives its session header plus a footer,
 * and any other type gives an empty list. Exercise clicks open ExerciseInfoActivity only when
 * every id in exerciseIds is downloaded. Deletion is delegated to WorkoutSessionDeleteHandler,
 * which finishes the host activity once the session is marked for deletion.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.ui.activity.ExerciseInfoActivity;
import com.zenveria.seven.ui.adapter.WorkoutSessionDetailsAdapter;
import com.zenveria.seven.ui.adapter.base.AdapterDataFooter;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSessionDetailsFragment extends BaseFragment implements WorkoutSessionDetailsAdapter.ExerciseClickListener {

    private int columns;
    private SevenRecyclerView recyclerView;
    private ROActivityFeed profileActivity;
    private ArrayList<Integer> exerciseIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        // Computed from the activity with the argument 120, and read by the span lookup in
        // populateRecyclerView.
        columns = CommonUtils.calculateNoOfColumnsGeneral(getActivity(), 120);
        recyclerView = (SevenRecyclerView) rootView.findViewById(R.id.recycler_view);

        Bundle arguments = getArguments();
        // Without arguments, profileActivity stays null, no adapter is set and the menu is not
        // invalidated.
        if (arguments != null) {
            Gson gson = new Gson();
            String jArray = arguments.getString("com.zenveria.seven.ui.activity.WorkoutSessionDetailsActivity.ARG_ACTIVITY");
            profileActivity = gson.fromJson (jArray, ROActivityFeed.class);
            populateRecyclerView();
            // Makes the host rebuild its options menu now that the session has been loaded.
            getActivity().invalidateOptionsMenu();
        }

        return rootView;
    }

    private void populateRecyclerView() {
        List<Object> contentList = new ArrayList<>();

        // Types other than these two keep the empty list created above.
        if (profileActivity.getType() == ROActivityType.WORKOUT_SESSION_SEVEN) {
            contentList = getAdapterDataSeven();
        } else if (profileActivity.getType() == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            contentList = getAdapterDataOther();
        }

        WorkoutSessionDetailsAdapter adapter = new WorkoutSessionDetailsAdapter(getActivity(), contentList);
        adapter.setExerciseClickListener(this);

        GridLayoutManager lm = new GridLayoutManager(getActivity(), columns);
        // Single-column cells sit side by side, while all other rows take the full grid width.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // View types 4 and 10112 take a single column, everything else spans the full row
                return (type == 4 || type == 10112) ? 1 : columns;
            }
        });

        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
    }

    private List<Object> getAdapterDataSeven() {
        List<Object> items = new ArrayList<>();

        // Reset on each build so ids from an earlier build do not persist.
        exerciseIds = new ArrayList<>();

        // A Seven session is shown as its session header, followed by a footer row.
        items.add(profileActivity.getResourceSevenWorkoutSession(new Gson()));
        items.add(new AdapterDataFooter());
        return items;
    }

    private List<Object> getAdapterDataOther() {
        List<Object> items = new ArrayList<>();
        return items;
    }

    public boolean shouldShowDeleteIcon() {
        return false;
    }

    /**
     * Requires profileActivity to have been parsed in onCreateView. On confirmation it shows a
     * long toast and closes the host activity.
     */
    public void onActionDeletePressed() {
        WorkoutSessionDeleteHandler wsHandler = WorkoutSessionDeleteHandler.newInstance(getActivity(), getRealm());
        wsHandler.initDeleteProcedure(profileActivity, new WorkoutSessionDeleteHandler.DeletedConfirmedListener() {
            @Override
            public void onSessionMarkedForDeletion() {
                Toast.makeText(getActivity(), getString(R.string.workout_deleted), Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        });
    }

    /**
     * Stops at the first exercise that is not downloaded, and returns true for an empty list.
     */
    private boolean areAllExercisesDownloaded() {
        for (Integer exerciseId : exerciseIds) {
            if (!AssetsManager.isExerciseDownloaded(exerciseId, getActivity()))
                return false;
        }

        return true;
    }

    @Override
    public void onExerciseClicked(STExercise exercise, int pos) {
        // pos is passed on as the index into exerciseIds. When any exercise is missing, the click
        // does nothing.
        if (areAllExercisesDownloaded())
            ExerciseInfoActivity.showExercise(getActivity(), exerciseIds, pos, false, false);
    }
}
