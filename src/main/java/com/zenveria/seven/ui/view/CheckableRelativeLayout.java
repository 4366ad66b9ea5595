/*
 * RelativeLayout that acts as a Checkable and forwards its checked state to its direct children
 * that implement Checkable. onFinishInflate collects those children once, and setChecked and
 * toggle iterate that list, so both need inflation to have finished first; children added later
 * are not tracked.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    public boolean checked = false;
    public List<Checkable> checkableChildren;

    public CheckableRelativeLayout(Context context) {
        this(context, null);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Only direct children are scanned; checkable views nested deeper are not collected.
        checkableChildren = new ArrayList<>(childCount);
        for (int i = 0; i < childCount; i++){
            View v = getChildAt(i);
            if (v instanceof Checkable) {
                checkableChildren.add(((Checkable) v));
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again returns early, so children are not called needlessly.
        if (checked != this.checked) {
            this.checked = checked;
            for (Checkable c : checkableChildren) {
                c.setChecked(checked);
            }
        }
    }

    @Override
    public void toggle() {
        // Each child flips its own state rather than copying the parent's new value, so parent and
        // children stay matched only if they matched before.
        this.checked = !this.checked;
        for (Checkable c : checkableChildren) {
            c.toggle();
        }
    }
}
