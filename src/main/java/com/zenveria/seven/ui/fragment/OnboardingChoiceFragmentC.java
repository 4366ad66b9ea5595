/*
 * Presents one onboarding step, either a fitness-level choice or a plan choice, as three image
 * cells, and passes the chosen value to a Listener. newInstance stores the OnboardingDataC in the
 * arguments, and onCreate reads it back. On Lollipop or newer, onCreate also subscribes to the
 * shared element enter transition so that onEnd runs the grow animation. onCreateView fills the
 * header, binds the cells and shrinks their container to zero scale until animate restores it.
 * Taps are turned into a level or plan by view id and delivered after a 100 ms delay.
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
import com.zenveria.seven.ui.view.OnboardingHeaderViewC;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataC;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;

public class OnboardingChoiceFragmentC extends Fragment implements View.OnClickListener, TransitionAdapter.EndListener {

    /**
     * Argument key shared by newInstance, which stores the data, and onCreate, which restores it.
     */
    private static final String ARG_ONBOARDING_DATA = "data";

    private OnboardingHeaderViewC headerView;
    private View container;
    private OnboardingDataC onboardingDataC;
    private Listener listener;
    /**
     * Becomes true after the first onResume, which separates the one page-load report from later
     * animation replays.
     */
    private boolean loaded = false;

    /**
     * Public no-argument constructor needed for framework re-creation; data comes only through the
     * arguments from newInstance.
     */
    public OnboardingChoiceFragmentC() {

    }

    /**
     * Restores the container from zero to full scale over duration milliseconds and starts the
     * header text after textDelay. Values used are 20/400 before Lollipop and 10/200 elsewhere.
     */
    private void animate(int textDelay, int duration) {
        container.animate().setDuration(duration).scaleY(1).scaleX(1);
        headerView.animateTextView(textDelay);
    }

    /**
     * Fills a cell and sends its taps to onClick, which identifies the cell by the ImageView id.
     */
    private void initializeCell(OnboardingViewData data, ImageView imageView,
                                TextView textView) {
        textView.setText(data.getText());
        imageView.setImageResource(data.getImageResourceId());
        imageView.setOnClickListener(this);
    }

    /**
     * Skipping this factory leaves onboardingDataC null, which onCreateView then dereferences.
     */
    public static OnboardingChoiceFragmentC newInstance(OnboardingDataC onboardingDataC) {
        OnboardingChoiceFragmentC fragment = new OnboardingChoiceFragmentC();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ONBOARDING_DATA, onboardingDataC);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Does nothing unless an enter transition is set before onCreate; otherwise the adapter fires
     * onEnd once the transition completes.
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

        // The sending transition name goes on the tapped image first, so the view passed to the
        // listener already has it.
        ViewCompat.setTransitionName(view, onboardingDataC.getSendingTransitionName());

        // The null check on listener sits inside the runnable because onDestroy can clear the
        // listener before the 100 ms elapse.
        new Handler().postDelayed(() -> {

            OnboardingDataC.Type type = onboardingDataC.getType();
            if (type.isFitnessLevel()) {
                // Beginner is the default for the left cell and any unmatched id;
                // image_view_right, for example, gives LEVEL_ADVANCED.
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
                // Plan choice uses the same positions: left GetFit, center GetStrong, right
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
            onboardingDataC = bundle.getParcelable(ARG_ONBOARDING_DATA);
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

        // The header view is created in code and added as the last child of the inflated layout.
        headerView = new OnboardingHeaderViewC(getContext());
        headerView.update(onboardingDataC.getOnboarding().getInstructorGender(),
                          onboardingDataC.getDescription(), onboardingDataC.getType().getValue(),
                          onboardingDataC.getOnboarding().getFitnessLevel(),
                          onboardingDataC.getOnboarding().getPlan());

        // The transition name goes on the header's instructor image for fitness-level pages and on
        // its fitness-level image for plan pages.
        if (onboardingDataC.getType().isFitnessLevel()) {
            headerView.setTransitionNameForInstructorImage();
        } else if (onboardingDataC.getType().isPlan()) {
            headerView.setTransitionNameForFitnessLevelImage();
        }

        root.addView(headerView);

        this.container = root.findViewById(R.id.container);
        // Cells stay hidden at zero scale until animate runs.
        this.container.setScaleX(0);
        this.container.setScaleY(0);

        // getViewData needs at least three items, mapped left, center, right; fewer throws
        // IndexOutOfBoundsException.
        initializeCell(onboardingDataC.getViewData().get(0), (ImageView) root.findViewById(R.id.image_view_left), (TextView) root.findViewById(R.id.text_view_left));
        initializeCell(onboardingDataC.getViewData().get(1), (ImageView) root.findViewById(R.id.image_view_center), (TextView) root.findViewById(R.id.text_view_center));
        initializeCell(onboardingDataC.getViewData().get(2), (ImageView) root.findViewById(R.id.image_view_right), (TextView) root.findViewById(R.id.text_view_right));

        // Before Lollipop there is no onEnd callback, so the grow runs immediately and more
        // slowly, over 400 ms.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops a pending delayed click from reaching the host after
        // destruction.
        listener = null;
        super.onDestroy();
    }

    /**
     * Invoked through the TransitionAdapter from onCreate once the enter transition has finished.
     */
    @Override
    public void onEnd() {
        animate(10, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page load is reported once, on the first resume, which on Lollipop or newer without a
        // shared element enter transition also starts the grow animation. Each later resume, for
        // example after back navigation, reruns the grow animation.
        if (loaded) {
            animate(10, 200);
        } else {
            // If an enter transition is set, the grow is left to onEnd.
            if (AndroidUtils.isLollipopOrHigher() && getSharedElementEnterTransition() == null) {
                animate(10, 200);
            }
            // Nothing is reported for a null type or for a type that is neither fitness level nor
            // plan.
            if (listener != null && onboardingDataC.getType() != null) {
                if (onboardingDataC.getType().isFitnessLevel()) {
                    listener.onFitnessLevelPageLoaded();
                } else if (onboardingDataC.getType().isPlan()) {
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
     * Callbacks to the host: a selection callback per kind, given the tapped view, and a
     * page-loaded callback per kind, sent once on the first resume.
     */
    public interface Listener {
        void onPlanSelected(View view, ROPlanType plan);
        void onFitnessLevelSelected(View view, ROFitnessLevel fitnessLevel);
        void onPlanPageLoaded();
        void onFitnessLevelPageLoaded();
    }

}
