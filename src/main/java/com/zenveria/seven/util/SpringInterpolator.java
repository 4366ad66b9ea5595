/*
 * A damped sine that starts at 0 (input 0) and settles near 1 (about 1.001 at input 1).
 */
package com.zenveria.seven.util;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2f, -10f * input) *
                Math.sin((input - 0.1f) * (2 * Math.PI) / 0.4f) + 1);
    }

}
