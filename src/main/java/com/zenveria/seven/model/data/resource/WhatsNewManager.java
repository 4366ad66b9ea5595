/*
 * Builds the list of What's New entries from nested array resources. R.array.whats_new holds
 * references to entry sets, the first used by default and the second when useAlternate is true.
 * Each entry set holds references to item arrays whose elements 0, 1 and 2 are the title,
 * description and icon resources. Each resource is handed to WhatsNewItem by its entry name rather
 * than its id.
 */
package com.zenveria.seven.model.data.resource;

import android.content.Context;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.adapter.recycler.item.WhatsNewItem;

import java.util.ArrayList;
import java.util.List;

public class WhatsNewManager {
    private static final int currentWhatsNewArrayId = R.array.whats_new;


    /**
     * useAlternate is unboxed in the if test, so a null value throws NullPointerException.
     */
    public static List<WhatsNewItem> getWhatsNewData(Context context, Boolean useAlternate) {


        TypedArray whatsNewVersions = context.getResources().obtainTypedArray(currentWhatsNewArrayId);

        List<WhatsNewItem> itemsList = new ArrayList<>();
        TypedArray whatsNew = context.getResources().obtainTypedArray(whatsNewVersions.getResourceId(0, -1));

        if (useAlternate) {
            whatsNew = context.getResources().obtainTypedArray(whatsNewVersions.getResourceId(1, -1));
        }
        whatsNewVersions.recycle();

        for (int i = 0; i < whatsNew.length(); i++) {
            TypedArray item = context.getResources().obtainTypedArray(whatsNew.getResourceId(i, -1));

            WhatsNewItem whatsNewItem = new WhatsNewItem();
            // A missing element yields -1, which getResourceEntryName cannot resolve and throws
            // Resources.NotFoundException for, so every item array needs all three elements.
            whatsNewItem.setTitleResName(context, context.getResources().getResourceEntryName(item.getResourceId(0, -1)));
            whatsNewItem.setDescriptionResName(context, context.getResources().getResourceEntryName(item.getResourceId(1, -1)));
            whatsNewItem.setIconResName(context, context.getResources().getResourceEntryName(item.getResourceId(2, -1)));

            itemsList.add(whatsNewItem);
            item.recycle();
        }
        whatsNew.recycle();

        return itemsList;
    }
}
