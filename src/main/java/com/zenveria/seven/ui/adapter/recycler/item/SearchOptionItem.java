/*
 * Binds a reduced-height list row with a title, an optional image and an optional additional
 * title, and reports taps by handing the item's optionValue to a listener. onViewBound enables
 * each optional part only when its value is present and hides it otherwise. equals and hashCode
 * compare the displayed values and optionValue but not the listener.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SearchOptionItem extends AdapterItem<ListViewItemMain> {

    @DrawableRes
    public int imageRes;

    public String title;

    @Nullable
    public String additionalTitle;

    /**
     * Not shown in the row; it identifies the option to the listener when tapped.
     */
    public String optionValue;

    /**
     * May be null, in which case taps do nothing, with no sound.
     */
    public OnOptionClickedListener optionClickListener;

    public SearchOptionItem(@DrawableRes int imageRes, String title, @Nullable String additionalTitle, String optionValue, OnOptionClickedListener listener) {
        this.imageRes = imageRes;
        this.title = title;
        this.additionalTitle = additionalTitle;
        this.optionValue = optionValue;
        this.optionClickListener = listener;
    }

    @NonNull
    @Override
    public ListViewItemMain getNewView(@NotNull ViewGroup viewGroup) {
        ListViewItemMain listViewItemMain = new ListViewItemMain(viewGroup.getContext());
        // Gives the row full width and content height inside the RecyclerView.
        listViewItemMain.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return listViewItemMain;
    }

    @Override
    public void onViewBound(@NotNull ListViewItemMain listViewItemMain) {
        listViewItemMain.setHasReducedHeight();
        // A method reference keeps the click handler private to this item.
        listViewItemMain.setOnClickListener(this::onItemClicked);

        listViewItemMain.addListOptions(ListViewItemMain.ListOptions.TITLE);
        listViewItemMain.setTitle(title);

        // 0 is never a valid resource id, so it means "no image" and the image view is hidden
        // rather than left in its previous state.
        if (imageRes != 0) {
            listViewItemMain.addListOptions(ListViewItemMain.ListOptions.IMAGE);
            listViewItemMain.setMainImage(imageRes);
        } else {
            listViewItemMain.getImage().setVisibility(View.GONE);
        }

        // Both null and "" count as absent, so an empty string hides the view rather than showing
        // a blank line.
        if (additionalTitle == null || additionalTitle.isEmpty()) {
            listViewItemMain.getAdditionalTitle().setVisibility(View.GONE);
        } else {
            listViewItemMain.addListOptions(ListViewItemMain.ListOptions.ADDITIONAL_TITLE_TEXT);
            listViewItemMain.setAdditionalTitle(additionalTitle);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchOptionItem that = (SearchOptionItem) o;
        // The listener is left out, so items with equal display data and optionValue compare
        // equal.
        return imageRes == that.imageRes &&
                Objects.equals(title, that.title) &&
                Objects.equals(additionalTitle, that.additionalTitle) &&
                Objects.equals(optionValue, that.optionValue);
    }

    @Override
    public int hashCode() {
        // Same four fields as equals.
        return Objects.hash(imageRes, title, additionalTitle, optionValue);
    }

    private void onItemClicked(View view) {
        if (optionClickListener != null) {
            SoundManager.getInstance().playTapSound();
            optionClickListener.onOptionClicked(optionValue);
        }
    }

    public interface OnOptionClickedListener {
        void onOptionClicked(String optionValue);
    }
}
