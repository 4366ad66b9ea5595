/*
 * Lists instructors and sells them through in-app billing. Both layouts build an adapter from the
 * manager's custom instructor list. With a ViewPager the title follows the selected page. Without
 * one, the first five adapter items are added into fixed containers. For billing, onConnected sets
 * setupFinished, and launchInstructorPurchaseFlow stores the instructor and starts the flow.
 * onActivityResult hands results to the helper, and onPurchaseFlowComplete schedules the stored
 * instructor's data for download. The helper is unbound in onDestroy.
 */
package com.zenveria.seven.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.service.billing.IabManager;
import com.zenveria.seven.service.download.AssetDownloadModelManager;
import com.zenveria.seven.ui.adapter.InstructorPagerAdapter;
import com.squareup.otto.Subscribe;

/**
 * Shows instructors either in a pager or all at once, and sells instructors through in-app
 * billing (the program's billing, through IabManager).
 */
public class InstructorsPagerActivity extends BaseActivity implements OnPageChangeListener,
        IabManager.PurchaseFlowListener, IabManager.ServiceConnectionListener {
	
	/**
	 * Intent extra naming the page to open first; getInstructorIndex falls back to page 0 when it
	 * is absent.
	 */
	public static final String ARG_INSTRUCTOR_INDEX = "ARG_INSTRUCTOR_INDEX";

	private ViewPager viewPager;
	private InstructorPagerAdapter pagerAdapter;

    private IabManager billingHelper;
    private boolean setupFinished;
    /**
     * Written when a flow starts and read in onPurchaseFlowComplete. The isBusy check keeps a
     * second flow from overwriting it mid-purchase.
     */
    private Instructor purchasingInstructor;
	
	public static void showInstructor(Context context, int index) {
		Intent intent = new Intent(context, InstructorsPagerActivity.class);
		intent.putExtra(ARG_INSTRUCTOR_INDEX, index);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructors_pager_activity);
		viewPager = (ViewPager)findViewById(R.id.pager);
		// In the side-by-side layout the adapter is used only as a factory, through getItem.
		pagerAdapter = new InstructorPagerAdapter(getSupportFragmentManager(), this, InstructorManager.getInstance(this).getInstructorsCustom());
		
		// Without a pager in the layout, all instructors are shown side by side
		if (viewPager != null) {
			setupViewPager();
		} else {
			setupFragments();
		}

        // setupFinished stays false until this helper reports onConnected, so purchase requests
        // made before that do nothing.
        billingHelper = new IabManager(this, this);
	}

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getBus().unregister(this);
        super.onPause();
    }

    private void setupViewPager() {		
		viewPager.setOnPageChangeListener(this);
		
		int dpMargin = 12;
		// Converts 12 dp to pixels with the screen density; at density 2.0 the page margin is 24
		// px, and the cast drops any fraction.
		int pixelMargin = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpMargin, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pixelMargin);

		viewPager.setAdapter(pagerAdapter);
		// One page on each side of the current one is kept alive.
		viewPager.setOffscreenPageLimit(1);
		// Passing false jumps straight to the requested page without a scroll animation.
		viewPager.setCurrentItem(getInstructorIndex(), false);

        updateTitle();
	}
	
	private void setupFragments() {
		changeToolbarTitle(getString(R.string.title_instructors));
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		// Container instructor1 gets item 0, and so on up to instructor5 with item 4.
		t.add(R.id.instructor1, pagerAdapter.getItem(0));
		t.add(R.id.instructor2, pagerAdapter.getItem(1));
		t.add(R.id.instructor3, pagerAdapter.getItem(2));
		t.add(R.id.instructor4, pagerAdapter.getItem(3));
		t.add(R.id.instructor5, pagerAdapter.getItem(4));
		t.commit();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) billingHelper.unbindService();
    }

    private int getInstructorIndex() {
		return getIntent().getIntExtra(ARG_INSTRUCTOR_INDEX, 0);
	}

	private void updateTitle() {
		StringBuilder builder = new StringBuilder();
		// Adds one to the zero-based page index. For example, item 2 of 5 pages formats x_of_y
		// with 3 and 5.
		builder.append(getString(R.string.title_instructor)).append(" ")
				.append(getString(R.string.x_of_y, viewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
		changeToolbarTitle(builder.toString());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pageNum) {
		// Swiping to another page updates the title to the new position.
		updateTitle();
	}

    @Subscribe
    public void onAchievementsRewarded(AppEvents.OnAchievementsRewardedEvent event) {
        // The base activity shows each rewarded achievement.
        for (Achievement achievement : event.achievements) onAchievementUnlocked(achievement.getBackendId());
    }

    public void launchInstructorPurchaseFlow(final Instructor instructor) {
        // Purchases are silently ignored until the billing has connected and while another flow
        // runs; a billing that never connects never sets setupFinished.
        if (setupFinished && !billingHelper.isBusy()) {
            // The SKU comes from a static map keyed by instructor id.
            final String sku = InstructorManager.instructorSkuMap.get(instructor.id);

            // The instructor is kept here and read back when the purchase finishes
            purchasingInstructor = instructor;
            billingHelper.launchPurchaseFlow(sku, this);
        }
    }

    @Override
    public void onConnected() {
        setupFinished = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the billing helper first, so it can recognise its own purchase result
        // before the base activity sees it.
        if (billingHelper != null) billingHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called only when the billing reports the purchase completed; the instructor's voice is then
     * downloaded. Whether it is unlocked stays with the program's own rules.
     */
    @Override
    public void onPurchaseFlowComplete() {
        AssetDownloadModelManager.newInstance(this).initScheduleInstructorDataForDownload(purchasingInstructor);
    }

    /**
     * A failed flow leaves purchasingInstructor as it was and starts no download.
     */
    @Override
    public void onPurchaseFlowFailed() {
    }

}
