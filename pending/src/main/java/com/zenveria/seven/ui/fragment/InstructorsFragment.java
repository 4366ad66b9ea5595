/*
 * Shows every instructor as a list of two-per-row cells, headed by a title and challenge text and
 * closed with footer spacing, under a toolbar header whose image the instructor earn rules choose.
 * onCreateView inflates the layout, finds the recycler view and sets up the toolbar. onResume then
 * rebuilds the item list through getAdapterData and hands it to the adapter, so each return to the
 * screen shows the current earn state. Row clicks come back to onInstructorClicked, which either
 * opens the instructor details screen or shows the locked-instructor dialog.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.BaseAdapter;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem;
import com.zenveria.seven.ui.adapter.recycler.item.InstructorRowItem;
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutDetailsHeaderItem;
import com.zenveria.seven.ui.dialog.SecretInstructorDialog;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.view.EdgeToEdgeView;
import com.zenveria.seven.ui.view.SevenRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InstructorsFragment extends BrowsableBaseFragment {

  /**
   * Assigned in onCreateView; populateRecyclerView uses it, so it only works after the view has
   * been created.
   */
  public SevenRecyclerView recyclerView;
  /**
   * Kept across resumes: built on the first populateRecyclerView call, then refilled in place
   * through updateItems.
   */
  public BaseAdapter adapter;

  /**
   * Creates a list of {@link AdapterItem} from instructor array
   */
  private List<AdapterItem> getAdapterData() {
    //Adapter Data
    List<AdapterItem> data = new ArrayList<>();

    //Description
    data.add(new WorkoutDetailsHeaderItem(getString(R.string.instructors), getString(R.string.instructors_challenge)));
    // Gap between the header and the first row, in pixels read from a dimension resource.
    data.add(new EmptyItem().withHeight(getResources().getDimensionPixelSize((R.dimen.spacing_s))));

    //Create instructor rows
    WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(getRealm());
    // Both managers are created once per list build and shared by every row item, which uses them
    // in its constructor to work out availability and earned state.
    InstructorManager instructorManager = InstructorManager.getInstance(getBaseActivity());

    // Id of the instructor chosen in the workout config; each row compares its instructors' ids
    // with it to mark the selected one.
    int selectedInstructor = AppPreferences.getInstance(getBaseActivity()).getWSConfig().getInstructorVoice().getInstructorId();

    // Holds at most one instructor waiting for a partner, because it is cleared each time a pair
    // is turned into a row.
    final List<Instructor> instructors = new ArrayList<>();
    // Rows are built from pairs. With 5 instructors, two full rows are added and the fifth gets
    // a row of its own.
    for(Instructor instructor : InstructorManager.getInstance(getBaseActivity()).getAllInstructorsSorted()) {
      instructors.add(instructor);
      if(instructors.size() == 2) {
        data.add(new InstructorRowItem(instructors.get(0), instructors.get(1), instructorManager, workoutSessionSevenManager, selectedInstructor, this::onInstructorClicked));
        instructors.clear();
      }
    }
    // An odd count leaves one instructor here; passing null as the second makes the row hide its
    // right slot.
    if(instructors.size() == 1) {
      data.add(new InstructorRowItem(instructors.get(0), null, instructorManager, workoutSessionSevenManager, selectedInstructor, this::onInstructorClicked));
    }

    // Bottom spacing after the last row, in pixels.
    data.add(new FooterItem().withHeight(getResources().getDimensionPixelSize(R.dimen.spacing_l)));

    return data;
  }

  /**
   * Checks if the instructor can be used or opens unlock information dialog for locked instructors,
   * as defined in Instructor Earn Rules.
   *
   * @param instructor the clicked instructor
   */
  private void onInstructorClicked(Instructor instructor) {
    //Available?
    if(InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(WorkoutSessionSevenManager.newInstance(getRealm()), instructor)  || InstructorEarnRulesManager.isInstructorAvailable(WorkoutSessionSevenManager.newInstance(getRealm()), InstructorManager.getInstance(getBaseActivity()), instructor)) {
      //Show instructor details
      WorkoutBrowsableActivity.startActivity(getWorkoutBrowsableActivity(), InnerFragmentType.INSTRUCTOR_DETAILS, new String[]{String.valueOf(instructor.getId())});
    } else {
      //Show info dialog
      SecretInstructorDialog secretInstructorDialog = SecretInstructorDialog.newInstance(instructor.getId());
      // Reached only when the instructor is neither earned or used nor available; the dialog gets
      // just the id and looks the instructor up again itself.
      secretInstructorDialog.show(getFragmentManager(), null);
    }
  }

  /**
   * Creates a new adapter with the instructor data or updates the existing adapter.
   */
  private void populateRecyclerView() {
    //Get the data
    List<AdapterItem> data = getAdapterData();

    // The first call creates the adapter, and later calls reuse it with the fresh items.
    if(null == adapter) {
      adapter = new BaseAdapter(data);
    } else {
      adapter.updateItems(data);
    }

    // The layout manager and adapter are attached only once, so later resumes change the items
    // without reattaching.
    if (recyclerView.getAdapter() == null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.setAdapter(adapter);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, false);
    recyclerView = (SevenRecyclerView) view.findViewById(R.id.recycler_view);

    EdgeToEdgeView header = new EdgeToEdgeView(getActivity());
    // The header resource is picked from sessions and instructors only here at view creation, so
    // onResume does not refresh it.
    int headerResId = InstructorEarnRulesManager.getInstructorHeaderResId(getBaseActivity(), WorkoutSessionSevenManager.newInstance(getRealm()), InstructorManager.getInstance(getActivity()));
    header.setupContent(headerResId);

    getSevenToolbar().setupToolbarWithHeader(header);
    getSevenToolbar().changeToolbarTitle(getString(R.string.instructors));

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilding on each resume makes availability and selection changes made on other screens
    // show when this one returns.
    populateRecyclerView();
  }
}
