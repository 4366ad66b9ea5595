/*
 * Onboarding page offering three image-and-text choices, used for either fitness level or plan
 * depending on the parcelable data in its arguments. The title and choice container start at zero
 * scale and grow to full size when the shared element enter transition ends, in onResume, or
 * directly in onCreateView when no transition is expected. A click is accepted only once the
 * container is at full scale and at least one second after the last accepted click. It is then
 * mapped by view id to a fitness level or plan and reported to the Listener 100 ms later. The
 * Listener set through setListener also hears when each page first loads.
 */
package com.zenveria.seven.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.ui.view.OnboardingHeaderViewI;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingDataI;
import com.zenveria.seven.ui.viewmodels.onboarding.OnboardingViewData;
import com.zenveria.seven.ui.viewutils.TransitionAdapter;
import com.zenveria.seven.util.AndroidUtils;

public class OnboardingChoiceFragmentI extends Fragment implements View.OnClickListener,
    TransitionAdapter.EndListener, View.OnTouchListener {

  /**
   * Argument key for the parcelable onboarding data that newInstance stores and onCreate reads.
   */
  public static final String ARG_ONBOARDING_DATA = "data";
  public OnboardingDataI onboardingDataI;
  /**
   * Time of the last accepted click in milliseconds, 0 before the first; onClick drops clicks
   * within 1000 ms of it.
   */
  public long mLastClickTime;
  /**
   * False until the first onResume completes; after that, each resume replays the scale animation
   * instead of reporting a page load.
   */
  public boolean loaded = false;


  public View container;                             // View that contains ImageViews and animates scale
  public Listener listener;                          // Click listener
  public OnboardingHeaderViewI headerView; // View that holds title + description
  public TextView title;



  /**
   * Animates scaling of elements
   */
  private void animate(int descriptionDelay, int duration) {
    // Scales both views back to 1 from the zero set in onCreateView; the description animates
    // after its own delay, for example 10 ms when called as animate(10, 150).
    container.animate()
        .setDuration(duration)
        .scaleY(1.0f)
        .scaleX(1.0f);

    title.animate()
        .setDuration(duration)
        .scaleY(1.0f)
        .scaleX(1.0f);

    headerView.animateDescription(descriptionDelay);
  }

  /**
   * Initializes an image view / text view pair to handle the given data
   *
   * @param onboardingViewData Data to be set to views
   * @param imageView          ImageView
   * @param textView           TextView
   */
  private void initializeCell(OnboardingViewData onboardingViewData, ImageView imageView, TextView textView) {
    textView.setText(onboardingViewData.getText());
    imageView.setImageResource(onboardingViewData.getImageResourceId());
    // This fragment handles clicks and touches for all three images and tells them apart by view
    // id in onClick.
    imageView.setOnClickListener(this);
    imageView.setOnTouchListener(this);
  }

  public OnboardingChoiceFragmentI() {
    // Required empty public constructor
  }

  public static OnboardingChoiceFragmentI newInstance(OnboardingDataI onboardingData) {
    OnboardingChoiceFragmentI fragment = new OnboardingChoiceFragmentI();
    Bundle args = new Bundle();
    // Stored as a parcelable in the arguments so the data is restored with the fragment; onCreate
    // reads it back.
    args.putParcelable(ARG_ONBOARDING_DATA, onboardingData);
    fragment.setArguments(args);
    return fragment;
  }

  @TargetApi(21)
  private void registerAnimationListener() {
    // Null when no shared element enter transition is set; then no listener is added and onResume
    // starts the animation instead.
    Transition transition = (Transition) getSharedElementEnterTransition();

    if (transition != null) {
      // The adapter calls onEnd when the transition finishes, and onEnd starts the scale
      // animation.
      TransitionAdapter listener = new TransitionAdapter();
      listener.setEndListener(this);
      transition.addListener(listener);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Tags the clicked image with the sending transition name; this runs before the click filters
    // below.
    ViewCompat.setTransitionName(view, onboardingDataI.getSendingTransitionName());

    //Ignore repeated clicks and clicks before the scale animation has finished
    if ((System.currentTimeMillis() - mLastClickTime < 1000)
        || container.getScaleX() != 1) {
      return;
    }
    // Recorded before the delayed post, so a second click inside the next second is dropped even
    // before the first is reported.
    mLastClickTime = System.currentTimeMillis();

    // id and view are captured for the runnable, which runs 100 ms later on the handler's thread.
    new Handler().postDelayed(() -> {
      OnboardingDataI.Type type = onboardingDataI.getType();

      //Fitness Level Page
      if (type.isFitnessLevel()) {
        // Left image and any other id give beginner; center gives intermediate and right gives
        // advanced.
        ROFitnessLevel fitnessLevel = ROFitnessLevel.LEVEL_BEGINNER;
        if (id == R.id.image_view_center) {
          fitnessLevel = ROFitnessLevel.LEVEL_INTERMEDIATE;
        } else if (id == R.id.image_view_right) {
          fitnessLevel = ROFitnessLevel.LEVEL_ADVANCED;
        }

        // The listener may have been cleared in onDestroy during the 100 ms delay, so it is
        // checked here.
        if (listener != null) listener.onFitnessLevelSelected(view, fitnessLevel);

        //Choose Plan Page

      } else if (type.isPlan()) {
        // Left image and any other id give GetFit; center gives GetStrong and right gives
        // LoseWeight.
        ROPlanType plan = ROPlanType.GetFit;
        if (id == R.id.image_view_center) {
          plan = ROPlanType.GetStrong;
        } else if (id == R.id.image_view_right) {
          plan = ROPlanType.LoseWeight;
        }

        if (listener != null) listener.onPlanSelected(view, plan);
      }
    }, 100);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments;
    // onCreateView uses onboardingDataI directly, so the fragment must be created through
    // newInstance with data.
    if ((arguments = getArguments()) != null) {
      onboardingDataI = (OnboardingDataI) arguments.getParcelable(ARG_ONBOARDING_DATA);
    }
    if (AndroidUtils.isLollipopOrHigher()) {
      // Shared element transitions and Transition listeners need API 21, so older versions skip
      // registration.
      registerAnimationListener();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_choice_i, container, false);

    //Header view with title + description
    headerView = new OnboardingHeaderViewI(getContext());
    // The header shows the description together with the page type value and the fitness level and
    // plan chosen so far.
    headerView.bind(onboardingDataI.getDescription(), onboardingDataI.getType().getValue(),onboardingDataI.getOnboarding().getFitnessLevel(), onboardingDataI.getOnboarding().getPlan());
    if (onboardingDataI.getType().isPlan()) {
      headerView.setFitnessLevelTransitionName();
    }
    root.addView(headerView);

    //Title
    title = (TextView) root.findViewById(R.id.choice_title);
    title.setText(onboardingDataI.getChoice_title());
    // Zero scale hides the title until animate grows it.
    title.setScaleX(0);
    title.setScaleY(0);

    //Show Container with imageview+text for animation
    this.container = root.findViewById(R.id.container);
    // While the container's scaleX is not yet 1, onClick ignores clicks, so choices stay inactive
    // until the animation finishes.
    this.container.setScaleX(0);
    this.container.setScaleY(0);

    //Initialize Cell 1
    initializeCell(
        onboardingDataI.getViewData().get(0),
        (ImageView) root.findViewById(R.id.image_view_left),
        (TextView) root.findViewById(R.id.text_view_left));

    //Initialize Cell 2
    initializeCell(
        onboardingDataI.getViewData().get(1),
        (ImageView) root.findViewById(R.id.image_view_center),
        (TextView) root.findViewById(R.id.text_view_center));

    //Initialize Cell 3
    initializeCell(
        onboardingDataI.getViewData().get(2),
        (ImageView) root.findViewById(R.id.image_view_right),
        (TextView) root.findViewById(R.id.text_view_right));


    // Pre-Lollipop has no shared element transition, so the animation starts here, slower; on
    // newer versions an empty receiving transition name means none is coming, so it starts now,
    // and otherwise onEnd starts it.
    if (AndroidUtils.isPreLollipop()) {
      animate(20, 300);
    } else if (onboardingDataI.getReceivingTransitionName().isEmpty()) {
      animate(10, 150);
    }
    return root;
  }

  @Override
  public void onDestroy() {
    // Cleared so a delayed click runnable that runs after destruction reports nothing.
    listener = null;
    super.onDestroy();
  }

  @Override
  public void onEnd() {
    // Runs when the shared element enter transition ends and grows the hidden views to full size.
    animate(10, 200);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Later resumes replay the scale animation. Only the first resume reports the page as loaded,
    // and only when a listener and a type exist; on Lollipop or newer without a shared element
    // enter transition it also starts the scale animation.
    if (!loaded && AndroidUtils.isLollipopOrHigher() && getSharedElementEnterTransition() == null) {
      animate(10, 200);
    }
    if (loaded) {
      animate(10, 200);
    } else if (listener != null && onboardingDataI.getType() != null) {
      if (onboardingDataI.getType().isFitnessLevel()) {
        listener.onFitnessLevelPageLoaded();
      } else if (onboardingDataI.getType().isPlan()) {
        listener.onPlanPageLoaded();
      }
    }
    loaded = true;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  
  @Override @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Dims a pressed image to 60% opacity and restores it on up, cancel or outside; returning
      // false lets the click still reach onClick.
      v.setAlpha(0.6f);
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
    || event.getAction() == MotionEvent.ACTION_UP
    || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
      v.setAlpha(1f);
    }
    return false;
  }

  /**
   * Page-loaded callbacks come at most once each, from the first onResume; selection callbacks get
   * the clicked view and the value mapped from its id.
   */
  public interface Listener {
    void onFitnessLevelPageLoaded();

    void onFitnessLevelSelected(View view, ROFitnessLevel fitnessLevel);

    void onPlanPageLoaded();

    void onPlanSelected(View view, ROPlanType plan);
  }
}
