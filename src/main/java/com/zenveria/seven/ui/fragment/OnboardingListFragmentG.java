/*
 * Shows one onboarding page from a parcelled OnboardingDataG: a header without a fitness level,
 * three icon-and-text cells, and start-trial and skip buttons, with user actions reported to a
 * host-set Listener. The content is hidden at first. It fades in when an enter transition ends on
 * Lollipop and up, immediately on older versions, and on each resume after the first. On Seven
 * Club pages, a start-trial or header info click sets a flag. The following onResume clears it and
 * reports any active subscription that maps to an IabSkuList type through onJoinedSevenClub.
 */
package com.zenveria.seven.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.view.OnboardingHeaderViewG;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataG;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

import java.util.List;

public class OnboardingListFragmentG extends Fragment implements View.OnClickListener, OnboardingHeaderViewG.SevenClubInfoClickListener,
        TransitionAdapter.EndListener {
    private static final String ARG_DATA = "data";

    /**
     * Hidden with alpha 0 when the view is built; only animate makes it visible.
     */
    private ViewGroup bulletContainer;
    private OnboardingDataG onboardingDataG;
    /**
     * True between a Seven Club start request and the next onResume, which consumes it.
     */
    private boolean startedSevenClubActivity = false;
    private Listener listener;
    /**
     * Becomes true at the end of the first onResume. After that, resumes replay the fade instead
     * of reporting onPageLoaded.
     */
    private boolean loaded = false;
    private OnboardingHeaderViewG headerView;

    /**
     * All calls are null-guarded, so with no listener set the events are ignored.
     */
    public interface Listener {
        void onStartTrialClicked();
        void onSkipClicked();
        void onPageLoaded();
        void onJoinedSevenClub(IabSkuList.SubscriptionType type);
    }

    /**
     * The data is stored in the arguments so that onCreate can restore it after recreation.
     * onCreateView uses it unchecked, so the fragment must come from here.
     */
    public static OnboardingListFragmentG newInstance(OnboardingDataG data) {
        OnboardingListFragmentG fragment = new OnboardingListFragmentG();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            onboardingDataG = args.getParcelable(ARG_DATA);
        }

        // Below Lollipop there are no transition callbacks, and onCreateView starts the fade
        // itself.
        if(AndroidUtils.isLollipopOrHigher()){
            registerAnimationListener();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void registerAnimationListener(){
        TransitionAdapter tAdapter = new TransitionAdapter();
        tAdapter.setEndListener(this);
        Transition shared = (Transition)getSharedElementEnterTransition();
        if(shared != null)
            shared.addListener(tAdapter);
        Transition transition = (Transition)getEnterTransition();
        if(transition != null)
            transition.addListener(tAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        ViewGroup rootView;
        // If the context is null, the phone layout is used.
        if (context != null && CommonUtils.isTablet(getContext())) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_listc_tablet, container, false);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_listc, container, false);
        }

        ViewGroup header = (ViewGroup)rootView.findViewById(R.id.header_container);

        bulletContainer = (ViewGroup)rootView.findViewById(R.id.container);
        bulletContainer.setAlpha(0);

        headerView = new OnboardingHeaderViewG(getActivity());
        // Unlike the F variant, only description, type value and plan reach the header.
        headerView.update(onboardingDataG.getDescription(),
                onboardingDataG.getType().getValue(),
                onboardingDataG.getOnboarding().getPlan());

        // The plan image gets a transition name and the header info click is handled only for
        // Seven Club pages.
        if (onboardingDataG.getType().isSevenClub()) {
            headerView.setTransitionNameForPlanImage();
            headerView.setSevenClubInfoClickListener(this);
        }

        header.addView(headerView);

        // The list must hold at least three items, used in order for the left, center and right
        // cells. A shorter list throws IndexOutOfBoundsException, and the rest is ignored.
        List<OnboardingViewData> data = onboardingDataG.getViewData();
        initializeCell(data.get(0), (TextView)rootView.findViewById(R.id.text_view_left));
        initializeCell(data.get(1), (TextView)rootView.findViewById(R.id.text_view_center));
        initializeCell(data.get(2), (TextView)rootView.findViewById(R.id.text_view_right));

        rootView.findViewById(R.id.continue_without_trial).setOnClickListener(this);
        rootView.findViewById(R.id.start_trial).setOnClickListener(this);

        // Older versions begin the fade immediately with 20 and 400, slower than the 10/200 fade
        // used elsewhere.
        if(AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        }

        return rootView;
    }

    private void initializeCell(OnboardingViewData cellData, TextView textView) {
        textView.setText(cellData.getText());
        // The icon sits on the left at its intrinsic size; 0 leaves the other sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(cellData.getImageResourceId(),
                0, 0, 0);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_trial:
                // The start-trial button has no effect on non-Seven-Club pages.
                if (onboardingDataG.getType().isSevenClub()) {
                    initClickedLearnMore();
                }
                break;
            case R.id.continue_without_trial:
                if (listener != null) {
                    listener.onSkipClicked();
                }
                break;
        }
    }

    /**
     * Notifies the host, then arms the flag so that the membership check happens on the next
     * resume.
     */
    private void initClickedLearnMore() {
        if (listener != null) {
            listener.onStartTrialClicked();
        }
        startedSevenClubActivity = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only reports onPageLoaded. Each later one, such as after coming back
        // from another screen, runs the 10/200 fade.
        if (loaded) {
            animate(10, 200);
        } else if(listener != null)
            listener.onPageLoaded();

        // Clearing the flag first means a single check per click, whatever the lookup finds.
        if (onboardingDataG.getType().isSevenClub() && startedSevenClubActivity) {
            startedSevenClubActivity = false;
            se.zenveria.android.billing.SubscriptionType active = MembershipStatus.getActiveSubscriptionType();
            // Either a missing active subscription or an unmapped SKU leaves type null, so nothing
            // is reported.
            IabSkuList.SubscriptionType type = active == null ? null : IabSkuList.getSubscriptionTypeBySku(active.getSku());
            if (type != null && listener != null) {
                listener.onJoinedSevenClub(type);
            }
        }
        loaded = true;
    }

    @Override
    public void onSevenClubInfoClicked() {
        initClickedLearnMore();
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops callbacks to the host once the fragment is destroyed.
        listener = null;
        super.onDestroy();
    }

    private void animate(int time,int duration) {
        // The cells fade to opacity 1 over duration ms, and time is forwarded to the header's text
        // animation.
        bulletContainer.animate().setDuration(duration).alpha(1);
        headerView.animateTextView(time);
    }

    @Override
    public void onEnd() {
        animate(10, 200);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
