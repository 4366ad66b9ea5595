package unnamed;

import android.database.Cursor;
import android.graphics.Canvas;
import android.view.MenuItem;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.core.state.CorePixelDp;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.SeiReader;
import androidx.navigationevent.OnBackCompletedFallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coil3.EventListener;
import coil3.request.ImageRequest;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.base.Preconditions;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason;
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost;
import com.zenveria.seven.legacy.model.plans.DayStatus;
import com.zenveria.seven.service.api.ApiEventType;
import com.zenveria.seven.service.auth.AuthManager;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.adapter.recycler.item.CustomWorkoutItem;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;
import com.zenveria.seven.ui.dialog.ProfileImageDialog;
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog;
import com.zenveria.seven.ui.dialog.SimpleDatePickerDialog;
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment;
import com.zenveria.seven.legacy.ui.fragment.friends.FriendsCustomWorkoutsFragment;
import com.zenveria.seven.legacy.ui.fragment.friendsbase.FriendsFeedBaseActionFragment;
import com.zenveria.seven.legacy.ui.fragment.policyUpgrade.PolicyUpgradeFragment;
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment;
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysViewModel;
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.SelectDaysView;
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanFragment;
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanViewModel;
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.SetupPlanView;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileFragment;
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel;
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabFragment;
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeFragment;
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel;
import com.zenveria.seven.ui.screens.settingsaboutseven.BlogPostClickListener;
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment;
import com.zenveria.seven.util.AndroidUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import timber.log.Timber;

/**
 * One class backs many single-method callbacks. target is the object each callback forwards to.
 * Where several owners share an interface, classId picks the branch. Each method casts target to
 * its own type, so using an adapter built for one callback as another throws ClassCastException.
 */
public final class MultiListenerAdapter implements SwipeRefreshLayout.OnRefreshListener, CustomWorkoutItem.OnCustomWorkoutClickListener, ConfirmationDialog.DialogButtonListener, OnSuccessListener, OnFailureListener, EventListener.Factory, ActivityResultCallback, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, FixedFrameRateEstimator.Listener, CorePixelDp, OnBackCompletedFallback, SelectDaysView.OnDaySelectedListener, SetupPlanView.OnPlanClickedListener, RecyclerSimpleDialog.OnItemSelectedListener, PopupMenu.OnMenuItemClickListener, Consumer, ProfileImageDialog.ImageEditButtonClickedListener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Deferred.DeferredHandler, ValueHolder, ReadOnlyProperty, ReorderingBufferQueue.OutputConsumer, BlogPostClickListener, SimpleDatePickerDialog.OnDatePickedListener {
    public final byte classId;
    public final Object target;

    public MultiListenerAdapter(Object target, byte b) {
        this.classId = b;
        this.target = target;
    }

    @Override // androidx.media3.exoplayer.video.FixedFrameRateEstimator.Listener
    public void onFrameRateEstimateChanged(float frameRate) {
        MediaCodecVideoRenderer mediaCodecVideoRenderer = (MediaCodecVideoRenderer) this.target;
        mediaCodecVideoRenderer.W0.setSurfaceMediaFrameRate(frameRate);
        // The new estimate is passed on first, and only then is the codec operating rate
        // recomputed.
        mediaCodecVideoRenderer.updateCodecOperatingRate();
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object listener) {
        androidx.media3.exoplayer.source.preload.f preloadTask = (androidx.media3.exoplayer.source.preload.f) this.target;
        ((PreCacheHelper.Listener) listener).onPreCacheCompleted(preloadTask.k.a);
    }

    @Override
    public Object apply(Object cursorArg) {
        HashMap map = (HashMap) this.target;
        Cursor cursor = (Cursor) cursorArg;
        Encoding encoding = SQLiteEventStore.l;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new StringPair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        byte b = this.classId;
        Object owner = this.target;
        switch (b) {
            case 7:
                int i = MaskableFrameLayout.p;
                ((MaskableFrameLayout) owner).a(canvas);
                return;
            default:
                NavigationView navigationView = (NavigationView) owner;
                int[] values = NavigationView.H;
                navigationView.c(canvas);
                return;
        }
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
        // Receives SEI buffers in presentation-time order from the reordering queue and hands each
        // to CeaUtil with its timestamp.
        CeaUtil.consume(presentationTimeUs, seiBuffer, ((SeiReader) this.target).c);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        CrashlyticsRemoteConfigListener crashlyticsRemoteConfigListener = (CrashlyticsRemoteConfigListener) this.target;
        ((FirebaseRemoteConfigInterop) provider.get()).registerRolloutsStateSubscriber("firebase", crashlyticsRemoteConfigListener);
        Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber");
    }

