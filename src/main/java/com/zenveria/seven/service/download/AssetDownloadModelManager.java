/*
 * Works out which instructor voice and animation assets the current workout configuration needs
 * and hands them to the AssetDownloadManager obtained from Koin. Each init method checks whether
 * an asset is on disk and schedules it when it is missing or forced, then calls
 * downloadQueuedAssets. The configuration comes from the WSConfig in AppPreferences.
 * shouldDownloadExtraData limits downloads to members and users with purchased or earned workouts.
 */
package com.zenveria.seven.service.download;

import org.koin.java.KoinJavaComponent;
import android.content.Context;
import android.content.ContextWrapper;

import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.util.AssetsManager;

import io.realm.Realm;

public class AssetDownloadModelManager extends ContextWrapper {

    public AssetDownloadModelManager(Context baseContext) {
        super(baseContext);
    }

    public static AssetDownloadModelManager newInstance(Context context) {
        return new AssetDownloadModelManager(context);
    }

    public final boolean isAnimationDownloaded (ROInstructorModel model) {
        // Users without extra data are treated as already having the animation, so calls that are
        // not forced never schedule it for them.
        if (!shouldDownloadExtraData()) {
            return true;
        }
        // Any model other than Male, including null, maps to the female animation.
        AssetType assetType = model == ROInstructorModel.Male? AssetType.ANIMATION_MALE : AssetType.ANIMATION_FEMALE;
        return AssetsManager.isAssetDownloaded(getApplicationContext(), assetType);
    }

    public final Instructor getInstructor2() {
        return getWSConfig2().getInstructorVoice().getInstructor(getApplicationContext());
    }

    public final ROInstructorModel getInstructorModel2() {
        return getWSConfig2().getInstructorModel();
    }

    public void checkIfAllWorkoutsDownloaded () {
        if (shouldDownloadExtraData()) {
            // Not forced, so only assets missing from disk are scheduled.
            initDownloadWorkoutsData(false);
        }
    }

    public final WSConfig getWSConfig2 () {
        return AppPreferences.getInstance(getApplicationContext()).getWSConfig();
    }

    public void initDownloadAnimations(ROInstructorModel instructor2, boolean force) {
        AssetType assetType = instructor2 == ROInstructorModel.Male? AssetType.ANIMATION_MALE : AssetType.ANIMATION_FEMALE;
        boolean isAnimationsDownloaded = isAnimationDownloaded(instructor2);
        queueDownloadIfNeeded(assetType, force, isAnimationsDownloaded);
    }

    public void initDownloadInstructorVoice(Instructor instructor, boolean force) {
        boolean isInstructorDownloaded = isInstructorDataDownloaded(instructor);
        queueDownloadIfNeeded(instructor.assetType, force, isInstructorDownloaded);
    }

    public final boolean isInstructorDataDownloaded(Instructor newInstructor) {
        // Only voice-over instructors are skipped for users without extra data; other instructors
        // are always checked on disk.
        if (newInstructor.isVoiceOver && !shouldDownloadExtraData()) {
            return true;
        }
        return AssetsManager.isAssetDownloaded(getApplicationContext(), newInstructor.assetType);
    }

    public final void queueDownloadIfNeeded(AssetType asset, boolean force, boolean isAlreadyDownloaded) {
        // force schedules even an asset that is already on disk.
        if (force || !isAlreadyDownloaded) {
            KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).scheduleAssetsForDownload(asset);
        }
    }

    public void initDownloadWorkoutsData(boolean force) {
        initDownloadInstructorVoice(getInstructor2(), force);
        initDownloadAnimations(getInstructorModel2(), force);
        KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).downloadQueuedAssets();
    }

    public void initDownloadWorkoutsDataForInstructorChallenge(Instructor instructor) {
        AssetDownloadManager assetDownloadManager = KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class);
        // Uses the manager's in-memory status, which stays false until its startup scan finishes,
        // and forces scheduling of whichever asset it reports missing.
        if (!assetDownloadManager.isAssetDownloaded(getInstructorModel2().getAssetType())) {
            initDownloadAnimations(getInstructorModel2(), true);
        }
        if (!assetDownloadManager.isAssetDownloaded(instructor.assetType)) {
            initDownloadInstructorVoice(instructor, true);
        }
        KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).downloadQueuedAssets();
    }


    public void initScheduleAnimationsDataForDownload(ROInstructorModel instructor2) {
        initDownloadAnimations(instructor2, false);
        KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).downloadQueuedAssets();
    }

    public void initScheduleInstructorDataForDownload(Instructor newInstructor) {
        // Voice-over instructors are always forced, whether or not their data is on disk.
        initDownloadInstructorVoice(newInstructor, newInstructor.isVoiceOver);
        KoinJavaComponent.<AssetDownloadManager>get(AssetDownloadManager.class).downloadQueuedAssets();
    }

    public boolean shouldDownloadExtraData() {
        // Opens the default Realm for the workout count and closes it in finally; any exception,
        // including one from the membership check, yields false.
        Realm realm = DatabaseConfig.getDefaultRealm();
        try {
            return MembershipStatus.isUserMember() || WorkoutManager.newInstance(realm).getNumOfPurchasedOrEarnedWorkouts() > 0;
        } catch (Exception ignored) {
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return false;
    }
}
