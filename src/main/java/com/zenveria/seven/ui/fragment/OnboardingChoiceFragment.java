/*
 * Shows one onboarding step as three tappable image cells, holding either a fitness-level choice
 * or a plan choice, and reports the pick to a Listener. newInstance packs the OnboardingData into
 * the arguments. onCreate unpacks it and, on Lollipop or newer, hooks the shared element enter
 * transition so that onEnd starts the grow animation. onCreateView builds the header, binds the
 * three cells and collapses the cell container to scale zero; animate later grows it back and
 * starts the header text. A tap maps the cell's view id to a level or plan and calls the listener
 * 100 ms later.
 */
package com.zenveria.seven.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.view.OnboardingHeaderView;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingData;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;

public class OnboardingChoiceFragment extends Fragment implements View.OnClickListener, TransitionAdapter.EndListener {

    /**
     * Bundle key that newInstance writes the data under and onCreate reads it back from.
     */
    private static final String ARG_ONBOARDING_DATA = "data";

    private OnboardingHeaderView headerView;
    private View container;
    private OnboardingData onboardingData;
    private Listener listener;
    /**
     * Set at the end of the first onResume, so the page load is reported once and later resumes
     * only replay the animation.
     */
    private boolean loaded = false;

    /**
     * Empty public constructor so the framework can recreate the fragment; the data arrives
     * through the arguments set by newInstance.
     */
    public OnboardingChoiceFragment() {

    }

    /**
     * Scales the cell container from the zero set in onCreateView to full size over duration
     * milliseconds and passes textDelay to the header text animation. Callers use 20/400 before
     * Lollipop and 10/200 otherwise.
     */
    private void animate(int textDelay, int duration) {
        container.animate().setDuration(duration).scaleY(1).scaleX(1);
        headerView.animateTextView(textDelay);
    }

    /**
     * Binds one cell's text and image and routes its taps to onClick, which tells the cells apart
     * by the ImageView's id.
     */
    private void initializeCell(OnboardingViewData data, ImageView imageView,
                                TextView textView) {
        textView.setText(data.getText());
        imageView.setImageResource(data.getImageResourceId());
        imageView.setOnClickListener(this);
    }

    /**
     * Without these arguments onboardingData stays null and onCreateView dereferences it.
     */
    public static OnboardingChoiceFragment newInstance(OnboardingData onboardingData) {
        OnboardingChoiceFragment fragment = new OnboardingChoiceFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ONBOARDING_DATA, onboardingData);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Acts only if a shared element enter transition is already set when onCreate runs; the
     * adapter then calls onEnd when that transition finishes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void registerAnimationListener() {
        Transition transition = (Transition) getSharedElementEnterTransition();
        if (null != transition) {
            TransitionAdapter adapter = new TransitionAdapter();
            adapter.setEndListener(this);
            transition.addListener(adapter);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The tapped image takes the sending transition name before the listener runs, so the view
        // handed to the listener carries it.
        ViewCompat.setTransitionName(view, onboardingData.getSendingTransitionName());

        // The listener is checked inside the delayed runnable because onDestroy may clear it
        // during the 100 ms wait.
        new Handler().postDelayed(() -> {

            OnboardingData.Type type = onboardingData.getType();
            if (type.isFitnessLevel()) {
                // The left cell, and any id other than center or right, gives beginner; a tap on
                // image_view_center gives LEVEL_INTERMEDIATE.
                ROFitnessLevel fitnessLevel = ROFitnessLevel.LEVEL_BEGINNER;

                if (id == R.id.image_view_center) {
                    fitnessLevel = ROFitnessLevel.LEVEL_INTERMEDIATE;
                } else if (id == R.id.image_view_right) {
                    fitnessLevel = ROFitnessLevel.LEVEL_ADVANCED;
                }

                if (listener != null) {
                    listener.onFitnessLevelSelected(view, fitnessLevel);
                }
            } else if (type.isPlan()) {
                // Plans use the same position mapping: left GetFit, center GetStrong, right
                // LoseWeight.
                ROPlanType plan = ROPlanType.GetFit;

                if (id == R.id.image_view_center) {
                    plan = ROPlanType.GetStrong;
                } else if (id == R.id.image_view_right) {
                    plan = ROPlanType.LoseWeight;
                }

                if (listener != null) {
                    listener.onPlanSelected(view, plan);
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            onboardingData = bundle.getParcelable(ARG_ONBOARDING_DATA);
        }

        if (AndroidUtils.isLollipopOrHigher()) {
            registerAnimationListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_choice,
                container, false);

        // The header is built in code and appended as the last child of the inflated root.
        headerView = new OnboardingHeaderView(getContext());
        headerView.update(onboardingData.getOnboarding().getInstructorGender(),
                          onboardingData.getDescription(), onboardingData.getType().getValue(),
                          onboardingData.getOnboarding().getFitnessLevel(),
                          onboardingData.getOnboarding().getPlan());

        // Fitness-level pages give the header's instructor image a transition name, and plan pages
        // give one to its fitness-level image.
        if (onboardingData.getType().isFitnessLevel()) {
            headerView.setTransitionNameForInstructorImage();
        } else if (onboardingData.getType().isPlan()) {
            headerView.setTransitionNameForFitnessLevelImage();
        }

        root.addView(headerView);

        this.container = root.findViewById(R.id.container);
        // Cells start collapsed; animate, reached through onEnd, onResume or the pre-Lollipop
        // branch below, scales them to 1.
        this.container.setScaleX(0);
        this.container.setScaleY(0);

        // View data must hold at least three entries in left, center, right order; with fewer, get
        // throws IndexOutOfBoundsException.
        initializeCell(onboardingData.getViewData().get(0), (ImageView) root.findViewById(R.id.image_view_left), (TextView) root.findViewById(R.id.text_view_left));
        initializeCell(onboardingData.getViewData().get(1), (ImageView) root.findViewById(R.id.image_view_center), (TextView) root.findViewById(R.id.text_view_center));
        initializeCell(onboardingData.getViewData().get(2), (ImageView) root.findViewById(R.id.image_view_right), (TextView) root.findViewById(R.id.text_view_right));

        // onEnd is never hooked before Lollipop, so the grow starts here with a longer 400 ms run.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        // Cleared here so a click still pending in the Handler does not call back into the host.
        listener = null;
        super.onDestroy();
    }

    /**
     * Called by the TransitionAdapter registered in onCreate when the shared element enter
     * transition ends.
     */
    @Override
    public void onEnd() {
        animate(10, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume reports the page load and, on Lollipop or newer without a shared
        // element enter transition, starts the grow animation. Later resumes, such as returning
        // from the back stack, replay the grow animation.
        if (loaded) {
            animate(10, 200);
        } else {
            // When an enter transition exists, onEnd does the grow instead.
            if (AndroidUtils.isLollipopOrHigher() && getSharedElementEnterTransition() == null) {
                animate(10, 200);
            }
            if (listener != null && onboardingData.getType() != null) {
                if (onboardingData.getType().isFitnessLevel()) {
                    listener.onFitnessLevelPageLoaded();
                } else if (onboardingData.getType().isPlan()) {
                    listener.onPlanPageLoaded();
                }
            }
        }
        loaded = true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: one per selection kind, which receives the tapped view, and one per page
     * kind, fired on the first resume only.
     */
    public interface Listener {
        void onPlanSelected(View view, ROPlanType plan);
        void onFitnessLevelSelected(View view, ROFitnessLevel fitnessLevel);
        void onPlanPageLoaded();
        void onFitnessLevelPageLoaded();
    }

}
