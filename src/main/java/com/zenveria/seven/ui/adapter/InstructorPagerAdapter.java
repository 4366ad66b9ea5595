/*
 * Pages through instructors, with one detail fragment per instructor built from the list entry at
 * that position. Every page reports the same width, a fraction of the pager width read from
 * resources in the constructor.
 */
package com.zenveria.seven.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.ui.fragment.InstructorInfoFragment;

import java.util.List;

public class InstructorPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Instructor> instructors;
    private final float pageWidth;

    public InstructorPagerAdapter(FragmentManager fm, Context context, List<Instructor> instructors) {
        super(fm);
        this.instructors = instructors;

        // Page width fraction is stored as a string resource
        pageWidth = Float.parseFloat(context.getResources()
                .getString(R.string.instructor_pager_adapter_page_width));
    }

    @Override
    public Fragment getItem(int position) {
        return InstructorInfoFragment.newInstance(instructors.get(position));
    }

    @Override
    public int getCount() {
        return instructors.size();
    }

    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

}
