/*
 * Recycler item that binds a title and a description onto a workout details header view laid out
 * at full width and content height.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.WorkoutDetailsHeaderView;

public class WorkoutDetailsHeaderItem extends AdapterItem<WorkoutDetailsHeaderView> {

  public String description;
  public String title;

  public WorkoutDetailsHeaderItem(String title, String description) {
    this.title = title;
    this.description = description;
  }

  @NonNull
  @Override public WorkoutDetailsHeaderView getNewView(@NonNull ViewGroup parent) {
    return new WorkoutDetailsHeaderView(parent.getContext());
  }

  @Override public void onViewBound(@NonNull WorkoutDetailsHeaderView view) {
    view.setLayoutParams(new RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT));

    view.setTitle(title);
    view.setDescription(description);
  }

  @Override
  public boolean equals(Object obj) {
    if(obj instanceof WorkoutDetailsHeaderItem) {
      // Equality compares only the description, so two items with different titles but the same
      // description count as equal.
      return description.equals(((WorkoutDetailsHeaderItem) obj).description);
    }
    return false;
  }
}
