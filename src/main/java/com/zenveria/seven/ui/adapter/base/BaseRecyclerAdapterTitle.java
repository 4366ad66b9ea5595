/*
 * Holds a section title and how it is drawn, kept as two flags. The constructor's switch sets
 * exactly one of withBackground or titleAboveLine from the Style, and package-private getters read
 * them.
 */
package com.zenveria.seven.ui.adapter.base;

public class BaseRecyclerAdapterTitle {
    public enum Style {
        WITH_BACKGROUND, TITLE_ABOVE_LINE;
    }

    private String title;
    private boolean withBackground, titleAboveLine;

    public BaseRecyclerAdapterTitle(String title, Style style) {
        this.title = title;
        switch (style) {
            case WITH_BACKGROUND:
                withBackground = true;
                titleAboveLine = false;
                break;
            case TITLE_ABOVE_LINE:
                withBackground = false;
                titleAboveLine = true;
                break;
        }
    }

    String getTitle() {
        return title;
    }

    boolean isWithBackground() {
        return withBackground;
    }

    boolean isTitleAboveLine() {
        return titleAboveLine;
    }
}
