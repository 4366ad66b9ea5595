/*
 * Shows an onboarding step with a header, three icon bullets, a start-trial button and a
 * continue-without-trial link, filled from a parcelable data object in the arguments. A tablet
 * check picks between two layouts. Start trial on a seven-club type, from the button or the header
 * info click, notifies the listener and sets a flag. The next onResume consumes that flag to look
 * up the active subscription and report a joined type. Skip goes straight to the listener. Growth
 * of the bullet container follows the same triggers as the plain list step: before Lollipop at
 * creation, at the end of an enter transition, and on each resume after the first.
 */
package com.zenveria.seven.ui.fragment;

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
import com.zenveria.seven.ui.view.OnboardingHeaderViewC;
import com.zenveria.seven.legacy.ui.customview.common.SevenButton;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataC;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.CommonUtils;

public class OnboardingListFragmentC extends Fragment implements View.OnClickListener,
        OnboardingHeaderViewC.SevenClubInfoClickListener, TransitionAdapter.EndListener {

    public interface Listener {
        void onStartTrialClicked();
        void onJoinedSevenClub(IabSkuList.SubscriptionType type);
        void onSkipClicked();
        void onPageLoaded();
    }

    /**
     * Both keys are written by newInstance and read back in onCreate.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_SHOW_BUTTON = "show_button";

    /**
     * False until the first onResume ends; this flag decides between reporting onPageLoaded and
     * replaying the animation.
     */
    private boolean loaded = false;
    /**
     * Raised by a start-trial click and cleared by the next onResume after it checks for a
     * subscription, so one click leads to at most one check.
     */
    private boolean startedSevenClubActivity = false;

    private ViewGroup bulletContainer;

    private boolean showButton;
    private OnboardingDataC onboardingDataC;
    private OnboardingHeaderViewC headerView;

    @Nullable
    private Listener listener;

    /**
     * Grows the bullet container to full scale over emphasizeDuration ms, then animates the header
     * text after detailsDelay.
     */
    private void animate(int detailsDelay, int emphasizeDuration) {
        bulletContainer.animate()
                .setDuration(emphasizeDuration)
                .scaleX(1)
                .scaleY(1);
        headerView.animateTextView(detailsDelay);
    }

    /**
     * Unlike the plain list step, this opens no page itself; starting the trial flow is left to
     * the listener, and the flag makes the next resume check the result.
     */
    private void initClickedLearnMore() {
        if (listener != null) {
            listener.onStartTrialClicked();
        }
        startedSevenClubActivity = true;
    }

    /**
     * The icon is set as the left compound drawable. Bullet clicks reach onClick but match neither
     * handled id, so they do nothing.
     */
    private void initializeCell(OnboardingViewData viewData, TextView textView) {
        textView.setText(viewData.getText());
        textView.setCompoundDrawablesWithIntrinsicBounds(viewData.getImageResourceId(), 0, 0, 0);
        textView.setOnClickListener(this);
    }

    public static OnboardingListFragmentC newInstance(boolean showLearnMoreButton, OnboardingDataC onboardingDataC) {
        OnboardingListFragmentC fragment = new OnboardingListFragmentC();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BUTTON, showLearnMoreButton);
        args.putParcelable(ARG_DATA, onboardingDataC);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same adapter is added to the shared element and the regular enter transition, so each
     * one that ends triggers onEnd and animate.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void registerAnimationListener() {
        TransitionAdapter transitionAdapter = new TransitionAdapter();
        transitionAdapter.setEndListener(this);

        Transition transition = (Transition) getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(transitionAdapter);
        }

        transition = (Transition) getEnterTransition();
        if (transition != null) {
            transition.addListener(transitionAdapter);
        }
    }

    /**
     * Start trial acts only for a seven-club type; skip needs only a listener. Any other view id
     * is ignored.
     */
    @Override public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.start_trial && onboardingDataC.getType().isSevenClub()) {
            initClickedLearnMore();
        } else if (viewId == R.id.continue_without_trial && listener != null) {
            listener.onSkipClicked();
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            showButton = bundle.getBoolean(ARG_SHOW_BUTTON);
            onboardingDataC = bundle.getParcelable(ARG_DATA);
        }

        if (AndroidUtils.isLollipopOrHigher()) {
            registerAnimationListener();
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ViewGroup rootView;
        // The tablet layout is used only when a context exists and reports a tablet; otherwise the
        // phone layout is used.
        if (getContext() != null && CommonUtils.isTablet(getContext())) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_listc_tablet, container, false);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_listc, container, false);
        }

        final ViewGroup headerContainer = rootView.findViewById(R.id.header_container);
        bulletContainer = rootView.findViewById(R.id.container);
        bulletContainer.setScaleX(0);
        bulletContainer.setScaleY(0);

        // onboardingDataC must have been read in onCreate, with at least three view data entries,
        // or the calls below fail.
        headerView = new OnboardingHeaderViewC(getActivity());
        headerView.update(onboardingDataC.getOnboarding().getInstructorGender(),
                onboardingDataC.getDescription(),
                onboardingDataC.getType().getValue(),
                onboardingDataC.getOnboarding().getFitnessLevel(),
                onboardingDataC.getOnboarding().getPlan());

        // For a seven-club type, the header gets the plan image transition name and sends its info
        // click to onSevenClubInfoClicked.
        if(onboardingDataC.getType().isSevenClub()) {
            headerView.setTransitionNameForPlanImage();
            headerView.setSevenClubInfoClickListener(this);
        }

        headerContainer.addView(headerView);

        TextView textViewLeft = rootView.findViewById(R.id.text_view_left);
        initializeCell(onboardingDataC.getViewData().get(0), textViewLeft);

        TextView textViewCenter = rootView.findViewById(R.id.text_view_center);
        initializeCell(onboardingDataC.getViewData().get(1), textViewCenter);

        TextView textViewRight = rootView.findViewById(R.id.text_view_right);
        initializeCell(onboardingDataC.getViewData().get(2), textViewRight);

        SevenButton button = rootView.findViewById(R.id.start_trial);
        TextView textView = rootView.findViewById(R.id.continue_without_trial);
        // When hidden, the button stays INVISIBLE so it still takes up its space while the link is
        // removed with GONE. Click listeners are attached only when both are shown.
        if (!showButton) {
            button.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            textView.setOnClickListener(this);
            rootView.findViewById(R.id.start_trial).setOnClickListener(this);
        }

        // Before Lollipop, growth starts at once with slower timing; newer versions wait for onEnd
        // or a later resume.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        }

        return rootView;
    }

    /**
     * Clearing the listener stops callbacks from reaching the host after destruction.
     */
    @Override public void onDestroy() {
        listener = null;

        super.onDestroy();
    }

    @Override public void onEnd() {
        animate(10, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPageLoaded fires for any type on the first resume, and only if a listener was already
        // set.
        if (loaded) {
            animate(10, 200);
        } else if (listener != null) {
            listener.onPageLoaded();
        }

        if(onboardingDataC.getType().isSevenClub() && startedSevenClubActivity) {
            startedSevenClubActivity = false;
            // A null active subscription or an SKU with no matching subscription type yields null,
            // and no join is reported.
            se.zenveria.android.billing.SubscriptionType active = MembershipStatus.getActiveSubscriptionType();
            IabSkuList.SubscriptionType type = active == null ? null : IabSkuList.getSubscriptionTypeBySku(active.getSku());
            if(type != null && listener != null) {
                listener.onJoinedSevenClub(type);
            }
        }

        loaded = true;
    }

    /**
     * The header's info click runs the same start-trial path as the button.
     */
    @Override
    public void onSevenClubInfoClicked() {
        initClickedLearnMore();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
