/*
 * Supplies the main screen's four tabs, each pairing a fragment class with an icon and a title.
 * The page list is built once in the constructor in a fixed order (workouts, learn, achievements,
 * track). getItem, getPageTitle and getPageIcon all index that same list, so a position means the
 * same tab everywhere.
 */
package com.zenveria.seven.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v13.app.FragmentPagerAdapter;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.fragment.AchievementsPageFragment;
import com.zenveria.seven.ui.fragment.LearnPageFragment;
import com.zenveria.seven.ui.fragment.TrackPageFragment;
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageFragment;

import java.util.ArrayList;

import unnamed.PageInfo;

public class MainPagerAdapter extends FragmentPagerAdapter implements PagerIconAdapter {

    private ArrayList<PageInfo> pages;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        pages = new ArrayList<>(4);

        // Icons come from a typed resource array read by index 0 to 3, in the same order as the
        // pages; a missing entry yields 0. The array is recycled once it has been read.
        TypedArray ta = context.getResources().obtainTypedArray(R.array.ic_main_pager);
        pages.add(new PageInfo(WorkoutPageFragment.class, ta.getResourceId(0, 0), context.getString(R.string.title_workouts_activity), null));
        pages.add(new PageInfo(LearnPageFragment.class, ta.getResourceId(1, 0), context.getString(R.string.title_learn_activity), null));
        pages.add(new PageInfo(AchievementsPageFragment.class, ta.getResourceId(2, 0), context.getString(R.string.achievements), null));
        pages.add(new PageInfo(TrackPageFragment.class, ta.getResourceId(3, 0), context.getString(R.string.title_track_activity), null));
        ta.recycle();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Builds a new fragment through the class's public no-argument constructor; if that
            // fails, the stack trace is printed and an IllegalStateException is thrown.
            return pages.get(position).fragmentClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        throw new IllegalStateException();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public int getPageIcon(int position) {
        return pages.get(position).iconResId;
    }

}
