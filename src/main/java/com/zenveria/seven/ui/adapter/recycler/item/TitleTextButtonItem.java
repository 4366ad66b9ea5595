/*
 * Header row with a title and a tappable end text that works as a one-shot button. The first tap
 * plays the tap sound, greys the end text, calls the listener and sets clicked, and later taps do
 * nothing. Because clicked lives on the item and not the view, every later bind re-applies the
 * disabled style. Padding is set through the chained with* methods before binding.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;

import org.jetbrains.annotations.NotNull;

public class TitleTextButtonItem extends AdapterItem<ListItemHeader> {

    public int topPadding;
    public int bottomPadding;

    /**
     * Becomes true on the first accepted tap and is never reset here.
     */
    public boolean clicked;

    public TitleTextButtonClickListener clickListener;

    public String title;
    public String endText;

    public TitleTextButtonItem(String title, String endText, TitleTextButtonClickListener clickListener) {
        this.title = title;
        this.endText = endText;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ListItemHeader getNewView(@NotNull ViewGroup root) {
        return new ListItemHeader(root.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListItemHeader header) {
        // Only vertical padding comes from the item; horizontal padding is always forced to 0.
        header.setPadding(0, topPadding, 0, bottomPadding);
        header.setTitleMain(title);
        header.setHeaderTextEnd(endText);
        header.setTitleCentered(false);
        header.setEndTextOnClickListener(view -> handleEndTextClick(header, view));
        // Keeps the greyed look on each bind after the first tap, because the style change in the
        // click handler was made on the header bound at that time.
        if (clicked) {
            header.setStartEndTextStyle(R.style.TextAppearance_Seven_Body2_Accent_Disabled);
        }
        // Called after all setters and the optional style change so the header shows them.
        header.refreshView();
    }


    public TitleTextButtonItem withBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public TitleTextButtonItem withTopPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    private void handleEndTextClick(ListItemHeader header, View view) {
        // With no listener, a tap is ignored entirely: no sound is played and clicked stays false.
        if (clickListener != null && (!clicked)) {
            SoundManager.getInstance().playTapSound();
            header.setStartEndTextStyle(R.style.TextAppearance_Seven_Body2_Accent_Disabled);
            clickListener.onTitleTextButtonClicked();
            // Set only after the listener returns, so if the listener throws, the button stays
            // enabled.
            clicked = true;
            header.refreshView();
        }
    }

    public interface TitleTextButtonClickListener {
        void onTitleTextButtonClicked();
    }
}
