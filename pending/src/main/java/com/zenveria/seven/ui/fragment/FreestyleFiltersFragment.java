/*
 * Builds the freestyle focus-filter screen as a recycler list that starts with a drag handle row,
 * then a title and a row of filter chips. onCreate loads the freestyle exercises from Realm, reads
 * membership status once, and wraps the exercises in a Workout with local id -1 so the download
 * checks and the exercise-detail screen can treat them like a regular workout. Members get
 * checkable chips that store each toggle in the preferences' WS config and then notify the
 * optional FiltersChangedListener. Non-members get chips that only open the membership dialog,
 * plus a list of the available exercises and an invite-friends box.
 */
package com.zenveria.seven.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.util.WorkoutCalculatedProperties;
import com.zenveria.seven.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed;
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed;
import com.zenveria.seven.service.analytics.events.workout.FreestyleOfferDisplayed;
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.BottomSheetDragHandleItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.InviteFriendsBoxItem;
import com.zenveria.seven.ui.adapter.recycler.item.ListItemExerciseDetail;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutFilterChipsItem;
import com.zenveria.seven.ui.dialog.JoinSevenClubDialog;
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.ui.view.FilterChipsState;
import com.zenveria.seven.ui.view.InviteFriendsBoxView;
import com.zenveria.seven.ui.view.SevenRecyclerView;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FreestyleFiltersFragment extends BaseRecyclerFragment {

    /**
     * Boxed flag filled in onCreate and unboxed by adapterItemFilterChips and getAdapterData, so
     * neither may run before onCreate.
     */
    private Boolean userIsMember;
    /**
     * Optional and set from outside; it stays null unless setFiltersChangedListener is called, and
     * the chip callback checks for null before using it.
     */
    private FiltersChangedListener filtersChangedListener;
    /**
     * Created on first use and then reused, so repeated chip taps share one dialog instance.
     */
    private JoinSevenClubDialog joinSevenClubDialog;
    /**
     * Holds the exercises in Realm query order. The same list feeds the list rows and the
     * synthetic workout, so a row's index is also that exercise's index in the workout.
     */
    private List<Exercise> exercises;

    /**
     * Built in setExerciseStateProperties rather than loaded. Its local id of -1 is what lets
     * onExerciseClicked fall back to a fixed analytics name.
     */
    private Workout workout;
    /**
     * Holds the downloading and downloaded flags for the synthetic workout; onExerciseClicked
     * updates them when a download check fails.
     */
    private WorkoutCalculatedProperties properties;
    private WorkoutStartHandler workoutStartHandler;

    /**
     * Picks the chip behaviour by membership. The Kotlin lambdas return Unit.INSTANCE because they
     * implement Kotlin function types from Java.
     */
    private AdapterItem<? extends View> adapterItemFilterChips(){
        FilterChipsState filterChipsState;


        if (userIsMember) {
            // position and isChecked come from the chip row. The preference edit finishes before
            // the listener fires, so a listener that rereads the config sees the new value.
            filterChipsState = new FilterChipsState.Checkable((position, isChecked) -> {
                AppPreferencesKt.editWsConfig(getAppPreferences(), config -> {
                    config.setFreestyleFilterEnabled(position, isChecked);
                    return Unit.INSTANCE;
                });
                if (filtersChangedListener != null) filtersChangedListener.onFiltersChanged();
            });
        } else {
            filterChipsState = new FilterChipsState.Clickable(() -> {
                openSevenClubDialog();
                return Unit.INSTANCE;
            });
        }

        return new WorkoutFilterChipsItem(filterChipsState).withSideMargins(getSpacing(Spacing.SIDE));
    }

    /**
     * Asks the start handler whether the workout's media can be used. Only the default branch
     * opens the detail screen; the two download states refresh the list and show the activity's
     * still-downloading message instead.
     */
    private void onExerciseClicked(int exercisePosition) {
        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)) {
            case WORKOUT_DOWNLOADING:
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloading(true);
                refreshRecyclerView();
                break;
            case WORKOUT_NOT_DOWNLOADED:
                refreshRecyclerView();
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloaded(false);
                break;
            default:
                // Bounds and null check before indexing, so an out-of-range or null position skips
                // only the analytics event, not the navigation.
                if (workout.getExercises().size() > exercisePosition && workout.getExercises().get(exercisePosition) != null) {
                    AnalyticsController.getInstance().sendEvent(new ExerciseDetailDisplayed(Referrer.REFERRALS, null, workout.getExercises().get(exercisePosition).getNameResName(), workout.getExerciseIds().get(exercisePosition)));
                }

                String workoutAnalyticsId = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout);
                // For this fragment's workout the local id is always -1, so a null name id always
                // becomes the fixed label.
                if (workoutAnalyticsId == null && workout.getLocalId() == -1) {
                    workoutAnalyticsId = "Quick Starter";
                }

                // Passes three string arguments in order: the JSON array of exercise ids, the
                // tapped index, and the analytics id, which can still be null when the name
                // retriever returned null for a workout with another local id.
                WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.EXERCISE_DETAILS, new String[]{new Gson().toJson(workout.getExerciseIds()), String.valueOf(exercisePosition), workoutAnalyticsId});
        }
    }

    private void openSevenClubDialog() {
        if (joinSevenClubDialog == null)
            joinSevenClubDialog = JoinSevenClubDialog.newInstance();

        // The isAdded check stops a second show and a duplicate FreestyleOfferDisplayed event
        // while the dialog is already on screen.
        if (!joinSevenClubDialog.isAdded()) {
            joinSevenClubDialog.show(requireFragmentManager(), null);
            sendAnalyticsEvent(new FreestyleOfferDisplayed());
        }
    }

    /**
     * Must run after exercises and properties are set in onCreate. Both timestamps use the current
     * time, and the access type is Rewarded.
     */
    private void setExerciseStateProperties() {
        workout = new Workout();
        workout.setLocalId(-1);
        workout.setBackendId(0);
        workout.setAccessTimestamp(SevenTimeStamp.now());
        workout.setAccessType(ROAccessType.Rewarded);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());
        RealmList<Exercise> exerciseList = new RealmList<>();
        // addAll copies the current exercise order, which keeps the row indices and workout
        // indices aligned.
        exerciseList.addAll(exercises);
        workout.setExercises(exerciseList);
        properties.setDownloading(workout.isDownloading(getContext()));
        // Downloaded is forced to false while a download is still running, so the two flags are
        // never both true.
        properties.setDownloaded(!properties.isDownloading() && workout.isDownloaded(getContext()));
    }

    /**
     * Called on each refresh to rebuild the rows from scratch: drag handle, focus title, chips,
     * the non-member section, then a bottom spacer.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> dataset = new ArrayList<>();
        dataset.add(new BottomSheetDragHandleItem());

        dataset.add(new TitleItem()
                .withText(getString(R.string.freestyle_filter_title_focus))
                .withMargins(0, getSpacing(Spacing.XS), 0, getSpacing(Spacing.XS)));
        dataset.add(adapterItemFilterChips());

        if (!userIsMember) {

            dataset.add(new TitleItem()
                    .withText(getString(R.string.available_exercises))
                    .withMargins(0, getSpacing(Spacing.L), 0, getSpacing(Spacing.S)));

            ROInstructorModel instructorModel = getAppPreferences().getWSConfig().getInstructorModel();

            for (int i = 0; i < exercises.size(); i++) {
                // The final copy is captured by the click lambda. Null exercises are skipped
                // without renumbering, so the positions of later rows still match their indices in
                // the workout.
                final int exercisePosition = i;
                Exercise ex = exercises.get(i);
                if (ex != null) {
                    dataset.add(ListItemExerciseDetail.Companion.forData(requireContext(),
                            ex,
                            exercisePosition,
                            true,
                            instructorModel,
                            position -> {
                                onExerciseClicked(position);
                                return Unit.INSTANCE;
                            },
                            null));
                }

            }

            // Only the box tap does anything: it logs ReferralsScreenDisplayed and opens the
            // referrals screen. The exit-cross and button callbacks are empty.
            dataset.add(new InviteFriendsBoxItem(R.drawable.icon_referral_present, getString(R.string.invite_your_friends), getString(R.string.invite_your_friends_desc), null,
                    new InviteFriendsBoxView.ItemsClickListener() {
                        @Override
                        public void onBoxClicked() {
                            AnalyticsController.getInstance().sendEvent(new ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT));
                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.REFERRALS);
                        }

                        @Override
                        public void onExitCrossClicked() {

                        }

                        @Override
                        public void onButtonClicked() {

                        }
                    }, false)
                    .withMargins(getSpacing(Spacing.DP14), getSpacing(Spacing.M), getSpacing(Spacing.DP14), 0));
        }
        dataset.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));

        return dataset;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Ordering matters here: exercises and properties must exist before
        // setExerciseStateProperties reads them.
        super.onCreate(savedInstanceState);

        exercises = ExerciseManager.newInstance(getRealm()).getAllFreestyleExercises();
        userIsMember = MembershipStatus.isUserMember();

        properties = new WorkoutCalculatedProperties();
        workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());
        setExerciseStateProperties();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setupWithBaseView(inflater, container, R.layout.fragment_recycler_view, true);

        setRecyclerView((SevenRecyclerView) v.findViewById(R.id.recycler_view));
        getSevenAppBarLayout().changeToolbarTitle(getString(R.string.plan_setup));

        // Loads the full data set as soon as the recycler view is attached.
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);

        return v;
    }

    /**
     * Callback fired after a member toggles a filter chip and the new value has been saved.
     */
    public interface FiltersChangedListener {
        void onFiltersChanged();
    }

    public void setFiltersChangedListener(FiltersChangedListener listener) {
        this.filtersChangedListener = listener;
    }

}
