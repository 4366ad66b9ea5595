/*
 * Recycler item that holds a title and a description and binds them onto a category header view.
 * Its first constructor resolves both strings from the category's resource ids through the
 * application context, so callers need no context of their own.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.bottombar.WorkoutCategoryHeaderView;

public class CategoryDetailsHeaderItem extends AdapterItem<WorkoutCategoryHeaderView> {

  public String title;
  public String description;

  public CategoryDetailsHeaderItem(WorkoutCategory workoutCategory) {
    // getTitle and getDescription are passed to getString, so they are string resource ids; the
    // application context resolves them because the item has no view yet.
    this(SevenApplication.getAppContext().getString(workoutCategory.getTitle()),
        SevenApplication.getAppContext().getString(workoutCategory.getDescription()));
  }

  public CategoryDetailsHeaderItem(String title, String description) {
    this.title = title;
    this.description = description;
  }

  @NonNull @Override public WorkoutCategoryHeaderView getNewView(@NonNull ViewGroup parent) {
    return new WorkoutCategoryHeaderView(parent.getContext());
  }

  @Override public void onViewBound(@NonNull WorkoutCategoryHeaderView view) {
    // Set on every bind, so the header spans the full width and takes the height of its content.
    view.setLayoutParams(new RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT));

    view.setTitle(title);
    view.setDescription(description);
  }
}
