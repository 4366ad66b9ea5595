/*
 * Shows one onboarding step as a header plus three tappable image cells, all filled from a
 * parcelable data object passed in the arguments. Tapping a cell maps its view id to a plan type
 * and reports it to the listener after a short delay. The cell container starts at zero scale and
 * is grown by animate(). That call comes from onCreateView, from onEnd when the shared element
 * enter transition finishes, or from onResume. The loaded flag separates the first resume, which
 * may report the page as loaded, from later resumes, which replay the growth.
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
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.view.OnboardingHeaderViewG;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataG;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;

public class OnboardingChoiceFragmentG extends Fragment implements View.OnClickListener, View.OnTouchListener, TransitionAdapter.EndListener {

    public interface Listener {
        void onPlanSelected(View view, ROPlanType plan);
        void onPlanPageLoaded();
    }

    /**
     * Argument key for the data object; newInstance writes it and onCreate reads it, so the two
     * must use the same key.
     */
    private static final String ARG_ONBOARDING_DATA = "data";

    /**
     * Stays false until the first onResume completes, and decides whether onResume reports the
     * page or replays the animation.
     */
    private boolean loaded = false;

    /**
     * Time of the last accepted click in milliseconds from System.currentTimeMillis; it starts at
     * 0, so the first click always passes the one-second debounce.
     */
    private long mLastClickTime;
    private View container;

    private OnboardingDataG onboardingDataG;
    private OnboardingHeaderViewG headerView;

    @Nullable
    private Listener listener;

    /**
     * Grows the cell container from its current scale to full size over emphasizeDuration ms and
     * has the header animate its text after detailsDelay. Callers use 20/400 before Lollipop and
     * 10/200 otherwise.
     */
    private void animate(int detailsDelay, int emphasizeDuration) {
        container.animate()
                .setDuration(emphasizeDuration)
                .scaleY(1)
                .scaleX(1);
        headerView.animateTextView(detailsDelay);
    }

    /**
     * Only the image gets the click and touch handlers, so taps on the caption text do nothing.
     */
    private void initializeCell(OnboardingViewData viewData, ImageView imageView, TextView textView) {
        textView.setText(viewData.getText());
        imageView.setImageResource(viewData.getImageResourceId());

        imageView.setOnClickListener(this);
        imageView.setOnTouchListener(this);
    }

    public static OnboardingChoiceFragmentG newInstance(OnboardingDataG onboardingDataG) {
        OnboardingChoiceFragmentG fragment = new OnboardingChoiceFragmentG();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ONBOARDING_DATA, onboardingDataG);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Watches only the shared element enter transition, whose end calls onEnd and thus animate.
     * When no such transition is set nothing is registered, and the first-resume branch of
     * onResume starts the animation instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void registerAnimationListener() {
        Transition transition = (Transition) getSharedElementEnterTransition();
        if (transition != null) {
            TransitionAdapter transitionAdapter = new TransitionAdapter();
            transitionAdapter.setEndListener(this);
            transition.addListener(transitionAdapter);
        }
    }

    @Override public void onClick(View v) {
        int viewId = v.getId();
        // The transition name is set before the debounce check, so even a tap that is then ignored
        // renames the view.
        ViewCompat.setTransitionName(v, onboardingDataG.getSendingTransitionName());

        // A tap is dropped if it comes within 1000 ms of the last accepted one, or while the
        // container is still growing. For example, an accept at 5000 followed by a tap at 5600
        // gives 600 < 1000, so it returns.
        if (System.currentTimeMillis() - mLastClickTime < 1000 || container.getScaleX() != 1) {
            return;
        }

        mLastClickTime = System.currentTimeMillis();
        // viewId was read before posting, and the listener is checked inside the runnable because
        // onDestroy may clear it during the 100 ms delay.
        new Handler().postDelayed(() -> {
            if (onboardingDataG.getType().isPlan()) {
                // Center maps to GetStrong, right to LoseWeight, and any other id, including the
                // left image, stays GetFit.
                ROPlanType plan = ROPlanType.GetFit;
                if (viewId == R.id.image_view_center) plan = ROPlanType.GetStrong;
                else if (viewId == R.id.image_view_right) plan = ROPlanType.LoseWeight;

                if (listener != null) {
                    listener.onPlanSelected(v, plan);
                }
            }
        }, 100);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            onboardingDataG = bundle.getParcelable(ARG_ONBOARDING_DATA);
        }

        // Transition classes exist only from Lollipop, so the listener is registered only there.
        if (AndroidUtils.isLollipopOrHigher()) {
            registerAnimationListener();
        }
    }

    /**
     * onboardingDataG is used without a null check, so the fragment must be built through
     * newInstance, and getViewData must hold at least three entries.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_choice_g, container, false);

        headerView = new OnboardingHeaderViewG(getContext());

        headerView.update(onboardingDataG.getDescription(),
                onboardingDataG.getType().getValue(),
                onboardingDataG.getOnboarding().getPlan());
        rootView.addView(headerView);

        this.container = rootView.findViewById(R.id.container);
        // Zero scale hides the cells until animate grows them, and onClick treats any scale other
        // than 1 as "not ready".
        this.container.setScaleX(0);
        this.container.setScaleY(0);

        TextView titleTextView = rootView.findViewById(R.id.choice_title);
        titleTextView.setText(getString(R.string.onboarding_choice_title_goal));

        TextView textViewLeft = rootView.findViewById(R.id.text_view_left);
        ImageView imageViewLeft = rootView.findViewById(R.id.image_view_left);
        initializeCell(onboardingDataG.getViewData().get(0), imageViewLeft, textViewLeft);

        TextView textViewCenter = rootView.findViewById(R.id.text_view_center);
        ImageView imageViewCenter = rootView.findViewById(R.id.image_view_center);
        initializeCell(onboardingDataG.getViewData().get(1), imageViewCenter, textViewCenter);

        TextView textViewRight = rootView.findViewById(R.id.text_view_right);
        ImageView imageViewRight = rootView.findViewById(R.id.image_view_right);
        initializeCell(onboardingDataG.getViewData().get(2), imageViewRight, textViewRight);

        // Before Lollipop, growth starts at once with the slower 20/400 timing. On newer versions
        // it starts here only when there is no receiving transition name; otherwise onEnd or
        // onResume starts it.
        if (AndroidUtils.isPreLollipop()) {
            animate(20, 400);
        } else if (onboardingDataG.getReceivingTransitionName().isEmpty()) {
            animate(10, 200);
        }

        return rootView;
    }

    /**
     * Clearing the listener stops pending delayed clicks and later callbacks from reaching the
     * host.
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

        // The first resume reports the page as loaded, only for plan types, and on Lollipop or
        // newer without a shared element enter transition starts the grow animation. Later
        // resumes replay the grow animation.
        if (!loaded && AndroidUtils.isLollipopOrHigher() && getSharedElementEnterTransition() == null) {
            animate(10, 200);
        }
        if (loaded) {
            animate(10, 200);
        } else if (listener != null) {
            // Unlike onClick, this path tolerates a null type and then reports nothing.
            if (onboardingDataG.getType() != null && onboardingDataG.getType().isPlan()) {
                listener.onPlanPageLoaded();
            }
        }
        loaded = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouch(View view, MotionEvent event) {
        // Dims the touched image to 0.6 alpha on down and restores it on up, cancel or outside.
        // Returning false lets the click still be delivered to onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            view.setAlpha(1);
        }
        return false;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }
}
