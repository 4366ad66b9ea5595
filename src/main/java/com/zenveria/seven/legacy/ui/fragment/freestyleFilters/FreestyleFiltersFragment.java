/*
 * Builds a bottom-sheet list for the freestyle filters: a drag handle, a focus title, the filter
 * chips and, for non-members only, the list of freestyle exercises followed by an invite-friends
 * box. onCreate loads all freestyle exercises and the membership flag, then wraps the exercises in
 * a placeholder RealmWorkout with local id -1 and stores its download state in properties.
 * getAdapterData and onExerciseClicked read these fields, so onCreate must run before the list is
 * built or an exercise is tapped. Members get checkable chips whose toggles are written into the
 * WS config and reported to an optional listener. Non-members get clickable chips that open the
 * join dialog instead.
 */
package com.zenveria.seven.legacy.ui.fragment.freestyleFilters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutKtx;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.model.preferences.AppPreferencesKt;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.util.WorkoutCalculatedProperties;
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.service.analytics.events.referrals.ReferralsScreenDisplayed;
import com.zenveria.seven.service.analytics.events.workout.ExerciseDetailDisplayed;
import com.zenveria.seven.service.analytics.events.workout.FreestyleOfferDisplayed;
import com.zenveria.seven.service.download.AssetDownloadManager;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.AdapterItem;
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod;
import com.zenveria.seven.ui.adapter.recycler.item.BottomSheetDragHandleItem;
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem;
import com.zenveria.seven.ui.adapter.recycler.item.InviteFriendsBoxItem;
import com.zenveria.seven.ui.adapter.recycler.item.ListItemExerciseDetail;
import com.zenveria.seven.ui.adapter.recycler.item.TitleItem;
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutFilterChipsItem;
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView;
import com.zenveria.seven.legacy.ui.customview.friends.InviteFriendsBoxView;
import com.zenveria.seven.ui.customview.workout.FilterChipsState;
import com.zenveria.seven.legacy.ui.dialog.JoinSevenClubDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.ui.viewutils.Spacing;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

public class FreestyleFiltersFragment extends BaseRecyclerFragment {

    /**
     * Called after a filter toggle has been stored in the WS config, so the owner can react to the
     * new filter set.
     */
    public interface FiltersChangedListener {
        void onFiltersChanged();
    }

    /**
     * Resolved lazily through Koin; it is read only when the download state is computed in
     * setExerciseStateProperties.
     */
    @NonNull private final Lazy<AssetDownloadManager> assetDownloadManagerLazy = KoinJavaComponent.inject(AssetDownloadManager.class);

    /**
     * Set in onCreate and copied in order into the placeholder workout, so an index here is the
     * same index in workout's exercise list.
     */
    @Nullable private List<RealmExercise> exercises;
    /**
     * Read once in onCreate; it picks the chip mode and whether the exercise section and invite
     * box appear.
     */
    @Nullable private Boolean userIsMember;
    @Nullable private FiltersChangedListener filtersChangedListener;
    @Nullable private JoinSevenClubDialog joinSevenClubDialog;
    /**
     * Download flags: they are set in setExerciseStateProperties and updated by onExerciseClicked
     * when the workout turns out not to be ready.
     */
    @Nullable private WorkoutCalculatedProperties properties;
    @Nullable private WorkoutStartHandler workoutStartHandler;
    /**
     * Placeholder built in setExerciseStateProperties from the freestyle exercises;
     * onExerciseClicked checks it and passes its exercise ids to the detail screen.
     */
    @Nullable private RealmWorkout workout;

    public FreestyleFiltersFragment() { }

