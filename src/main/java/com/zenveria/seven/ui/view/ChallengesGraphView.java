/*
 * Bare View subclass; init and setupData have empty bodies, so the dead and progress arrays passed
 * in are neither stored nor drawn.
 */
package com.zenveria.seven.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ChallengesGraphView extends View {

    public ChallengesGraphView(Context context) {
        this(context, null);
    }

    public ChallengesGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    public void setupData(int[] dead, int[] progress) {
    }
}
