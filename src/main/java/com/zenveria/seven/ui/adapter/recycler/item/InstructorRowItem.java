/*
 * Recycler item for one row of up to two instructors. The constructor works out availability,
 * earned state and selection for each slot once from the earn rules, and onViewBound pushes those
 * flags into the row view. The item is itself the row's left and right click listener and forwards
 * a click on either slot to the OnInstructorClickListener with that slot's instructor.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.InstructorRowView;

public class InstructorRowItem extends AdapterItem<InstructorRowView> implements
    InstructorRowView.InstructorLeftClickedListener, InstructorRowView.InstructorRightClickedListener {

  public Instructor instructor;
  /**
   * These flags are fixed at construction, so a new item has to be built to show changed earn
   * state.
   */
  public boolean firstAvailable;
  public boolean firstEarned;
  public boolean firstSelected;
  public Instructor secondInstructor;
  public boolean secondAvailable;
  public boolean secondEarned;
  public boolean secondSelected;

  public OnInstructorClickListener listener;

  /**
   * The first instructor must be non-null; a null second instructor leaves the right slot empty.
   * An instructor is selected when its id equals selectedInstructorId.
   */
  public InstructorRowItem(Instructor instructor, Instructor secondInstructor,
      InstructorManager instructorManager, WorkoutSessionSevenManager workoutSessionSevenManager,
                           int selectedInstructorId,
      OnInstructorClickListener listener) {
    this.instructor = instructor;
    firstAvailable = InstructorEarnRulesManager.isInstructorAvailable(workoutSessionSevenManager, instructorManager, instructor);
    firstEarned = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionSevenManager, instructor);
    firstSelected = instructor.id == selectedInstructorId;

    this.secondInstructor = secondInstructor;
    // With no second instructor, the second flags keep their default false.
    if(null != secondInstructor) {
      secondAvailable = InstructorEarnRulesManager.isInstructorAvailable(workoutSessionSevenManager, instructorManager, secondInstructor);
      secondEarned = InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(workoutSessionSevenManager, secondInstructor);
      secondSelected = secondInstructor.id == selectedInstructorId;
    }

    //Earned or used instructors are always shown as available
    if(firstEarned) {
      firstAvailable = true;
    }

    if(secondEarned) {
      secondAvailable = true;
    }

    this.listener = listener;
  }

  @NonNull
  @Override public InstructorRowView getNewView(@NonNull ViewGroup parent) {
    return new InstructorRowView(parent.getContext());
  }

  @Override public void onViewBound(@NonNull InstructorRowView view) {
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    // Listeners are set again on every bind because a recycled view may still point to an earlier
    // item.
    view.setClickListeners(this, this);
    // A locked slot still shows the icon, but its name is replaced by the secret instructor
    // string; the three flags are passed on to the view.
    view.setLeftInstructor(instructor.getIconResId(), firstAvailable ? instructor.getName() : view.getContext().getString(R.string.secret_instructor), firstAvailable, firstEarned, firstSelected);
    // INVISIBLE rather than GONE keeps the right holder's space in the layout when the row has
    // only one instructor.
    view.findViewById(R.id.instructor_right_holder).setVisibility(null != secondInstructor ? View.VISIBLE : View.INVISIBLE);
    if(null != secondInstructor) {
      view.setRightInstructor(secondInstructor.getIconResId(), secondAvailable ? secondInstructor.getName() : view.getContext().getString(R.string.secret_instructor), secondAvailable, secondEarned, secondSelected);
    }
  }

  @Override
  public void onLeftClicked() {
    // Does nothing without a listener; the right slot does the same when there is no second
    // instructor.
    if(null != listener && null != instructor) {
      listener.onInstructorClicked(instructor);
    }
  }

  @Override
  public void onRightClicked() {
    if(null != listener && null != secondInstructor) {
      listener.onInstructorClicked(secondInstructor);
    }
  }

  public interface OnInstructorClickListener {

    void onInstructorClicked(Instructor instructor);
  }
}
