/*
 * Row that carries only a height and a background flag, set by chained calls that return the same
 * instance; height stays 0 and the flag false unless set.
 */
package com.zenveria.seven.ui.adapter.base;

public class AdapterDataEmpty extends AdapterData {
    private boolean background = false;
    private int height;

    public AdapterDataEmpty() {
        super(AdapterDataEmpty.class);
    }

    public AdapterDataEmpty withBackground(boolean background) {
        this.background = background;
        return this;
    }

    public AdapterDataEmpty withHeight(int height) {
        this.height = height;
        return this;
    }

    public boolean hasBackground() {
        return background;
    }

    public int getHeight() {
        return height;
    }
}
