/*
 * Recolors a menu item's title by replacing it with a SpannableString that carries one
 * ForegroundColorSpan over the whole text, and ignores a null item.
 */
package com.zenveria.seven.ui.viewutils;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.annotation.ColorInt;

public class MenuItemsUtils {
    public static void changeMenuItemTextColor(MenuItem menuItem, @ColorInt int color) {
        if (menuItem != null) {
            SpannableString menuText = new SpannableString(menuItem.getTitle().toString());
            menuText.setSpan(new ForegroundColorSpan(color), 0, menuText.length(), 0);
            menuItem.setTitle(menuText);
        }
    }
}
