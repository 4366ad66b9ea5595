/*
 * Shows a text, upper-cased and centered, with a checkmark drawable before it, inside a
 * FrameLayout that fills the row's width. The FrameLayout from getNewView starts empty. Each
 * onViewBound sets its layout params, builds a new TextView, clears the frame and adds that
 * TextView, so the frame holds exactly one child after a bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.CommonUtils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TextSelectedCheckMarkItem extends AdapterItem<FrameLayout> {
    public String text;

    public TextSelectedCheckMarkItem(String text) {
        this.text = text;
    }

    @NonNull
    @Override
    public FrameLayout getNewView(@NotNull ViewGroup parent) {
        return new FrameLayout(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull FrameLayout view) {
        // The frame spans the parent's width and takes the text's height.
        ViewGroup.LayoutParams frameLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(frameLayoutParams);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the TextView inside the frame; setGravity below separately centers the text
        // inside the TextView.
        layoutParams.gravity = Gravity.CENTER;
        TextView textView = new TextView(view.getContext());
        textView.setLayoutParams(layoutParams);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.instructor_selected_checkmark, 0, 0, 0);
        textView.setCompoundDrawablePadding(CommonUtils.getPxFromDp(view.getContext(), 8));

        textView.setText(text);

        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_Seven_Body2_Secondary);
        // Only the displayed text is upper-cased; the text field and equality keep the original
        // case.
        textView.setAllCaps(true);
        textView.setGravity(Gravity.CENTER);

        // Without this, each rebind of the same frame would stack another TextView.
        view.removeAllViews();
        view.addView(textView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextSelectedCheckMarkItem that = (TextSelectedCheckMarkItem) o;
        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text);
    }
}
