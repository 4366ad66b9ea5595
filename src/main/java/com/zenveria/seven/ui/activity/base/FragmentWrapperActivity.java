/*
 * Hosts one fragment of type T inside a FrameLayout built in code rather than from a layout
 * resource. onCreate calls setupFragment, which reuses a fragment already registered under the tag
 * and otherwise asks the subclass's createFragment for a new one. Subclasses decide through
 * passIntentExtrasAsArgument whether the intent extras become that fragment's arguments.
 */
package com.zenveria.seven.ui.activity.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;

public abstract class FragmentWrapperActivity<T extends BaseFragment> extends SecondaryToolbarBaseActivity {

    private static final String FRAGMENT_TAG = "fragment";
    private T innerFragment;
    private FrameLayout rootLayout;


    protected T getInnerFragment() {
        return innerFragment;
    }

    /**
     * False when no fragment was found or created.
     */
    public boolean isInnerFragmentValid() {
        return innerFragment != null && innerFragment.isValid();
    }

    public void setupFragment() {
        rootLayout = new FrameLayout(this);
        // The id 1 is also the container id passed to add below, so the two must stay equal.
        rootLayout.setId(1);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, layoutParams);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // An unchecked cast, and reusing a fragment found under the tag avoids adding a second
        // copy when the activity is recreated.
        innerFragment = (T) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (innerFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle extras = getIntent().getExtras();

            innerFragment = createFragment();
            // If createFragment returns null, nothing is added and getInnerFragment returns null.
            if (innerFragment != null) {
                // The extras are set as the whole argument bundle, only when the subclass opts in
                // and the intent has extras.
                if (passIntentExtrasAsArgument() && (extras != null)) {
                    innerFragment.setArguments(extras);
                }

                fragmentTransaction.add(1, innerFragment, FRAGMENT_TAG);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    protected abstract T createFragment();
    public abstract boolean passIntentExtrasAsArgument();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is passed on to super.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