    @NotNull @Override
    public List<AdapterItem> getAdapterData() {

        // Items are shown in the order they are added here.
        List<AdapterItem> data = new ArrayList<>();

        data.add(new BottomSheetDragHandleItem());

        data.add(new TitleItem()
                .withText(getString(R.string.freestyle_filter_title_focus))
                .withMargins(0, getSpacing(Spacing.XS),
                        0, getSpacing(Spacing.XS))
        );
        data.add(adapterItemFilterChips());

        // Members only see the drag handle, the title, the chips and the trailing spacer.
        if (!userIsMember) {
            data.add(new TitleItem()
                    .withText(getString(R.string.available_exercises))
                    .withMargins(0, getSpacing(Spacing.L),
                            0, getSpacing(Spacing.S))
            );
            ROInstructorModel instructorModel = getAppPreferences().getWSConfig().getInstructorModel();
            // The loop index i is passed even when a null entry is skipped, so a row's position
            // stays equal to its index in exercises and in the workout; with a null at index 1,
            // the third row still reports position 2.
            for (int i = 0; i < exercises.size(); i++) {
                RealmExercise exercise = exercises.get(i);
                if (exercise != null) {
                    data.add(ListItemExerciseDetail.Companion.forData(
                            requireContext(), exercise, i, true,
                            instructorModel, position -> {
                                onExerciseClicked(position);
                                return Unit.INSTANCE;
                            }, null
                            )
                    );
                }
            }

            // Only a tap on the box does anything; the button and exit-cross handlers are empty.
            data.add(new InviteFriendsBoxItem(
                    R.drawable.icon_referral_present,
                    getString(R.string.invite_your_friends),
                    getString(R.string.invite_your_friends_desc),
                    null,
                    new InviteFriendsBoxView.ItemsClickListener() {
                        @Override
                        public void onBoxClicked() {
                            AnalyticsController.getInstance().sendEvent(new ReferralsScreenDisplayed(Referrer.WORKOUT_ROOT));
                            WorkoutBrowsableActivity.startActivity(getBaseActivity(), InnerFragmentType.REFERRALS);
                        }

                        @Override
                        public void onButtonClicked() {

                        }

                        @Override
                        public void onExitCrossClicked() {

                        }
                    },
                    false)
                    .withMargins(
                            getSpacing(Spacing.DP14),
                            getSpacing(Spacing.M),
                            getSpacing(Spacing.DP14),
                            0)
            );

        }

        // The bottom spacer is appended for members and non-members alike.
        data.add(new EmptyItem().withHeight(getSpacing(Spacing.M)));

        return data;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // exercises and properties must be set before setExerciseStateProperties, which copies the
        // list into the workout and writes into properties.
        exercises = ExerciseManager.newInstance(getRealm()).getAllFreestyleExercises();
        userIsMember = MembershipStatus.isUserMember();
        properties = new WorkoutCalculatedProperties();
        // The handler is used by onExerciseClicked to decide whether the placeholder workout's
        // assets are ready.
        workoutStartHandler = WorkoutStartHandler.newInstance(getActivity(), getRealm());
        setExerciseStateProperties();

    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        setRecyclerView((SevenRecyclerView) mainView.findViewById(R.id.recyclerView));
        setTitle(getString(R.string.plan_setup));
        // The list is built at once from the fields filled in onCreate.
        refreshRecyclerView(DataDispatchMethod.SET_DATA_AND_REFRESH);
        return setupWithBaseView(mainView);

    }

    public void setFiltersChangedListener(@Nullable FiltersChangedListener filtersChangedListener) {
        this.filtersChangedListener = filtersChangedListener;
    }

    /**
     * Persists one filter toggle through editWsConfig and then notifies the listener, so the
     * listener always sees the stored value.
     */
    private void applyFreestyleFilterChange(int filterId, boolean filterEnabled) {

        AppPreferencesKt.editWsConfig(getAppPreferences(), config -> {
            config.setFreestyleFilterEnabled(filterId, filterEnabled);
            return Unit.INSTANCE;
        });

        // The field is copied to a local so the null check and the call use the same reference.
        FiltersChangedListener listener = filtersChangedListener;
        if (listener != null) listener.onFiltersChanged();

    }