    @Override // coil3.EventListener.Factory
    public EventListener create(ImageRequest imageRequest) {
        // The same listener instance is returned for every request.
        return (EventListener) this.target;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        RandomTrackSelection.Factory factory = (RandomTrackSelection.Factory) this.target;
        // The adaptive request is answered with a random selection over the same group, tracks and
        // type.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.a);
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // playerId is ignored. Every call gets a new adapter around the same extractors factory.
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.target;
        int i = ProgressiveMediaSource.Factory.i;
        return new BundledExtractorsAdapter(extractorsFactory);
    }

    @Override // kotlin.properties.ReadOnlyProperty
    public Object getValue(Object thisRef, KProperty kProperty) {
        // Returns target whatever the receiver or property.
        return this.target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        byte b = this.classId;
        Object owner = this.target;
        switch (b) {
            case 6:
                MainActivity mainActivity = (MainActivity) owner;
                Boolean bool = (Boolean) result;
                ApiEventType[] apiEventTypes = MainActivity.subscribedApiEvents;
                if (!bool.booleanValue()) {
                    NotificationHelper.setLocalNotificationPreferences(mainActivity, false);
                    return;
                }
                return;
            default:
                PlanSettingsFragment fragment = (PlanSettingsFragment) owner;
                Boolean isGranted = (Boolean) result;
                PlanSettingsFragment.Companion companion = PlanSettingsFragment.Companion;
                if (isGranted.booleanValue()) {
                    fragment.getViewModel().handleNotificationAccepted(new FragmentActionLambda(fragment, (byte) 3));
                    return;
                }
                return;
        }
    }

