/*
 * Shows a bottom sheet of freestyle filter chips and, for non-members, the list of freestyle
 * exercises plus an invite-friends box. onCreate loads every freestyle exercise, reads membership
 * once, and wraps the exercises in an unsaved Workout so download state and exercise-detail
 * navigation can reuse the workout helpers. getAdapterData builds the rows from that state, so it
 * depends on onCreate having run first. Members toggle filters that are written into the WS config
 * and reported through FiltersChangedListener, while non-members are sent to the club dialog
 * instead.
 */
package com.zenveria.seven.ui.fragment.freestyleFilters;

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
import com.zenveria.seven.model.data.core.WorkoutKtx;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.util.WorkoutCalculatedProperties;
import com.zenveria.seven.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed;
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed;
import com.zenveria.seven.service.analytics.events.workout.FreestyleOfferDisplayed;
import com.zenveria.seven.service.download.AssetDownloadManager;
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
import com.zenveria.seven.ui.customview.friends.InviteFriendsBoxView;
import com.zenveria.seven.ui.customview.workout.FilterChipsState;
import com.zenveria.seven.ui.dialog.JoinSevenClubDialog;
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import unnamed.AnalyticsTracker;

public class FreestyleFiltersFragment extends BaseRecyclerFragment {

    /**
     * Resolved through Koin on first getValue(), which happens in setExerciseStateProperties
     * during onCreate.
     */
    private final Lazy<AssetDownloadManager> assetDownloadManagerLazy = KoinJavaComponent.inject(AssetDownloadManager.class);

    private JoinSevenClubDialog joinSevenClubDialog;
    private Workout workout;
    private List<Exercise> exercises;
    /**
     * Boxed and set only in onCreate; getAdapterData unboxes it, so building rows before onCreate
     * would throw.
     */
    private Boolean userIsMember;
    /**
     * Download flags for the synthetic workout: set in onCreate, then updated by onExerciseClicked
     * when a start check fails.
     */
    private WorkoutCalculatedProperties properties;
    private WorkoutStartHandler workoutStartHandler;

    /**
     * Lets the host react after a member toggles a chip; the new flag is already persisted when it
     * fires.
     */
    public interface FiltersChangedListener {
        void onFiltersChanged();
    }

    private FiltersChangedListener filtersChangedListener;

    /**
     * Chooses the chip mode from membership: members get checkable chips that store each toggle,
     * others get a clickable row that only opens the club dialog.
     */
    private AdapterItem<? extends View> adapterItemFilterChips() {
        FilterChipsState state;
        if (userIsMember) {
            state = new FilterChipsState.Checkable(((filterIndex, isChecked) -> {
                // Writes the toggled flag into the WS config before the listener is told, so a
                // listener that reads the config sees the new value.
                AppPreferencesKt.editWsConfig(getAppPreferences(), config -> {
                    config.setFreestyleFilterEnabled(filterIndex, isChecked);
                    return Unit.INSTANCE;
                });

                if (filtersChangedListener != null) {
                    filtersChangedListener.onFiltersChanged();
                }
            }));
        } else {
            state = new FilterChipsState.Clickable(() -> {
                openSevenClubDialog();

                return Unit.INSTANCE;
            });
        }

        return new WorkoutFilterChipsItem(state)
                .withSideMargins(getSpacing(Spacing.SIDE));
    }

