/*
 * Inflates the view_single_day layout and binds a LinearLayout root, a FrameLayout named
 * dayContainer and two TextViews. The inflate methods hand the new root to bind. Bind checks
 * dayContainer, textDate and textDay in that order and reports the first one it cannot find.
 */
package com.zenveria.seven.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.seven.R;

import unnamed.ViewBindingErrors;

public final class ViewSingleDayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout dayContainer;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textDay;

    /**
     * textDate and textDay are both TextViews, so mixing up their positions compiles but binds
     * them the wrong way round.
     */
    public ViewSingleDayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dayContainer,
                                @NonNull TextView textDate, @NonNull TextView textDay) {
        this.rootView = rootView;
        this.dayContainer = dayContainer;
        this.textDate = textDate;
        this.textDay = textDay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSingleDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSingleDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout root; an optional attach
        // follows.
        View root = inflater.inflate(R.layout.view_single_day, parent, false);
        // Calling with true and a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSingleDayBinding bind(@NonNull View rootView) {

        int id;
        // id is overwritten before each lookup. If textDate is missing, for instance, the loop
        // breaks after dayContainer succeeded, and id names textDate.
        missingId:
        {
            id = R.id.dayContainer;
            FrameLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
            if (dayContainer == null) {
                break missingId;
            }

            id = R.id.textDate;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.textDay;
            TextView textDay = ViewBindings.findChildViewById(rootView, id);
            if (textDay == null) {
                break missingId;
            }

            // Reached only when all three children were found; the root must be a LinearLayout or
            // the cast throws.
            return new ViewSingleDayBinding((LinearLayout) rootView, dayContainer, textDate, textDay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ViewBindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Reached only if throwNullPointer returns normally.
        return null;
    }
}