    @Override // androidx.navigationevent.OnBackCompletedFallback
    public void onBackCompletedFallback() {
        // When no runnable is set, a completed back gesture does nothing here.
        Runnable runnable = ((OnBackPressedDispatcher) this.target).a;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override // com.zenveria.seven.legacy.ui.screens.settingsaboutseven.BlogPostClickListener
    public void onBlogPostClicked(ROBlogPost item) {
        SettingsAboutPerigeeFragment fragment = (SettingsAboutPerigeeFragment) this.target;
        SettingsAboutPerigeeFragment.Companion companion = SettingsAboutPerigeeFragment.Companion;
        SettingsAboutPerigeeViewModel viewModel = fragment.getViewModel();
        BaseActivity baseActivity = fragment.getBaseActivity();
        viewModel.onBlogPostClicked(item, baseActivity);
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public void onCornerSizeChange(float cornerSize) {
        MaterialButton button = (MaterialButton) this.target;
        int[] values = MaterialButton.U;
        // The corner size is scaled by 0.11 and truncated: 100 px gives 11, 5 px gives 0. The
        // value is stored and the button redrawn only on a change, so repeated equal sizes trigger
        // no redraw.
        int size = (int) (cornerSize * 0.11f);
        if (button.L != size) {
            button.L = size;
            button.v();
            button.invalidate();
        }
    }

    @Override // com.zenveria.seven.legacy.ui.adapter.recycler.item.CustomWorkoutItem.OnCustomWorkoutClickListener
    public void onCustomWorkoutClicked(STWorkout workout, boolean z) {
        FriendsCustomWorkoutsFragment.forwardCustomWorkoutClick((FriendsCustomWorkoutsFragment) this.target, workout, z);
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.SimpleDatePickerDialog.OnDatePickedListener
    public void onDateSet(int year, int month, int day) {
        SettingsBodyDetailsFragment fragment = (SettingsBodyDetailsFragment) this.target;
        SettingsBodyDetailsFragment.Companion companion = SettingsBodyDetailsFragment.Companion;
        fragment.getViewModel().onDOBSelected(year, month, day);
    }

    @Override // com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.SelectDaysView.OnDaySelectedListener
    public void onDaySelected(DayStatus status) {
        OnboardingSelectDaysFragment fragment = (OnboardingSelectDaysFragment) this.target;
        OnboardingSelectDaysFragment.Companion companion = OnboardingSelectDaysFragment.Companion;
        ((OnboardingSelectDaysViewModel) fragment.viewModelDelegate.getValue()).updateDayStatus(status);
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog.DialogButtonListener
    public void onDialogButtonPressed(String tag, ConfirmationDialog.ButtonType buttonType) {
        byte b = this.classId;
        Object owner = this.target;
        // classId 2 forwards to the feed fragment. Any other value is the notifications dialog,
        // where only the positive button opens the store listing and other buttons do nothing.
        switch (b) {
            case 2:
                FriendsFeedBaseActionFragment.handleUpdateSevenDialogButton((FriendsFeedBaseActionFragment) owner, tag, buttonType);
                return;
            default:
                boolean z = false;
                Fragment fragment = (NotificationsFragment) owner;
                NotificationsFragment.Companion companion = NotificationsFragment.Companion;
                if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
                    z = true;
                }
                if (z) {
                    AndroidUtils.openThisAppOnGooglePlay(fragment.getActivity());
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        AuthManager.AuthManagerCallback authManagerCallback = (AuthManager.AuthManagerCallback) this.target;
        // Every failure becomes UNKNOWN_ERROR for the callback. The exception itself is only
        // logged.
        Timber.e(e, "Failed to retrieve server auth code", new Object[0]);
        authManagerCallback.onFailed(AuthManager.AuthManagerError.UNKNOWN_ERROR);
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.ProfileImageDialog.ImageEditButtonClickedListener
    public void onImageEditClicked() {
        BaseFragment fragment = (ProfileTabFragment) this.target;
        // Navigation happens only while the fragment is valid and resumed, so clicks arriving
        // after it pauses are dropped.
        if (fragment.isValidAndResumed()) {
            WorkoutBrowsableActivity.startActivity(fragment.getBaseActivity(), InnerFragmentType.SETTINGS_EDIT_PROFILE);
        }
    }

    @Override // com.zenveria.seven.legacy.ui.dialog.RecyclerSimpleDialog.OnItemSelectedListener
    public void onItemSelected(String tag, int position, String item) {
        OthersProfileFragment fragment = (OthersProfileFragment) this.target;
        OthersProfileFragment.Companion companion = OthersProfileFragment.Companion;
        // Position 0 reports offensive content. Any other position, including ones past the list,
        // reports spam or scam.
        ROReportReason reason = position == 0 ? ROReportReason.OFFENSIVE : ROReportReason.SPAM_OR_SCAM;
        ((OthersProfileViewModel) fragment.viewModelDelegate.getValue()).onReportUserClicked(reason);
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem it) {
        return PolicyUpgradeFragment.handleMenuItemClick((PolicyUpgradeFragment) this.target, it);
    }

    @Override // com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.SetupPlanView.OnPlanClickedListener
    public void onPlanClick(ROPlanType plan) {
        OnboardingSetupPlanFragment fragment = (OnboardingSetupPlanFragment) this.target;
        OnboardingSetupPlanFragment.Companion companion = OnboardingSetupPlanFragment.Companion;
        ((OnboardingSetupPlanViewModel) fragment.setupPlanViewModelDelegate.getValue()).selectPlan(plan);
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader progressiveDownloader = (ProgressiveDownloader) this.target;
        // Without a progress listener there is nothing to report.
        if (progressiveDownloader.f == null) {
            return;
        }
        // A length of -1 or 0 yields -1 for the percentage; excluding 0 also avoids a division by
        // zero. With a known length, 250 of 1000 bytes cached gives 25.
        float percent = requestLength != -1 && requestLength != 0 ? Util.percentFloat(bytesCached, requestLength) : -1.0f;
        Preconditions.checkNotNull(progressiveDownloader.f).onProgress(requestLength, bytesCached, percent);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        FriendsCompareStatsFragment fragment = (FriendsCompareStatsFragment) this.target;
        FriendsCompareStatsFragment.Companion companion = FriendsCompareStatsFragment.Companion;
        fragment.getViewModel().refreshData();
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        CredentialCallback onSuccess = (CredentialCallback) this.target;
        GetCredentialController.Companion companion = GetCredentialController.Companion;
        // The task result is passed to the credential callback unchanged.
        onSuccess.invoke(result);
    }

    @Override // androidx.constraintlayout.core.state.CorePixelDp
    public float toPixels(float dp) {
        // Converts a dp value to pixels with the held density.
        return ((Density) this.target).toPx_0680j_4(Dp.constructor_impl(dp));
    }
}