    @NotNull
    private AdapterItem<? extends View> adapterItemFilterChips() {

        // Checkable chips forward (filterId, enabled) to applyFreestyleFilterChange; Clickable
        // chips never change a filter and only open the join dialog.
        FilterChipsState filterChipsState = userIsMember
                ? new FilterChipsState.Checkable(this::applyFreestyleFilterChange)
                : new FilterChipsState.Clickable(() -> {
                    openSevenClubDialog();
                    return Unit.INSTANCE;
                });

        return new WorkoutFilterChipsItem(filterChipsState)
                .withSideMargins(getSpacing(Spacing.SIDE));

    }

    /**
     * Opens the exercise detail screen for a tapped row, unless the placeholder workout is still
     * downloading or not downloaded.
     */
    public void onExerciseClicked(int exercisePosition) {
        switch (workoutStartHandler.evaluateWorkoutCanBeStarted(workout, false)) {
            // Still downloading: the user is told, the flag is set, the list is redrawn and no
            // detail screen opens.
            case WORKOUT_DOWNLOADING:
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloading(true);
                refreshRecyclerView();
                return;
            // Not downloaded: the list is redrawn, the user is told, and downloaded is cleared;
            // the detail screen does not open.
            case WORKOUT_NOT_DOWNLOADED:
                refreshRecyclerView();
                getBaseActivity().handleExercisesStillDownloading();
                properties.setDownloaded(false);
                return; //Force exit if exercise still downloading
            default:
                break;
        }
        // The bounds and null check guard only the analytics event; navigation below runs even
        // when it fails.
        if (workout.getExercises().size() > exercisePosition && workout.getExercises().get(exercisePosition) != null) {
            AnalyticsController.getInstance().sendEvent(new ExerciseDetailDisplayed(Referrer.REFERRALS, null, workout.getExercises().get(exercisePosition).getNameResName(), workout.getExerciseIds().get(exercisePosition)));
        }
        String workoutName = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout);
        // The name is kept when it is non-null or the local id is not -1; the placeholder always
        // has -1, so a null name becomes "Quick Starter".
        workoutName = workoutName != null || workout.getLocalId() != -1 ? workoutName : "Quick Starter";
        // Passes three strings: the exercise ids as a JSON array, the tapped position as text, and
        // the workout name.
        WorkoutBrowsableActivity.startActivity(getContext(), InnerFragmentType.EXERCISE_DETAILS,
                new String[]{new Gson().toJson(workout.getExerciseIds()), String.valueOf(exercisePosition), workoutName});

    }

    private void openSevenClubDialog() {

        // One dialog instance is created lazily and reused for later taps.
        if (joinSevenClubDialog == null) {
            joinSevenClubDialog = JoinSevenClubDialog.newInstance();
        }

        // The isAdded check stops a second show on repeated taps, and the offer event is sent only
        // when the dialog is actually shown.
        if (!joinSevenClubDialog.isAdded()) {
            joinSevenClubDialog.show(requireFragmentManager(), null);
            sendAnalyticsEvent(new FreestyleOfferDisplayed());
        }

    }

    private void setExerciseStateProperties() {
        workout = new RealmWorkout();
        workout.setLocalId(-1);
        workout.setBackendId(0);
        workout.setAccessTimestamp(SevenTimeStamp.now());
        workout.setAccessType(ROAccessType.Rewarded);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());

        // The exercises are copied in order, which keeps row positions aligned with the workout's
        // exercise indexes.
        RealmList realmList = new RealmList();
        realmList.addAll(exercises);
        workout.setExercises(realmList);

        properties.setDownloading(WorkoutKtx.isDownloading(workout, requireContext(), getAppPreferences(), assetDownloadManagerLazy.getValue()));
        // Downloaded can only be true when not downloading; if isDownloading returns true,
        // downloaded is false without calling isDownloaded.
        properties.setDownloaded(!properties.isDownloading()
                && WorkoutKtx.isDownloaded(workout, requireContext(), getAppPreferences().getWSConfig())
        );
    }

}
