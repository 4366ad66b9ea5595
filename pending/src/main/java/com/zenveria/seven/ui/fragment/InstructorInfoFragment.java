package com.zenveria.seven.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.AppPreferences;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.model.instructor.InstructorManager;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.billing.Inventory;
import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.service.NetworkTaskController;
import com.zenveria.seven.service.task.InstructorDownloadTask;
import com.zenveria.seven.ui.activity.InstructorsPagerActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Shows one instructor with its price or download state, and lets the user sample the instructor's
 * sounds at three levels.
 */
public class InstructorInfoFragment extends Fragment implements View.OnClickListener {

    private Instructor instructor;
    private boolean unlocked;
    private ImageView logoView;
    private View levelOneTab;
    private View levelTwoTab;
    private View levelThreeTab;
    private Button purchaseButton;
    private View retryView;

    private Inventory inventory;

    private int selectedLevel = 0;

    /**
     * The instructor travels in the arguments bundle, so a recreated fragment can read it back in
     * onCreateView.
     */
    public static InstructorInfoFragment newInstance(Instructor instructor) {
        InstructorInfoFragment f = new InstructorInfoFragment();
        Bundle b = new Bundle();
        b.putParcelable("ARG_INSTRUCTOR", instructor);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inventory may be null. In that case refreshState never shows the price button.
        inventory = AppPreferences.getInstance(getActivity()).getIabInventory();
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
        instructor = getArguments().getParcelable("ARG_INSTRUCTOR");
        // Read once per view creation. After that it only changes to true through a finished
        // download event.
        unlocked = AppPreferences.getInstance(getActivity()).getUser().isInstructorUnlocked(instructor);

        if (instructor.getId() == 9) {
            v.setPadding(0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()), 0);
        }

        name.setText(instructor.getName());
        description.setText(instructor.getDescription());

        logoView.setImageResource(instructor.getLogoResId());

        refreshState();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while resumed. Events missed while paused are covered by the
        // refreshState call that follows.
        EventBus.getBus().register(this);
        refreshState();
    }

    @Override
    public void onPause() {
        EventBus.getBus().unregister(this);
        super.onPause();
    }

    /**
     * Hides the button and the retry view first, so each call starts from a clean state. Only the
     * branch that applies shows them again. Image level 1 is the unlocked logo and level 0 the
     * locked one.
     */
    private void refreshState() {
        purchaseButton.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);

        logoView.setImageLevel(unlocked ? 1 : 0);

        if (!unlocked) {
            NetworkTaskController c = NetworkTaskController.getInstance();
            InstructorDownloadTask td = null;
            List<InstructorDownloadTask> tds = c.getRunningTasks(InstructorDownloadTask.class);
            for (InstructorDownloadTask t : tds) {
                if (t.hasInstructorWithId(instructor.getId())) {
                    td = t;
                    break;
                }
            }
            // While a download task for this instructor is running, logo taps are disabled.
            // Statuses -2 and -1 show retry, 2 shows the queued label, and any other status leaves
            // both hidden.
            if (td != null) {
                logoView.setOnClickListener(null);
                logoView.setClickable(false);
                switch (td.getStatus()) {
                    case -2:
                    case -1:
                        retryView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        retryView.setVisibility(View.GONE);
                        break;
                    case 2:
                        retryView.setVisibility(View.GONE);
                        purchaseButton.setVisibility(View.VISIBLE);
                        purchaseButton.setText(R.string.download_queued);
                        break;
                }
            } else {
                if (inventory != null) {
                    String instructorSku = InstructorManager.instructorSkuMap.get(instructor.getId());
                    purchaseButton.setVisibility(View.VISIBLE);
                    purchaseButton.setText(inventory.getSkuDetails(instructorSku).getPrice());
                }
                // The logo acts as a purchase button only when locked and no download task is
                // running.
                logoView.setOnClickListener(this);
            }
        }

        levelOneTab.setSelected(selectedLevel == 1);
        levelTwoTab.setSelected(selectedLevel == 2);
        levelThreeTab.setSelected(selectedLevel == 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.instructor_logo:
            case R.id.button_purchase_instructor:
                if (!unlocked) {
                    ((InstructorsPagerActivity)getActivity()).launchInstructorPurchaseFlow(instructor);
                }
                break;

            case R.id.try_out_sounds:
                // Cycle through levels 1 to 3 and play the sample for the selected one
                selectedLevel++;
                if (selectedLevel > 3) selectedLevel = 1;

                int soundId = instructor.getSounds().getSound(0, selectedLevel - 1);
                // Sound ids 0 and -1 are skipped, so no playback is attempted for them.
                if (soundId != 0 && soundId != -1) {
                    SoundManager.getInstance().playSound(getActivity(), soundId);
                }

                refreshState();
                break;
        }
    }

    @Subscribe
    public void onInstructorDownloadTaskEvent(InstructorDownloadTask task) {
        // Events for other instructors are ignored. Only status 1 unlocks; every other status just
        // redraws.
        if (task.hasInstructorWithId(instructor.getId())) {
            if (1 == task.getStatus()) {
                unlocked = true;
            }
            refreshState();
        }
    }
}
