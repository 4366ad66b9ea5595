/*
 * Passes a RelativeLayout's checked state to its direct children that implement Checkable, so a
 * row can be checked as a whole. onFinishInflate collects those children once; setChecked and
 * toggle then push state to them. Both therefore depend on inflation having run first.
 */
package com.zenveria.seven.ui.customview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    public boolean checked = false;
    /**
     * Stays null until onFinishInflate runs. It holds only the Checkable children found at that
     * moment.
     */
    public List checkableChildren;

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
        this.checkableChildren = new ArrayList(getChildCount());
        // Only direct children are scanned. Checkable views nested deeper, or added after
        // inflation, are never updated.
        for (int i = 0, child = getChildCount(); i < child; ++i) {
            View view = getChildAt(i);

            if (view instanceof Checkable)
                checkableChildren.add(view);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so children are touched only on a real change.
        if (checked != this.checked) {
            this.checked = checked;
            for (Checkable checkable : (List<Checkable>) checkableChildren)
                checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        // Each child toggles its own state instead of taking the new value, so a child that was
        // already out of step with this layout stays out of step.
        this.checked = !checked;
        for (Checkable checkable : (List<Checkable>) checkableChildren)
            checkable.toggle();
    }
}
