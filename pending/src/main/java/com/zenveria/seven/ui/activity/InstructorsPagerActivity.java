package com.zenveria.seven.ui.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;

import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.billing.IabHelper;
import com.zenveria.seven.billing.IabResult;
import com.zenveria.seven.billing.Purchase;
import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.service.NetworkTaskController;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.adapter.InstructorPagerAdapter;
import com.squareup.otto.Subscribe;

/**
 * Shows instructors either in a pager or all at once, and sells instructors through in-app
 * billing.
 */
public class InstructorsPagerActivity extends BaseActivity implements OnPageChangeListener,
        IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener {
	
	public static final String ARG_INSTRUCTOR_INDEX = "ARG_INSTRUCTOR_INDEX";

	private ViewPager viewPager;
	private InstructorPagerAdapter pagerAdapter;

    private IabHelper billingHelper;
    private boolean setupFinished;
	
	public static void showInstructor(Context context, int index) {
		Intent intent = new Intent(context, InstructorsPagerActivity.class);
		intent.putExtra(ARG_INSTRUCTOR_INDEX, index);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Action bar is set up before super.onCreate, as in the other activities here.
        inflateCustomActionBar("", false, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructors_pager_activity);
		viewPager = (ViewPager)findViewById(R.id.pager);
		pagerAdapter = new InstructorPagerAdapter(getFragmentManager(), this, InstructorManager.getInstance().getInstructors());
		
		// Without a pager in the layout, all instructors are shown side by side
		if (viewPager != null) {
			setupViewPager();
		} else {
			setupFragments();
		}

        billingHelper = new IabHelper(this, SevenApplication.getPublicKey());
        billingHelper.startSetup(this);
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
		// The title tracks the selected page through onPageSelected.
		viewPager.setOnPageChangeListener(this);
		
		// Converted to pixels for the screen density, e.g. 12 dp at density 2.0 is 24 px.
		int dpMargin = 12;
		int pixelMargin = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpMargin, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pixelMargin);

		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side alive while swiping.
		viewPager.setOffscreenPageLimit(1);
		// The intent's index, or 0 if absent, is shown without a scroll animation.
		viewPager.setCurrentItem(getInstructorIndex(), false);

        updateTitle();
	}
	
	/**
	 * Requires at least five instructors, each placed in its own container in the layout.
	 */
	private void setupFragments() {
		setCustomTitle(getString(R.string.title_instructors));
		FragmentTransaction t = getFragmentManager().beginTransaction();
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
        if (billingHelper != null) billingHelper.dispose();
    }

    private int getInstructorIndex() {
		return getIntent().getIntExtra(ARG_INSTRUCTOR_INDEX, 0);
	}

	private void updateTitle() {
		StringBuilder builder = new StringBuilder();
		// The page is shown 1-based: item 0 of 5 reads as 1 of 5.
		builder.append(getString(R.string.title_instructor)).append(" ")
				.append(getString(R.string.x_of_y, viewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
		setCustomTitle(builder.toString());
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
		updateTitle();
	}

    @Subscribe
    public void onAchievementsRewarded(AppEvents.OnAchievementsRewardedEvent event) {
        showAchievements(event);
    }

    public void launchInstructorPurchaseFlow(final Instructor instructor) {
        // Purchases are silently ignored until setup has succeeded and while another flow runs; a
        // failed setup never sets setupFinished.
        if (setupFinished && !billingHelper.isBusy()) {
            final String sku = InstructorManager.instructorSkuMap.get(instructor.getId());

            // The instructor id travels as developer payload and is read back when the purchase finishes
            billingHelper.launchPurchaseFlow(this, sku, "inapp",
                    1, this, String.valueOf(instructor.getId()));
        }
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            setupFinished = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper consumes its own purchase results; anything else goes to super.
        if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isSuccess()) {
            // The payload is the instructor id passed as a string in launchInstructorPurchaseFlow.
            int instructorId = Integer.parseInt(purchase.getDeveloperPayload());
            NetworkTaskController.getInstance().downloadInstructor(instructorId);
        }
    }

}