    /**
     * The index is the exercise's position in the list loaded in onCreate, which is also its
     * position in the synthetic workout because that workout was built from the same list.
     */
    private void onExerciseClicked(int exerciseIndex) {
        // With forceDownload false the handler only reports state; while downloading or not
        // downloaded, the detail screen is not opened and the rows are refreshed so the new flags
        // show.
        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)) {
            case WORKOUT_DOWNLOADING:
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloading(true);
                refreshRecyclerView();
                return;
            case WORKOUT_NOT_DOWNLOADED:
                refreshRecyclerView();
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloaded(false);
                return;
        }

        // Bounds and null check guard the analytics lookup only; navigation below goes ahead
        // either way.
        if (workout.getExercises().size() > exerciseIndex && workout.getExercises().get(exerciseIndex) != null)
            AnalyticsTracker.getInstance().sendEvent(new ExerciseDetailDisplayed(Referrer.REFERRALS,
                    null,
                    workout.getExercises().get(exerciseIndex).getNameResName(),
                    workout.getExerciseIds().get(exerciseIndex)));

        String workoutName = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout);
        // The synthetic workout always has local id -1, so any null name from the retriever
        // becomes the fixed fallback label.
        if (workoutName == null && workout.getLocalId() == -1) {
            workoutName = "Quick Starter";
        }

        // The detail screen receives three strings in this order: the JSON array of exercise ids,
        // the tapped index as text, and the workout name.
        WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.EXERCISE_DETAILS, new String[]{
                new Gson().toJson(workout.getExerciseIds()),
                String.valueOf(exerciseIndex),
                workoutName
        });
    }

    /**
     * Keeps one dialog instance for the fragment's life; the isAdded check stops a second show and
     * a second offer event when the chips are tapped again while it is open.
     */
    private void openSevenClubDialog() {
        if (joinSevenClubDialog == null)
            joinSevenClubDialog = JoinSevenClubDialog.newInstance();

        if (!joinSevenClubDialog.isAdded()) {
            joinSevenClubDialog.show(requireFragmentManager(), null);
            sendAnalyticsEvent(new FreestyleOfferDisplayed());
        }
    }

    /**
     * Builds an in-memory workout that is never saved, with local id -1 and backend id 0, so the
     * download checks can run over the freestyle exercises.
     */
    private void setExerciseStateProperties() {
        workout = new Workout();
        workout.setLocalId(-1);
        workout.setBackendId(0);
        workout.setAccessTimestamp(SevenTimeStamp.now());
        workout.setAccessType(ROAccessType.Rewarded);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());
        RealmList<Exercise> exercisesRealm = new RealmList<>();
        exercisesRealm.addAll(exercises);
        workout.setExercises(exercisesRealm);
        // Downloaded is computed only when nothing is downloading, so at most one of the two flags
        // ends up true.
        properties.setDownloading(WorkoutKtx.isDownloading(workout, requireContext(), getAppPreferences(), assetDownloadManagerLazy.getValue()));
        properties.setDownloaded(!properties.isDownloading() && WorkoutKtx.isDownloaded(workout, requireContext(), getAppPreferences().getWSConfig()));
    }

    /**
     * Rows in order: drag handle, focus title, filter chips, then for non-members an exercise
     * section and invite box, and always a medium spacer at the end.
     */
    @Override
    public List<AdapterItem> getAdapterData() {
        List<AdapterItem> items = new ArrayList<>();

        items.add(new BottomSheetDragHandleItem());

        items.add(new TitleItem()
                .withText(getString(R.string.freestyle_filter_title_focus))
                .withMargins(0, getSpacing(Spacing.XS), 0, getSpacing(Spacing.XS)));
        items.add(adapterItemFilterChips());

        if (!userIsMember) {
            items.add(new TitleItem()
                    .withText(getString(R.string.available_exercises))
                    .withMargins(0, getSpacing(Spacing.L), 0, getSpacing(Spacing.S)));

            final ROInstructorModel instructorModel = getAppPreferences().getWSConfig().getInstructorModel();
            // The loop counter also advances over null entries, so the index passed to each row
            // stays equal to the exercise's position in the workout.
            for (int i = 0; i < exercises.size(); i++) {
                Exercise e = exercises.get(i);
                if (e == null) continue;
                items.add(ListItemExerciseDetail.Companion.forData(
                        requireContext(),
                        e,
                        i,
                        true,
                        instructorModel,
                        integer -> {
                            onExerciseClicked(integer);
                            return Unit.INSTANCE;
                        },
                        null
                ));
            }

            items.add(new InviteFriendsBoxItem(
                    R.drawable.icon_referral_present,
                    getString(R.string.invite_your_friends),
                    getString(R.string.invite_your_friends_desc),
                    null,
                    new InviteFriendsBoxView.ItemsClickListener() {
                        // Only a tap on the box itself does anything; the cross and button
                        // callbacks are empty.
                        @Override
                        public void onExitCrossClicked() {}

                        @Override
                        public void onButtonClicked() {}

                        @Override
                        public void onBoxClicked() {
                            AnalyticsTracker.getInstance().sendEvent(new ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT));

                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.REFERRALS);
                        }
                    },
                    false)
                    .withMargins(getSpacing(Spacing.DP14), getSpacing(Spacing.M), getSpacing(Spacing.DP14), 0));
        }

        items.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));

        return items;
    }

    /**
     * Order matters: exercises and properties must exist before setExerciseStateProperties reads
     * them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExerciseManager exerciseManager = ExerciseManager.newInstance(getRealm());
        exercises = exerciseManager.getAllFreestyleExercises();

        userIsMember = MembershipStatus.isUserMember();

        properties = new WorkoutCalculatedProperties();
        // Uses getActivity(), which is non-null here because the fragment is attached during
        // onCreate.
        workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());
        setExerciseStateProperties();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        setRecyclerView(view.findViewById(R.id.recyclerView));

        setTitle(getString(R.string.plan_setup));

        // Fills the list by calling getAdapterData, so userIsMember and exercises must already be
        // set by onCreate.
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);

        return setupWithBaseView(view);
    }

    public void setFiltersChangedListener(FiltersChangedListener filtersChangedListener) {
        this.filtersChangedListener = filtersChangedListener;
    }
}
