/*
 * Shows a single title in a reduced-height ListViewItemMain row and reports taps on it. The item
 * is its own click listener: onClick plays the tap sound, then hands the bound adapter position
 * and the title to the listener. Binding sets the title slot, the Body1 text style and the click
 * handler on each bind.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import org.jetbrains.annotations.NotNull;

public class DebugSimpleItem extends AdapterItem<ListViewItemMain> implements View.OnClickListener {

    public interface OnRecyclerItemClickedListener {
        void onSimpleItemClicked(int position, String itemChoice);
    }

    public String title;
    public OnRecyclerItemClickedListener clickListener;

    public DebugSimpleItem(String title, OnRecyclerItemClickedListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup parent) {
        return new ListViewItemMain(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain view) {
        view.addListOptions(ListViewItemMain.ListOptions.TITLE);
        view.setHasReducedHeight();
        // Applies the Body1 text appearance to the title view before the title text is set.
        TextViewCompat.setTextAppearance(view.getTitle(), R.style.TextAppearance_Seven_Body1);
        view.setOnClickListener(this);
        view.setTitle(title);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored unless the item is bound and a listener exists, so the reported
        // position always comes from a bound item.
        if (isBound() && clickListener != null) {
            SoundManager.getInstance().playTapSound();
            clickListener.onSimpleItemClicked(getBoundPosition(), title);
        }
    }
}
