/*
 * Supplies a list row that shows a centred, all-caps label with a checkmark drawable to its left.
 * getNewView only creates an empty FrameLayout. onViewBound gives it row layout params and
 * rebuilds the label inside it on every bind, so a row shows nothing until it has been bound.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.CommonUtils;

public class InstructorSelectedItem extends AdapterItem<FrameLayout> {

    @NonNull
    @Override
    public FrameLayout getNewView(ViewGroup parent) {
        return new FrameLayout(parent.getContext());
    }

    @Override
    public void onViewBound(FrameLayout view) {
        // The row spans the full list width, and its height follows the label.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;

        TextView textView = new TextView(view.getContext());
        textView.setLayoutParams(params1);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.instructor_selected_checkmark, 0, 0, 0);
        textView.setCompoundDrawablePadding(CommonUtils.getPxFromDp(view.getContext(), 8f));
        textView.setText(R.string.instructor_selected);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color_secondary));
        // getDimension returns a size already scaled to pixels, so the unit is set to pixels to
        // avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getContext().getResources().getDimension(R.dimen.text_size_subhead));
        textView.setAllCaps(true);
        // Top padding is spacing_m and bottom padding is spacing_l, so the label has more room
        // below it than above.
        textView.setPadding(0, view.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_m), 0, view.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_l));
        textView.setGravity(Gravity.CENTER);
        // A reused view already holds the label from its last bind, so old children are cleared
        // first to keep labels from stacking up.
        view.removeAllViews();
        view.addView(textView);
    }
}
