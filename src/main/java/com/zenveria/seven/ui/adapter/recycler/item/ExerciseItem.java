/*
 * Lists one exercise as a medium ListViewItemMain row with a thumbnail, a name and a checkbox, and
 * reports taps to a listener. AssetsManager builds the thumbnail URI from the exercise id and the
 * instructor model, and Picasso loads it into the row's image. Equality covers only the exercise
 * and the checked state, so two items that differ only in instructor or listener compare equal.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;
import com.zenveria.seven.util.AssetsManager;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ExerciseItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {
    public interface OnExerciseClickListener {
        void onExerciseClick(RealmExercise exercise);
    }

    public OnExerciseClickListener clickListener;
    public RealmExercise exercise;
    /**
     * Sets the checkbox on each bind; a tap does not change it in this class.
     */
    public boolean checked;
    /**
     * Passed to AssetsManager together with the exercise id to pick the thumbnail URI.
     */
    public ROInstructorModel instructorModel;

    public ExerciseItem(RealmExercise exercise, OnExerciseClickListener listener, ROInstructorModel instructorModel, boolean checked) {
        this.exercise = exercise;
        this.clickListener = listener;
        this.instructorModel = instructorModel;
        this.checked = checked;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup parent) {
        return new ListViewItemMain(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain view) {
        view.addListOptions(ListViewItemMain.ListOptions.IMAGE, ListViewItemMain.ListOptions.TITLE, ListViewItemMain.ListOptions.CHECKABLE);
        view.setOnClickListener(this);
        view.setSize(ListViewItemMain.Size.MEDIUM);
        // CENTER_INSIDE keeps the whole thumbnail visible, scaling it down to fit but never up.
        view.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        Uri thumbUri = AssetsManager.getExerciseThumbnailUri(view.getContext(), exercise.getId(), instructorModel);
        // Picasso loads the image asynchronously into the row's image view.
        Picasso.get().load(thumbUri).into(view.getImage());

        view.setTitle(exercise.getName());
        view.setCheckBoxChecked(checked);
        // The divider is turned off for every exercise row.
        view.setHasDivider(false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExerciseItem that = (ExerciseItem) o;
        return checked == that.checked &&
                Objects.equals(exercise, that.exercise);
    }

    @Override
    public int hashCode() {
        return Objects.hash(exercise, checked);
    }

    @Override
    public void onClick(View v) {
        // Ignored when the item is unbound or has no listener; otherwise the tap sound plays
        // before the callback.
        if (isBound() && clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onExerciseClick(exercise);
        }
    }
}
