/*
 * Presents one onboarding step as a title and three tappable image cells, offering either a
 * fitness-level choice or a plan choice, and reports the pick to a Listener. newInstance stores
 * the OnboardingDataF in the arguments, and onCreate restores it. On Lollipop or newer, onCreate
 * also subscribes to the shared element enter transition, whose end calls onEnd. onCreateView
 * fills the header and title, binds the cells and collapses title and cells to zero scale; animate
 * grows them back. Touches dim a cell while it is pressed. Clicks are ignored during the grow and
 * within a second of the last accepted one, and accepted clicks reach the listener 100 ms later.
 */
package com.zenveria.seven.ui.fragment;

import android.annotation.SuppressLint;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.view.OnboardingHeaderViewF;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataF;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;

public class OnboardingChoiceFragmentF extends Fragment implements View.OnClickListener,
        TransitionAdapter.EndListener,
        View.OnTouchListener {

    /**
     * Key under which newInstance stores the data and onCreate reads it.
     */
    private static final String ARG_ONBOARDING_DATA = "data";

    private OnboardingHeaderViewF headerView;
    private View container;
    private OnboardingDataF onboardingDataF;
    private Listener listener;
    /**
     * True after the first onResume; only that resume reports the page load.
     */
    private boolean loaded = false;
    /**
     * Choice title, collapsed and grown together with the cell container.
     */
    private TextView title;
    /**
     * Time of the last accepted click in epoch milliseconds; it starts at 0, so the first click
     * always passes the one-second check.
     */
    private long mLastClickTime;

    /**
     * Required empty constructor for framework re-creation; data comes only through the arguments
     * from newInstance.
     */
    public OnboardingChoiceFragmentF() {

    }

    /**
     * Scales both the cell container and the title from zero to 1 over duration milliseconds and
     * starts the header text after textDelay.
     */
    private void animate(int textDelay, int duration) {
        container.animate().setDuration(duration).scaleY(1).scaleX(1);
        title.animate().setDuration(duration).scaleY(1).scaleX(1);
        headerView.animateTextView(textDelay);
    }

    /**
     * Sets this fragment as both click and touch listener, so a press first dims the cell through
     * onTouch and then reaches onClick.
     */
    private void initializeCell(OnboardingViewData data, ImageView imageView,
                                TextView textView) {
        textView.setText(data.getText());
        imageView.setImageResource(data.getImageResourceId());
        imageView.setOnClickListener(this);
        imageView.setOnTouchListener(this);
    }

    /**
     * Without these arguments onboardingDataF stays null and onCreateView dereferences it.
     */
    public static OnboardingChoiceFragmentF newInstance(OnboardingDataF onboardingDataF) {
        OnboardingChoiceFragmentF fragment = new OnboardingChoiceFragmentF();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ONBOARDING_DATA, onboardingDataF);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Has an effect only if an enter transition is already set at onCreate; the adapter then calls
     * onEnd when it completes.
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

        // The transition name is set before the guard below, so even an ignored click renames the
        // tapped view.
        ViewCompat.setTransitionName(view, onboardingDataF.getSendingTransitionName());

        // A click is dropped if it falls within 1000 ms of the last accepted one or while the
        // container is not yet fully grown. For example, with an accept at 5000, a click at 5600
        // is dropped (600 < 1000) and one at 6100 is accepted.
        if (System.currentTimeMillis() - mLastClickTime < 1000 || container.getScaleX() != 1) {
            return;
        }

        // Only accepted clicks restart the one-second window.
        mLastClickTime = System.currentTimeMillis();
        // The listener is checked inside the runnable because onDestroy may clear it during the
        // 100 ms delay.
        new Handler().postDelayed(() -> {

            OnboardingDataF.Type type = onboardingDataF.getType();
            if (type.isFitnessLevel()) {
                // Left cell and any unmatched id give beginner, center gives intermediate, right
                // gives advanced.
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
                // Plans map by the same positions: left GetFit, center GetStrong, right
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
            onboardingDataF = bundle.getParcelable(ARG_ONBOARDING_DATA);
        }

        if (AndroidUtils.isLollipopOrHigher()) {
            registerAnimationListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates a layout that holds a choice_title view in addition to the cells.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_choice_g,
                container, false);

        headerView = new OnboardingHeaderViewF(getContext());
        headerView.update(onboardingDataF.getDescription(),
                          onboardingDataF.getType().getValue(),
                          onboardingDataF.getOnboarding().getFitnessLevel(),
                          onboardingDataF.getOnboarding().getPlan());

        // Only plan pages give a header image a transition name; fitness-level pages set none.
        if (onboardingDataF.getType().isPlan()) {
            headerView.setTransitionNameForFitnessLevelImage();
        }

        root.addView(headerView);

        title = (TextView) root.findViewById(R.id.choice_title);
        title.setText(onboardingDataF.getChoice_title());
        title.setScaleX(0);
        title.setScaleY(0);

        this.container = root.findViewById(R.id.container);
        this.container.setScaleX(0);
        this.container.setScaleY(0);

        // Requires at least three view-data entries in left, center, right order; fewer throws
        // IndexOutOfBoundsException.
        initializeCell(onboardingDataF.getViewData().get(0), (ImageView) root.findViewById(R.id.image_view_left), (TextView) root.findViewById(R.id.text_view_left));
        initializeCell(onboardingDataF.getViewData().get(1), (ImageView) root.findViewById(R.id.image_view_center), (TextView) root.findViewById(R.id.text_view_center));
        initializeCell(onboardingDataF.getViewData().get(2), (ImageView) root.findViewById(R.id.image_view_right), (TextView) root.findViewById(R.id.text_view_right));

        // Before Lollipop, onEnd is never hooked, so the grow starts here over 400 ms.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        } else {
            // On Lollipop or newer, the grow starts here only when the receiving transition name
            // is empty; otherwise it waits for onEnd or onResume. The name must not be null, since
            // isEmpty is called on it.
            if (onboardingDataF.getReceivingTransitionName().isEmpty()) {
                animate(10, 200);
            }
        }


        return root;
    }

    @Override
    public void onDestroy() {
        // Cleared so that a click still pending in the Handler does not reach the host.
        listener = null;
        super.onDestroy();
    }

    /**
     * Runs when the shared element enter transition registered in onCreate finishes.
     */
    @Override
    public void onEnd() {
        animate(10, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume reports the page load and, on Lollipop or newer without a shared
        // element enter transition, starts the grow animation. Later resumes replay the grow
        // animation.
        if (loaded) {
            animate(10, 200);
        } else {
            // With an enter transition set, the grow is left to onEnd.
            if (AndroidUtils.isLollipopOrHigher() && getSharedElementEnterTransition() == null) {
                animate(10, 200);
            }
            // A null type, or one that is neither fitness level nor plan, reports nothing.
            if (listener != null && onboardingDataF.getType() != null) {
                if (onboardingDataF.getType().isFitnessLevel()) {
                    listener.onFitnessLevelPageLoaded();
                } else if (onboardingDataF.getType().isPlan()) {
                    listener.onPlanPageLoaded();
                }
            }
        }
        loaded = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A pressed cell drops to 60% opacity; up, cancel or outside restore full opacity, so a
        // drag that ends in any of these never leaves it dimmed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(.6f);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            v.setAlpha(1f);
        }

        //We return false to make the click listener work.
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Host callbacks: a selection callback per kind, given the tapped view, and a page-loaded
     * callback per kind, fired on the first resume only.
     */
    public interface Listener {
        void onPlanSelected(View view, ROPlanType plan);
        void onFitnessLevelSelected(View view, ROFitnessLevel fitnessLevel);
        void onPlanPageLoaded();
        void onFitnessLevelPageLoaded();
    }

}
