/*
 * Hosts a WhatsNewFragment in the shared fragment wrapper under the what's new toolbar title,
 * answering false when the wrapper asks whether to pass intent extras as an argument.
 */
package com.zenveria.seven.ui.activity;

import android.os.Bundle;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.activity.base.FragmentWrapperActivity;
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewFragment;

public class WhatsNewActivity extends FragmentWrapperActivity<WhatsNewFragment>
{

    @Override
    protected WhatsNewFragment createFragment() {
        return new WhatsNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeToolbarTitle(getString(R.string.whats_new));
    }

    @Override
    public boolean passIntentExtrasAsArgument() {
        return false;
    }
}
