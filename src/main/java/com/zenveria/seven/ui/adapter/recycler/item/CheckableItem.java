/*
 * Builds a full-width CheckedTextView with the check mark and body text style once per view. Each
 * bind then sets its text, start icon, padding and checked state from this item's fields. checked
 * is fixed when the item is constructed, so a tap does not flip the mark; it only hands the value
 * to the listener. The shown state changes only when an item with another checked value is bound.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.util.CommonUtils;

/**
 * A row with a title (an icon and a subtitle when given) and a check mark that shows whether it is
 * checked; a tap hands the row's value to the listener.
 */
public class CheckableItem<T> extends AdapterItem<CheckedTextView> {

    public interface OnCheckedListener<T> {
        void onItemChecked(T value);
    }

    private final Integer iconResId;
    private final String title;
    private final String subtitle;
    private final boolean checked;
    private final T value;
    private final OnCheckedListener<T> listener;
    /**
     * Set only by withReducedSize before binding; it picks 12dp padding instead of 16dp.
     */
    private boolean reducedSize;

    public CheckableItem(@Nullable Integer iconResId, String title, @Nullable String subtitle, boolean checked,
                         T value, @Nullable OnCheckedListener<T> listener) {
        this.iconResId = iconResId;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.value = value;
        this.listener = listener;
    }

    /** A row with less padding, for lists inside sheets and dialogs. */
    public CheckableItem<T> withReducedSize() {
        reducedSize = true;
        return this;
    }

    @NonNull
    @Override
    public CheckedTextView getNewView(@NonNull ViewGroup parent) {
        CheckedTextView view = new CheckedTextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setCheckMarkDrawable(R.drawable.ic_check);
        TextViewCompat.setTextAppearance(view, R.style.TextAppearance_Seven_Body1);
        return view;
    }

    @Override
    public void onViewBound(@NonNull CheckedTextView view) {
        // A subtitle goes on a second line of the same text, so title and subtitle share one
        // style.
        view.setText(subtitle == null ? title : title + "\n" + subtitle);
        // A null icon sets 0, which clears any icon a recycled view kept from its previous item.
        view.setCompoundDrawablesWithIntrinsicBounds(iconResId != null ? iconResId : 0, 0, 0, 0);
        int padding = CommonUtils.getPxFromDp(view.getContext(), reducedSize ? 12 : 16);
        // The same padding on all four sides is applied again on every bind, so a recycled view
        // takes this item's size.
        view.setPadding(padding, padding, padding, padding);
        view.setChecked(checked);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChecked(value);
            }
        });
    }
}
