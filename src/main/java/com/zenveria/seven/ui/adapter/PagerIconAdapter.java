/*
 * Lets a pager adapter supply an icon resource id for each page position.
 */
package com.zenveria.seven.ui.adapter;

public interface PagerIconAdapter {

    int getPageIcon(int position);
}
