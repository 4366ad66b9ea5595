/*
 * Describes a blank spacer row. EmptyViewHolder uses the height as a plain View's minimum height
 * and paints either the app background colour or transparency. By default there is no background
 * and the height is 0.
 */
package com.zenveria.seven.ui.adapter.recycler.legacy.base;

@Deprecated
public class AdapterDataEmpty extends AdapterData{

    public boolean background = false;
    public int height = 0;

    public AdapterDataEmpty(){
        super(AdapterDataEmpty.class);
    }

    public int getHeight() {
        return height;
    }

    public boolean hasBackground() {
        return background;
    }

    public AdapterDataEmpty withBackground(boolean background) {
        this.background = background;
        return this;
    }

    public AdapterDataEmpty withHeight(int height) {
        this.height = height;
        return this;
    }
}
