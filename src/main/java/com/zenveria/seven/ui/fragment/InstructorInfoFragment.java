/*
 * Shows one instructor's name, description and logo along with a purchase or download state, and
 * plays voice samples for levels 1 to 3. The instructor id travels in the arguments and is
 * resolved through InstructorManager in onCreateView. The unlocked flag is computed there and
 * again when that instructor's asset download completes. refreshState redraws the button, logo and
 * level tabs from that flag, the download state, the store price and selectedLevel. It runs on
 * create, on resume, after a sample tap and after a matching download, and download events arrive
 * only between onResume and onPause.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.legacy.service.billing.BillingHelper;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.model.eventbus.EventBus;
import com.zenveria.seven.model.eventbus.EventType;
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager;
import com.zenveria.seven.model.instructor.InstructorVoiceEngine;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.service.download.AssetType;
import com.zenveria.seven.ui.activity.InstructorsPagerActivity;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class InstructorInfoFragment extends Fragment implements View.OnClickListener,
        EventBus.AssetDownloadCompleteListener {

    /**
     * Resolved from the argument id in onCreateView; every later handler assumes it is set.
     */
    private Instructor instructor;
    /**
     * Cached unlock state, refreshed only in onCreateView and onAssetDownloaded, and read by
     * refreshState and onClick.
     */
    private boolean unlocked;
    private ImageView logoView;
    private View levelOneTab;
    private View levelTwoTab;
    private View levelThreeTab;
    private Button purchaseButton;
    private View retryView;

    /**
     * 0 means no sample has played yet, so no level tab is selected.
     */
    private int selectedLevel = 0;

    /**
     * The instructor's id travels in the arguments bundle, so a recreated fragment can read it
     * back in onCreateView.
     */
    public static InstructorInfoFragment newInstance(Instructor instructor) {
        InstructorInfoFragment f = new InstructorInfoFragment();
        Bundle b = new Bundle();
        b.putInt("ARG_INSTRUCTOR", instructor.id);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_instructor_info, container, false);

        TextView name = (TextView)v.findViewById(R.id.instructor_name);
        TextView description = (TextView)v.findViewById(R.id.instructor_description);

        logoView = (ImageView)v.findViewById(R.id.instructor_logo);
        purchaseButton = (Button)v.findViewById(R.id.button_purchase_instructor);
        levelOneTab = v.findViewById(R.id.tab_level_one);
        levelTwoTab = v.findViewById(R.id.tab_level_two);
        levelThreeTab = v.findViewById(R.id.tab_level_three);
        retryView = v.findViewById(R.id.instructor_download_retry);

        logoView.setClickable(false);
        purchaseButton.setOnClickListener(this);
        v.findViewById(R.id.try_out_sounds).setOnClickListener(this);
        // getArguments() must carry ARG_INSTRUCTOR, so the fragment has to be created through
        // newInstance.
        instructor = InstructorManager.getInstance(getActivity()).getInstructorById(getArguments().getInt("ARG_INSTRUCTOR"));
        unlocked = isUnlocked();

        // For the instructor with id 9, adds 12 dp of right padding, converted to pixels with the
        // screen's display metrics.
        if (instructor.id == 9) {
            v.setPadding(0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()), 0);
        }

        name.setText(instructor.getName());
        description.setText(instructor.getDescription());

        logoView.setImageResource(instructor.getIconResId());

        refreshState();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairing this with the unsubscribe in onPause limits download callbacks to the resumed
        // fragment; the refresh catches changes made while paused.
        DataChangeManager.getInstance().getEventBus().subscribeToEvents(this, EventType.ASSET_DOWNLOAD_COMPLETED);
        refreshState();
    }

    @Override
    public void onPause() {
        DataChangeManager.getInstance().getEventBus().unsubscribeFromEvents(this, EventType.ASSET_DOWNLOAD_COMPLETED);
        super.onPause();
    }

    /**
     * The program's own unlock state: an instructor is unlocked once earned or already used in a
     * workout (InstructorEarnRulesManager).
     */
    private boolean isUnlocked() {
        // The host must be a BaseActivity, whose Realm backs the session lookup.
        WorkoutSessionSevenManager sessions = WorkoutSessionSevenManager.newInstance(((BaseActivity) getActivity()).getRealm());
        return InstructorEarnRulesManager.didAlreadyEarnOrUseInstructor(sessions, instructor);
    }

    private void refreshState() {
        // Both views start hidden on every refresh, so each branch below shows only what applies.
        purchaseButton.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);

        // Picks the logo drawable's level: 1 when unlocked, 0 when locked.
        logoView.setImageLevel(unlocked ? 1 : 0);

        if (!unlocked) {
            // While the program's downloads fetch this instructor's voice, logo taps are disabled
            // and the queued label shows.
            if (KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).isAssetDownloading(instructor.assetType)) {
                logoView.setOnClickListener(null);
                logoView.setClickable(false);
                purchaseButton.setVisibility(View.VISIBLE);
                purchaseButton.setText(R.string.download_queued);
            } else {
                // The price shows only while the store has given one for the instructor's product.
                String instructorSku = InstructorManager.instructorSkuMap.get(instructor.id);
                // A missing SKU is mapped to the same "?" that marks an unknown price, so both
                // leave the button hidden.
                String price = instructorSku == null ? "?" : BillingHelper.getPriceForSkuIdentifier(instructorSku);
                if (!"?".equals(price)) {
                    purchaseButton.setVisibility(View.VISIBLE);
                    purchaseButton.setText(price);
                }
                // The logo acts as a purchase button only when locked and no download is
                // running.
                logoView.setOnClickListener(this);
            }
        }

        // At most one tab is selected; with selectedLevel 0 none is.
        levelOneTab.setSelected(selectedLevel == 1);
        levelTwoTab.setSelected(selectedLevel == 2);
        levelThreeTab.setSelected(selectedLevel == 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instructor_logo:
            case R.id.button_purchase_instructor:
                // The logo listener set while locked is not removed once the instructor unlocks,
                // so this check keeps an unlocked instructor from starting a purchase. The host
                // must be an InstructorsPagerActivity.
                if (!unlocked) {
                    ((InstructorsPagerActivity)getActivity()).launchInstructorPurchaseFlow(instructor);
                }
                break;

            case R.id.try_out_sounds:
                // Cycle through levels 1 to 3 and play the sample for the selected one
                selectedLevel++;
                // From 3 the next tap wraps to 1, so taps go 1, 2, 3, 1; level 0 is never played.
                if (selectedLevel > 3) selectedLevel = 1;

                // A new voice engine is built on each tap; the completion callback does nothing
                // and just returns Unit.
                new InstructorVoiceEngine(getActivity(), instructor, false).playDemoSound(selectedLevel, () -> Unit.INSTANCE);

                // Redraws so the tab of the level just played shows as selected.
                refreshState();
                break;
        }
    }

    @Override
    public void onAssetDownloaded(AssetType assetType) {
        // Downloads of other instructors are ignored. A finished download unlocks nothing by
        // itself: the unlock state is read again.
        if (assetType == instructor.assetType) {
            unlocked = isUnlocked();
            refreshState();
        }
    }
}
