package com.zenveria.seven.ui.view;

import android.content.Context;

import com.zenveria.seven.legacy.ui.customview.common.ListViewItemMain;

/**
 * Regular list row with a main image and one line of text.
 */
public class ListItemWithImageRegular extends ListViewItemMain {

    public ListItemWithImageRegular(Context context) {
        super(context);
        addListOptions(ListOptions.IMAGE, ListOptions.TITLE);
    }

    public void setText(String text) {
        setTitle(text);
    }
}
