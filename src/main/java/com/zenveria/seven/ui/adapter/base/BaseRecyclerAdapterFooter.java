/*
 * Holds a footer's text and visibility for an adapter in this package; null text is stored as an
 * empty string, visibility defaults to true, and the package-private getters expose both.
 */
package com.zenveria.seven.ui.adapter.base;

public class BaseRecyclerAdapterFooter {
    private String text;
    private boolean visible;

    public BaseRecyclerAdapterFooter() {
        this.text = "";
        this.visible = true;
    }

    public BaseRecyclerAdapterFooter(String text) {
        this.text = text != null ? text : "" ;
        this.visible = true;
    }

    public BaseRecyclerAdapterFooter(String text, boolean visible) {
        this.text = text != null ? text : "" ;
        this.visible = visible;
    }

    String getText() {
        return text;
    }

    boolean isVisible() {
        return visible;
    }
}
