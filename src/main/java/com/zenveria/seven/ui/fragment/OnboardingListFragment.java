/*
 * Shows an onboarding step with a header, three text bullets with leading icons and an optional
 * learn-more button, all from a parcelable data object in the arguments. For a seven-club type,
 * learn-more clicks from the button or the header notify the listener and open the club info page.
 * They also set a flag that the next onResume consumes to check the active subscription and report
 * a joined type. The bullet container starts at zero scale and is grown by animate() before
 * Lollipop in onCreateView, when an enter transition ends, and on every resume after the first.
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
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.view.OnboardingHeaderView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingData;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;

public class OnboardingListFragment extends Fragment implements View.OnClickListener,
        OnboardingHeaderView.SevenClubInfoClickListener, TransitionAdapter.EndListener {

    public interface Listener {
        void onLearnMoreClicked();
        void onJoinedSevenClub(IabSkuList.SubscriptionType type);
        void onPageLoaded();
    }

    /**
     * Both keys are written by newInstance and read back in onCreate.
     */
    private static final String ARG_DATA = "data";
    private static final String ARG_SHOW_BUTTON = "show_button";

    /**
     * False until the first onResume ends; the first resume reports onPageLoaded and later ones
     * replay the animation.
     */
    private boolean loaded = false;
    /**
     * Set when the club info page is opened, and cleared by the next onResume after it checks for
     * a new subscription, so each visit is checked once.
     */
    private boolean startedSevenClubActivity = false;

    private ViewGroup bulletContainer;

    private boolean showButton;
    private OnboardingData onboardingData;
    private OnboardingHeaderView headerView;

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
     * Notifies the listener, raises the flag, then opens the info page; the host activity must be
     * a BaseActivity or the cast throws.
     */
    private void initClickedLearnMore() {
        if (listener != null) {
            listener.onLearnMoreClicked();
        }
        startedSevenClubActivity = true;
        if (getActivity() != null) {
            SevenClubInfoStarter.openSevenClubInfoPage((BaseActivity) getActivity(), Referrer.ONBOARDING);
        }
    }

    /**
     * The icon goes in as the left compound drawable, with 0 meaning none on the other sides.
     * Bullets route to onClick, which ignores them because only the learn_more id is handled.
     */
    private void initializeCell(OnboardingViewData viewData, TextView textView) {
        textView.setText(viewData.getText());
        textView.setCompoundDrawablesWithIntrinsicBounds(viewData.getImageResourceId(), 0, 0, 0);
        textView.setOnClickListener(this);
    }

    public static OnboardingListFragment newInstance(boolean showLearnMoreButton, OnboardingData onboardingData) {
        OnboardingListFragment fragment = new OnboardingListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_BUTTON, showLearnMoreButton);
        args.putParcelable(ARG_DATA, onboardingData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One adapter listens to both the shared element and the regular enter transition, so animate
     * runs once for each of them that ends.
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
     * A learn_more click acts only for a seven-club type; every other click is ignored.
     */
    @Override public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.learn_more && onboardingData.getType().isSevenClub()) {
            initClickedLearnMore();
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            showButton = bundle.getBoolean(ARG_SHOW_BUTTON);
            onboardingData = bundle.getParcelable(ARG_DATA);
        }

        if (AndroidUtils.isLollipopOrHigher()) {
            registerAnimationListener();
        }
    }

    /**
     * onboardingData is used unchecked and must supply at least three view data entries.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_list, container, false);

        final ViewGroup headerContainer = rootView.findViewById(R.id.header_container);
        bulletContainer = rootView.findViewById(R.id.container);
        bulletContainer.setScaleX(0);
        bulletContainer.setScaleY(0);

        headerView = new OnboardingHeaderView(getActivity());
        headerView.update(onboardingData.getOnboarding().getInstructorGender(),
                onboardingData.getDescription(),
                onboardingData.getType().getValue(),
                onboardingData.getOnboarding().getFitnessLevel(),
                onboardingData.getOnboarding().getPlan());

        // Only the seven-club header gets the plan image transition name and routes its info click
        // back here.
        if(onboardingData.getType().isSevenClub()) {
            headerView.setTransitionNameForPlanImage();
            headerView.setSevenClubInfoClickListener(this);
        }

        headerContainer.addView(headerView);

        TextView textViewLeft = rootView.findViewById(R.id.text_view_left);
        initializeCell(onboardingData.getViewData().get(0), textViewLeft);

        TextView textViewCenter = rootView.findViewById(R.id.text_view_center);
        initializeCell(onboardingData.getViewData().get(1), textViewCenter);

        TextView textViewRight = rootView.findViewById(R.id.text_view_right);
        initializeCell(onboardingData.getViewData().get(2), textViewRight);

        View buttonView = rootView.findViewById(R.id.learn_more);
        // The button is hidden with GONE, but its click listener is still attached below.
        if (!showButton) {
            buttonView.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.learn_more).setOnClickListener(this);

        // On Lollipop or newer nothing animates here; the growth comes from onEnd or from a later
        // onResume.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        }

        return rootView;
    }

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

        // No type check guards onPageLoaded here, so every type reports its first load.
        if (loaded) {
            animate(10, 200);
        } else if (listener != null) {
            listener.onPageLoaded();
        }

        if(onboardingData.getType().isSevenClub() && startedSevenClubActivity) {
            startedSevenClubActivity = false;
            // A missing active subscription or an unmapped SKU yields a null type, and then no
            // join is reported.
            se.zenveria.android.billing.SubscriptionType active = MembershipStatus.getActiveSubscriptionType();
            IabSkuList.SubscriptionType type = active == null ? null : IabSkuList.getSubscriptionTypeBySku(active.getSku());
            if(type != null && listener != null) {
                listener.onJoinedSevenClub(type);
            }
        }

        loaded = true;
    }

    /**
     * The header's info click takes the same path as the button.
     */
    @Override
    public void onSevenClubInfoClicked() {
        initClickedLearnMore();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
