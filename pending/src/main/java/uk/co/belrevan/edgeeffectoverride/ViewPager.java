/*
 * A ViewPager that lets callers set the color of its overscroll edge effect. It hands the
 * framework a ContextWrapperEdgeEffect instead of the plain context, then sets the color from the
 * edgeeffect_color attribute, or from the default color resource when that attribute is absent.
 */
package uk.co.belrevan.edgeeffectoverride;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    /**
     * Passing null attrs means the default color resource is used.
     */
    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        // The wrapper becomes the value of getContext(), and the cast in setEdgeEffectColor relies
        // on this.
        super(new ContextWrapperEdgeEffect(context), attrs);
        initEdgeEffectColor(context, attrs, 0);
    }

    private void initEdgeEffectColor(Context context, AttributeSet attrs, int defStyle) {
        int edgeEffectColor = context.getResources().getColor(R.color.default_edgeeffect_color);
        if(attrs!=null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeEffectView,
                    defStyle, 0);
            edgeEffectColor = a.getColor(R.styleable.EdgeEffectView_edgeeffect_color,
                    edgeEffectColor);
            // Once recycled, the TypedArray must not be read again.
            a.recycle();
        }
        setEdgeEffectColor(edgeEffectColor);
    }


    public void setEdgeEffectColor(int edgeEffectColor){
        ((ContextWrapperEdgeEffect)getContext()).setEdgeEffectColor(edgeEffectColor);
    }

}
