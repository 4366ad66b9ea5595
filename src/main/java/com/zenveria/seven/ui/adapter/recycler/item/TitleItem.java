/*
 * Configures a ListItemHeader with a main title, optional start and end texts, pixel paddings,
 * optional text styles and color, and centering, all set through with-methods that return this.
 * onViewBound applies the fields and calls refreshView last. updateText changes the title and,
 * when getView returns a view, pushes it there immediately. uniqueId switches equality and hashing
 * from field comparison to comparison by id.
 */
package com.zenveria.seven.ui.adapter.recycler.item;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.legacy.ui.customview.listitem.ListItemHeader;
import com.zenveria.seven.util.CommonUtils;

import org.jetbrains.annotations.NotNull;

public class TitleItem extends AdapterItem<ListItemHeader>{
    public String title;
    public String textStart;
    public String textEnd;
    public int topPadding;
    public int bottomPadding;
    @StyleRes
    public int textStyleMain;
    public int textStyleStartEnd;
    @ColorRes
    public int textColor;
    public boolean textCentred;
    /**
     * When non-zero, this alone decides equality and hash.
     */
    public int uniqueId;

    @NonNull
    @Override
    public ListItemHeader getNewView(@NotNull ViewGroup parent) {
        return new ListItemHeader(parent.getContext());
    }

    @Override
    public void onViewBound(@NotNull ListItemHeader view) {
        // View.setPadding takes pixels, so topPadding and bottomPadding are pixel values; left and
        // right are forced to 0.
        view.setPadding(0, topPadding, 0, bottomPadding);

        view.setTitleMain(title);
        view.setHeaderTextStart(textStart);
        view.setHeaderTextEnd(textEnd);
        view.setTitleCentered(textCentred);

        // For the style and color fields, 0 means unset: the view keeps its own style or color,
        // and a non-zero value is applied.
        if (textStyleMain != 0) {
            view.setHeaderTextStyle(textStyleMain);
        }

        if (textStyleStartEnd != 0) {
            view.setStartEndTextStyle(textStyleStartEnd);
        }

        if (textColor != 0) {
            view.setHeaderTextColor(textColor);
        }

        // Runs after all setters, so it sees every value set above.
        view.refreshView();
    }

    public TitleItem withText(String text) {
        this.title = text;
        return this;
    }

    /**
     * Unlike withText, this also refreshes a currently bound view right away; otherwise the new
     * title shows on the next bind.
     */
    public TitleItem updateText(@NotNull String text) {
        this.title = text;

        if (getView() != null) {
            getView().setTitleMain(title);
            getView().refreshView();
        }

        return this;
    }

    public TitleItem withTextStart(String text) {
        this.textStart = text;
        return this;
    }

    public TitleItem withTextEnd(String text) {
        this.textEnd = text;
        return this;
    }

    /**
     * @param padding passed in pixels.
     */
    public TitleItem withTopPadding(int padding) {
        this.topPadding = padding;
        return this;
    }

    public TitleItem withBottomPadding(int padding) {
        this.bottomPadding = padding;
        return this;
    }

    public TitleItem withTextStyleMain(@StyleRes int textStyleMain) {
        this.textStyleMain = textStyleMain;
        return this;
    }

    public TitleItem withTextStyleStartEnd(int textStyleStartEnd) {
        this.textStyleStartEnd = textStyleStartEnd;
        return this;
    }

    public TitleItem withTextColor(@ColorRes int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TitleItem withTextCentred(boolean textCentred) {
        this.textCentred = textCentred;
        return this;
    }

    public TitleItem withUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TitleItem titleItem = (TitleItem) o;
        // The branch is chosen by this item's uniqueId; with 0 the fields are compared, and
        // textColor is not among them.
        if (uniqueId == 0) {
            return topPadding == titleItem.topPadding &&
                    bottomPadding == titleItem.bottomPadding &&
                    textStyleMain == titleItem.textStyleMain &&
                    textStyleStartEnd == titleItem.textStyleStartEnd &&
                    CommonUtils.objectsEqual(title, titleItem.title) &&
                    CommonUtils.objectsEqual(textStart, titleItem.textStart) &&
                    CommonUtils.objectsEqual(textEnd, titleItem.textEnd) &&
                    textCentred == titleItem.textCentred;
        }
        else {
            // For example, two items that both have uniqueId 5 are equal even with different
            // titles, and hashCode returns 5 for each.
            return uniqueId == titleItem.uniqueId;
        }
    }

    @Override
    public int hashCode() {
        if (uniqueId != 0) {
            return uniqueId;
        }

        // CommonUtils.getHashCode combines the same fields that equals compares when uniqueId is
        // 0.
        return CommonUtils.getHashCode(title, textStart, textEnd, topPadding, bottomPadding,
                textStyleMain, textStyleStartEnd, textCentred);
    }
}
