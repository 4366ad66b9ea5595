/*
 * Recycler adapter item that holds the icon, title, description, button visibility, button text
 * and click listener for one WorkoutCompleteView and copies them into the view when it is bound.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.view.WorkoutCompleteView;

public class WorkoutCompleteItem extends AdapterItem<WorkoutCompleteView> {

    public Drawable icon;
    public String title;
    public String description;
    public boolean buttonVisible;
    public String buttonText;
    public WorkoutCompleteView.ButtonClickListener listener;

    public WorkoutCompleteItem(Drawable icon, String title, String description, boolean buttonVisible, String buttonText, WorkoutCompleteView.ButtonClickListener listener) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.buttonVisible = buttonVisible;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @NonNull
    @Override
    public WorkoutCompleteView getNewView(ViewGroup parent) {
        return new WorkoutCompleteView(parent.getContext());
    }

    @Override
    public void onViewBound(WorkoutCompleteView view) {
        // Every field is pushed on each bind, so a recycled view never keeps a previous item's
        // listener, visibility or texts.
        view.setButtonClickListener(listener);
        view.setButtonVisible(buttonVisible);
        view.setButtonText(buttonText);
        view.setTitle(title);
        view.setDescription(description);
        view.setIcon(icon);
    }
}
