/*
 * Drives the custom workout screen. It works out which workout to show: a local workout by Int id,
 * or another user's workout by Long remote id, switching to the local copy when one exists. It
 * reads that workout through the workout managers and publishes toolbar, options menu, creator,
 * workout and social state as LiveData. fetchAllData must run first, after the lateinit
 * collaborators and listeners are assigned; it sets workoutType and then runs the same five update
 * steps that refreshAll repeats. Editing mode lives in mutableEditing together with exerciseIds,
 * the ordered list of exercises being built. Updates come back through user actions, which save
 * detached copies and rebuild data, and through event-bus listeners that subscribeToEventBus
 * registers.
 */
package com.zenveria.seven.legacy.ui.screens.customworkout

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommonWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.legacy.model.workoutsession.WSStageBuilder
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.CreateCustomWorkoutTapped
import com.zenveria.seven.service.analytics.events.workout.CustomWorkoutDisplayed
import com.zenveria.seven.service.analytics.events.workout.WorkoutStartTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.PaymentScreenStarter
import com.zenveria.seven.util.AndroidUtils

import io.realm.RealmList

import java.util.Objects

/**
 * Holds no workout until fetchAllData sets workoutType. Until then every update method returns
 * early, and so do most action handlers.
 */
class CustomWorkoutViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    companion object {
        /**
         * Local data-change events handled by EventBusListener. Subscribing and unsubscribing both
         * use this same array, so the two stay in step.
         */
        private val eventTypes = arrayOf(
            EventType.WORKOUTS_CHANGED,
            EventType.CONFIG_CHANGE
        )
        /**
         * API events handled by ApiEventListener: the result of the feed-activity request made in
         * fetchFeedActivity, and follow/unfollow results. These refresh social data and the
         * options menu.
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.CUSTOM_WORKOUT_FOLLOW
        )
    }


    /* -------------------------------------------------------------------- */
    /*  Live Data                                                           */
    /* -------------------------------------------------------------------- */

    private val mutableToolbarData = MutableLiveData<WorkoutToolbarData?>()
    /**
     * Also read back in updateToolbarData and the image methods, which carry headerUploadingImage
     * forward across rebuilds. A null value here makes updateWorkoutToolbarData and
     * onWorkoutImageUpdateRequest produce no toolbar.
     */
    val workoutToolbarData: LiveData<WorkoutToolbarData?> = mutableToolbarData

    private val mutableOptionsMenuData = MutableLiveData<OptionsMenuData>()
    /**
     * Flags for the popup menu, rebuilt by updateOptionsMenu from ownership, editing state and
     * exercise count.
     */
    val optionsMenuData: LiveData<OptionsMenuData> = mutableOptionsMenuData

    private val mutableWorkoutCreatorData = MutableLiveData<WorkoutCreatorData?>()
    /**
     * Null when a local workout has no remote id or no matching record among other users'
     * workouts, so the creator row has nothing to show.
     */
    val workoutCreatorData: LiveData<WorkoutCreatorData?> = mutableWorkoutCreatorData

    private val mutableWorkoutData = MutableLiveData<WorkoutData?>()
    /**
     * Rebuilt by updateWorkoutData. Because it is filled with postValue, reading .value right
     * after an update may still return the previous WorkoutData.
     */
    val workoutData: LiveData<WorkoutData?> = mutableWorkoutData

    private val mutableWorkoutSocialData = MutableLiveData<WorkoutSocialData?>()
    /**
     * Null when no feed activity was found for the workout.
     */
    val workoutSocialData: LiveData<WorkoutSocialData?> = mutableWorkoutSocialData

    /**
     * Starts false. It is set true for a brand-new workout or by the Edit menu action, and set
     * false by Done or by back press. Several builders compare it with == true or == false, so a
     * null value would count as neither.
     */
    private val mutableEditing = MutableLiveData(false)
    val isEditing: LiveData<Boolean> = mutableEditing

    private val mutableViewState = MutableLiveData<ViewState>()
    /**
     * updateWorkoutData moves this to DATA unless it is already ERROR, so an error set by
     * fetchAllData or refreshData is not overwritten.
     */
    val viewState: LiveData<ViewState> = mutableViewState


    /* -------------------------------------------------------------------- */
    /*  Properties                                                          */
    /* -------------------------------------------------------------------- */

    /** An id of a workout (local or remote) which is passed as an argument to this fragment */
    private var workoutType: WorkoutType? = null

    /**
     * Kept so unsubscribeFromEventBus can pass the same instance it registered.
     */
    private var eventBusListener: EventBusListener? = null
    private var apiEventListener: ApiEventListener? = null

    /**
     * Ordered exercise ids being edited. In edit mode updateWorkoutData uses this order to filter
     * and reorder the stored exercises. Add, delete and update actions rewrite it, Edit seeds it
     * from the stored workout, and a rebuild outside edit mode clears it.
     */
    private val exerciseIds = ArrayList<Int>()

    /**
     * These collaborators must be assigned before fetchAllData or any handler runs. Reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsController: AnalyticsController
    lateinit var workoutManager: WorkoutManager
    lateinit var commonWorkoutManager: CommonWorkoutManager
    lateinit var othersWorkoutManager: OthersWorkoutManager
    lateinit var exerciseManager: ExerciseManager
    lateinit var dataChangeManager: DataChangeManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var workoutStartHandler: WorkoutStartHandler

    /**
     * Set by fetchAllData and sent with the CustomWorkoutDisplayed event.
     */
    private var referrer: Referrer? = null

    lateinit var feedItemActionUseCase: FeedItemActionUseCase

    /**
     * Callbacks into the hosting screen for delete, report and the too-few-exercises warning. Like
     * the managers, they must be set before the matching handler is used.
     */
    lateinit var onCloseFragmentListener: OnCloseFragmentListener
    lateinit var onShowReportDialogListener: OnShowReportDialogListener
    lateinit var onShowToastNotEnoughExercisesListener: OnShowToastNotEnoughExercisesListener
    /**
     * Last feed item from updateSocialData. The creator name and the social bar actions use it,
     * and those actions do nothing while it is null.
     */
    private var feedItem: ROFeedItem? = null
    /**
     * Makes sure CustomWorkoutDisplayed is sent once per fetchAllData. A local workout sends it
     * from updateToolbarData and a remote one from updateOptionsMenu, and fetchAllData resets the
     * flag.
     */
    var sentAnalytics = false


    /* -------------------------------------------------------------------- */
    /*  Public methods                                                      */
    /* -------------------------------------------------------------------- */

    /**
     * Mostly used when some action is completed and we need to refresh the underlying data
     */
    fun refreshAll() {
        // Same order as the tail of fetchAllData: toolbar first, because it reads the current
        // workoutData value, then menu, creator, workout data, and finally the remote feed
        // request.
        updateToolbarData()
        updateOptionsMenu()
        updateWorkoutCreator()
        updateWorkoutData()
        fetchFeedActivity()
    }


    fun updateWorkoutName(text: String) {
        // Sets the name on the STWorkout object already held in workoutData, then posts a copy
        // that wraps that same object. If no workout data is held yet, nothing happens.
        val workout = workoutData.value?.workout?.also { it.customName = text } ?: return
        workoutData.value?.copy(workout = workout)?.also { mutableWorkoutData.postValue(it) }
    }


    fun updateWorkoutToolbarData(workoutData: WorkoutData?) {
        // Only replaces the workout data inside an existing toolbar value. If no toolbar data
        // exists yet, the call is ignored.
        val newToolbarData = workoutToolbarData.value?.copy(workoutData = workoutData) ?: return
        mutableToolbarData.postValue(newToolbarData)
    }


    /**
     * Update the data for the popup options menu
     */
    fun updateOptionsMenu() {
        // Ownership decides most of the flags. Every local workout counts as owned. A remote one
        // is owned only when its creatorId equals the cached profile id.
        val wType = workoutType ?: return
        val isOwner = when (wType) {
            is WorkoutType.LocalWorkout -> true
            is WorkoutType.RemoteWorkout -> {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(wType.id)
                // First display of a remote workout. It reports whether the user is its creator,
                // follows it, or neither.
                if (!sentAnalytics) {
                    val owner = when {
                        workout.creatorId == appPreferences.myCachedProfile.id -> CustomWorkoutDisplayed.Owner.USER
                        workout.isFollowing -> CustomWorkoutDisplayed.Owner.FOLLOWING
                        else -> CustomWorkoutDisplayed.Owner.NOT_FOLLOWING
                    }
                    analyticsController.sendEvent(CustomWorkoutDisplayed(referrer, owner))
                    sentAnalytics = true
                }
                workout.creatorId == appPreferences.myCachedProfile.id
            }
        }

        // For a local workout, a missing record makes the whole method return without posting a
        // menu.
        val noOfExercises = when (wType) {
            is WorkoutType.LocalWorkout -> (workoutManager.getWorkoutByLocalId(wType.id) ?: return)
                .exercises.size
            is WorkoutType.RemoteWorkout -> othersWorkoutManager.getWorkoutByRemoteId(wType.id).exerciseIds.size
        }

        val isFollowing = when (wType) {
            is WorkoutType.LocalWorkout -> false
            is WorkoutType.RemoteWorkout -> othersWorkoutManager.getWorkoutByRemoteId(wType.id).isFollowing
        }

        // Result by case. An owner who is not editing gets Edit and Delete. An owner who is
        // editing gets Done, but only with at least 3 exercises, so 2 exercises hide it. A
        // non-owner gets Follow and Report, with isFollowing deciding the label.
        val showEdit = isOwner &&
                isEditing.value == false
        val showDelete = isOwner && isEditing.value == false
        val showDone = isOwner &&
                isEditing.value == true && noOfExercises >= 3
        val showFollow = !isOwner
        val showReport = !isOwner
        mutableOptionsMenuData.postValue(
            OptionsMenuData(
                showEdit,
                showDelete,
                showDone,
                showFollow,
                isFollowing,
                showReport
            )
        )
    }


    fun updateWorkoutCreator() {
        // Nothing is posted while workoutType is unset.
        workoutType?.let { type ->
            when (type) {
                is WorkoutType.RemoteWorkout -> {
                    val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                    // Prefers the full name from the feed item once updateSocialData has stored
                    // one. Otherwise it falls back to the workout's creatorName, which is also
                    // passed as the username.
                    val creatorFullName = feedItem?.profile?.fullName ?: workout.creatorName
                    mutableWorkoutCreatorData.postValue(
                        WorkoutCreatorData(
                            creatorFullName,
                            workout.creatorName,
                            workout.creatorIcon,
                            isEditing.value == false
                        )
                    )
                }
                is WorkoutType.LocalWorkout -> {
                    val workout = STWorkoutRetriever.getSTWorkoutFromWorkout(
                        workoutManager.getWorkoutByLocalId(type.id)
                    )

                    // The elvis on the closing brace only fires when the workout has no remoteId:
                    // the labelled return and postValue both give Unit. So a synced workout with
                    // no others-workout record posts null from inside the block instead.
                    workout.remoteId?.let eachRemoteId@{
                        val othersWorkout =
                            othersWorkoutManager.getWorkoutByRemoteId(it) ?: run {
                                mutableWorkoutCreatorData.postValue(null)
                                return@eachRemoteId
                            }
                        // A local workout has no fallback name here, so the name stays null until
                        // a feed item supplies one.
                        val creatorFullName = feedItem?.profile?.fullName
                        mutableWorkoutCreatorData.postValue(
                            WorkoutCreatorData(
                                creatorFullName, othersWorkout.creatorName,
                                othersWorkout.creatorIcon, isEditing.value == false
                            )
                        )
                    } ?: mutableWorkoutCreatorData.postValue(null)
                }
            }
        }
    }


    fun updateWorkoutData() {
        workoutType?.let { type ->
            val workoutConfig = appPreferences.wsConfig
            // This local shadows the property of the same name. It holds the WorkoutData built for
            // the chosen branch.
            val workoutType = when (type) {
                is WorkoutType.LocalWorkout -> {
                    val localWorkout = workoutManager.getWorkoutByLocalId(type.id)
                    val temporaryWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(localWorkout)

                    // Duration is computed from the current session config and its circuit count.
                    // This is why the config-change listener rebuilds this data.
                    val workoutDuration = WSStageBuilder.calculateWorkoutSessionTime(
                        temporaryWorkout,
                        workoutConfig,
                        workoutConfig.circuits.toInt()
                    )

                    // An unsynced workout looks up remote id -1, which the following comment
                    // expects to find nothing.
                    val remoteId = temporaryWorkout.remoteId ?: -1L
                    val otherWorkout = othersWorkoutManager.getWorkoutByRemoteId(remoteId)

                    // The number of followers for the local workout is 0
                    // if there is no local workout in others workout database
                    val followers = otherWorkout?.numFollowing ?: 0

                    if (isEditing.value == true) {
                        // Applies the edit order. For example, with exerciseIds [5, 2] and stored
                        // exercises [2, 5, 9], the shown list is [5, 2]. Ids missing from the
                        // workout are dropped, and a repeated id shows its exercise twice.
                        val newExercises = exerciseIds.mapNotNull { id ->
                            temporaryWorkout.exercises.find { it.id == id }
                        }.toMutableList()
                        temporaryWorkout.exercises = newExercises
                    } else {
                        // Leaving edit mode discards the tracked order, so the next Edit seeds it
                        // again from storage.
                        exerciseIds.clear()
                    }
                    WorkoutData(
                        temporaryWorkout,
                        workoutDuration,
                        workoutConfig.instructorModel,
                        !commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(localWorkout)),
                        followers,
                        isEditing.value == true
                    )

                }
                is WorkoutType.RemoteWorkout -> {
                    val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                    val temporaryWorkout =
                        STWorkoutRetriever.getWorkoutFromOthersWorkout(othersWorkout)

                    val workoutDuration = WSStageBuilder.calculateWorkoutSessionTime(
                        temporaryWorkout,
                        workoutConfig,
                        workoutConfig.circuits.toInt()
                    )

                    // A remote workout is never reordered by exerciseIds; it is shown as stored.
                    WorkoutData(
                        temporaryWorkout,
                        workoutDuration,
                        workoutConfig.instructorModel,
                        !commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(othersWorkout)),
                        othersWorkout.numFollowing,
                        isEditing.value == true
                    )
                }
            }

            mutableWorkoutData.postValue(workoutType)
            // This runs after the post, so a LOADING state from refreshData becomes DATA once a
            // rebuild happens.
            if (viewState.value != ViewState.ERROR) mutableViewState.postValue(ViewState.DATA)
        }
    }


    fun fetchFeedActivity() {
        // Resolves a remote id for the feed request. A local workout that was never synced asks
        // with -1.
        val remoteId = workoutType?.let { type ->
            when (type) {
                is WorkoutType.LocalWorkout -> {
                    val workout = STWorkoutRetriever.getSTWorkoutFromWorkout(workoutManager.getWorkoutByLocalId(type.id))
                    workout.remoteId ?: -1L
                }
                is WorkoutType.RemoteWorkout -> type.id
            }
        } ?: return

        // The answer arrives later as FEED_ACTIVITY_SINGLE_ACQUIRED, which ApiEventListener passes
        // to updateSocialData.
        apiCoordinator.initCommand(
            SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
            remoteId,
            ROActivityType.CUSTOM_WORKOUT_CREATED
        )
    }


    /**
     * Update the data for the custom workout toolbar
     */
    fun updateToolbarData() {
        val workoutType = workoutType ?: return
        when (workoutType) {
            is WorkoutType.LocalWorkout -> {
                // A null editing flag counts as not editing.
                val editing = isEditing.value ?: false

                val userLoggedIn = appPreferences.isUserLoggedInToApi

                val localWorkout = workoutManager.getWorkoutByLocalId(workoutType.id)
                val isUnlocked = commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(localWorkout))
                val convertedWorkout = STWorkoutRetriever.getSTWorkoutFromWorkout(localWorkout)
                val headerIcon = convertedWorkout.customIcon

                val newToolbarData = WorkoutToolbarData(
                    editing,
                    userLoggedIn,
                    isUnlocked,
                    headerIcon,
                    workoutToolbarData.value?.headerUploadingImage,
                    workoutData.value,
                )
                // Set synchronously here, unlike the remote branch, so workoutToolbarData.value
                // already holds this toolbar when later steps in the same call chain read it.
                mutableToolbarData.value = newToolbarData

                // The local-workout display event is always tagged as the user's own workout.
                if (!sentAnalytics) {
                    analyticsController.sendEvent(
                        CustomWorkoutDisplayed(
                            referrer,
                            CustomWorkoutDisplayed.Owner.USER
                        )
                    )
                    sentAnalytics = true
                }
            }
            is WorkoutType.RemoteWorkout -> {
                val editing = isEditing.value ?: false
                val userLoggedIn = appPreferences.isUserLoggedInToApi
                val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(workoutType.id)
                val isUnlocked = commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(othersWorkout))
                val convertedWorkout = STWorkoutRetriever.getWorkoutFromOthersWorkout(othersWorkout)
                val headerIcon = convertedWorkout.customIcon

                val newToolbarData = WorkoutToolbarData(
                    editing,
                    userLoggedIn,
                    isUnlocked,
                    headerIcon,
                    workoutToolbarData.value?.headerUploadingImage,
                    workoutData.value,
                    isLocal = false
                )
                mutableToolbarData.postValue(newToolbarData)
            }
        }
    }


    /**
     * Used to initialize the data when the activity is started
     */
    fun fetchAllData(workoutType: WorkoutType?, referrer: Referrer?) {
        // Reset so this screen load sends its display event again.
        sentAnalytics = false

        // Create a new workout if workoutType == null
        if (workoutType == null) {
            // No argument means a new custom workout. It is created right away and opened in edit
            // mode, and the creation tap is reported only when a referrer is given.
            val newWorkout = workoutManager.setupNewCustomWorkout()
            this.workoutType = WorkoutType.LocalWorkout(newWorkout.localId)

            // start editing a new workout
            mutableEditing.value = true
            referrer?.let {
                analyticsController.sendEvent(CreateCustomWorkoutTapped(it))
            }
        }

        // A non-null argument replaces the current workout. A null one keeps the id just created
        // above.
        if (workoutType != null) {
            this.workoutType = workoutType
        }
        this.referrer = referrer

        // Checks the argument, not the property, so a newly created workout skips the remote
        // checks.
        workoutType?.let { startingWorkoutType ->
            if (startingWorkoutType is WorkoutType.RemoteWorkout) {
                // If there's no other workout with the passed remoteId, signal an error and stop fetching the data
                val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(startingWorkoutType.id)
                // If the remote record is missing, the screen shows ERROR, the stale remote id is
                // cleaned up, and all update steps are skipped.
                if (othersWorkout == null) {
                    mutableViewState.value = ViewState.ERROR
                    othersWorkoutManager.deleteByRemoteId(startingWorkoutType.id)
                    return
                }

                // If the user already has a local copy of this remote workout, the screen switches
                // to that local id, so ownership and editing follow the local rules.
                val localWorkout = workoutManager.getWorkoutByRemoteId(startingWorkoutType.id)
                localWorkout?.let {
                    this.workoutType = WorkoutType.LocalWorkout(it.localId)
                }
            }
        }

        updateToolbarData()
        updateOptionsMenu()
        updateWorkoutCreator()
        updateWorkoutData()
        fetchFeedActivity()
    }


    /**
     * Stores the feed item first, so updateWorkoutCreator and the social bar actions see the
     * latest one.
     */
    fun updateSocialData(feedItem: ROFeedItem?) {
        this.feedItem = feedItem

        if (feedItem != null) {
            // requireNonNull throws NullPointerException if the feed item has no reactions map.
            val socialData =
                WorkoutSocialData(
                    Objects.requireNonNull(feedItem.reactionsGroupedByType),
                    feedItem.reactionType,
                    feedItem.numberOfComments
                )

            mutableWorkoutSocialData.postValue(socialData)
            // Updates only the name of creator data that already exists. If creator data was never
            // posted, there is nothing to copy.
            workoutCreatorData.value?.copy(name = feedItem.profile.fullName)?.also {
                mutableWorkoutCreatorData.postValue(it)
            }
        } else {
            mutableWorkoutSocialData.postValue(null)
        }
    }


    fun onAddExercise(context: Context) {
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.CUSTOM_ADD_EXERCISES,
            false
        )
    }


    /**
     * Called from the host activity when back button is pressed
     *
     * @return true if the host activity should be closed after this method
     */
    fun onBackPressShouldGoBack(): Boolean {
        // While editing, back press only leaves edit mode and rebuilds all state. It returns false
        // so the host stays open.
        if (isEditing.value == true) {
            mutableEditing.value = false
            refreshAll()
            return false
        }

        return true
    }


    fun onCreatorClicked(context: Context) {
        workoutType?.let {
            when (it) {
                is WorkoutType.LocalWorkout -> {
                    // A local workout belongs to the user, so this opens the user's own profile by
                    // cached id.
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.OTHERS_PROFILE,
                        appPreferences.myCachedProfile.id
                    )
                }
                is WorkoutType.RemoteWorkout -> {
                    // Opens the creator's profile, with the id as a string and the custom-other
                    // referrer value.
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.OTHERS_PROFILE,
                        othersWorkoutManager.getWorkoutByRemoteId(it.id).creatorId.toString(),
                        null, Referrer.WORKOUT_CUSTOM_OTHER.value
                    )
                }
            }
        }
    }

    fun onEditWorkoutImage(withCamera: Boolean, baseActivity: BaseActivity) {
        val intent = if (withCamera) {
            AndroidUtils.getImageCaptureFromCameraIntent(baseActivity)
        } else {
            AndroidUtils.getImageCaptureFromGalleryIntent()
        }
        // Android throws when starting an intent that no installed app can handle. This check
        // skips the request in that case. The result returns to baseActivity under request code
        // 111.
        if (intent.resolveActivity(baseActivity.packageManager) != null) {
            baseActivity.startActivityForResult(
                intent,
                111
            )
        }
    }


    fun onExerciseClicked(baseActivity: BaseActivity, exerciseIndex: Int) {
        workoutType?.let { workoutType ->
            val commonWorkout = when (workoutType) {
                is WorkoutType.LocalWorkout -> {
                    val workout = workoutManager.getWorkoutByLocalId(workoutType.id)
                    CommonWorkout(workout)
                }
                is WorkoutType.RemoteWorkout -> {
                    val workout = othersWorkoutManager.getWorkoutByRemoteId(workoutType.id)
                    CommonWorkout(workout)
                }
            }

            // Exercise details open only when the workout can be started. Download states show the
            // downloading message, a locked workout opens the payment screen, and any other result
            // does nothing.
            when (workoutStartHandler.evaluateWorkoutCanBeStarted(commonWorkout)) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING,
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                    baseActivity.handleExercisesStillDownloading()
                }
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    // Passes all exercise ids as a JSON array string and the tapped index as a
                    // string, so the detail screen can page through the workout.
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.EXERCISE_DETAILS,
                            Gson().toJson(commonWorkout.exerciseIds),
                            exerciseIndex.toString(),
                            "workout_custom"
                    )
                }
                WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                    val workoutDefault = commonWorkout.workoutDefault
                    PaymentScreenStarter.openPaymentScreen(
                        baseActivity,
                        Referrer.CHALLENGE_DAY,
                        workoutDefault
                    )
                }
                else -> {}
            }
        }
    }


    /**
     * Add the selected exercises to the current workout
     */
    fun onExercisesAdded(addedExercisesIds: List<Int>) {
        workoutType?.let { type ->
            exerciseIds.addAll(addedExercisesIds)
            when (type) {
                is WorkoutType.LocalWorkout -> {
                    val localWorkout = workoutManager.getWorkoutByLocalId(type.id)
                    // Exercises are added to a detached copy and then saved. Ids that
                    // exerciseManager cannot resolve are skipped, and the new ones go after the
                    // existing exercises.
                    val detachedWorkout = workoutManager.getDetached(localWorkout)
                    val newWorkout = detachedWorkout?.apply {
                        exercises.addAll(addedExercisesIds.mapNotNull { exerciseDbId -> exerciseManager.getExerciseById(exerciseDbId) })
                        this.setExercises(exercises)
                    }
                    workoutManager.saveWorkout(newWorkout)
                    // Rebuilds the display. In edit mode the order comes from exerciseIds, which
                    // already includes the new ids.
                    updateWorkoutData()
                }
                else -> {}
            }
        }
    }

    /**
     * Only a local workout can lose exercises. For a remote workout the call does nothing.
     */
    fun onExercisesDeleted(remainingExercisesIds: List<Int>) {
        workoutType?.let { type ->
            (type as? WorkoutType.LocalWorkout)?.let { workoutType ->
                val workout = workoutManager.getWorkoutByLocalId(workoutType.id)

                // The edit order becomes exactly the remaining ids, before any save.
                exerciseIds.clear()
                exerciseIds.addAll(remainingExercisesIds)

                // The list comparison depends on order, so reordering alone also counts as a
                // change and is saved.
                if (workout?.exerciseIds != remainingExercisesIds) {
                    val workoutToStore = workoutManager.getDetached(workout)?.run {
                        // Writes back the existing name and description with the new exercise
                        // list. Only exercises already in the workout can be kept, in the order of
                        // remainingExercisesIds.
                        setCustomName(name, true)
                        setCustomDescription(description)
                        val realmExercises = remainingExercisesIds.mapNotNull { id ->
                            exercises.firstOrNull { it.id == id }
                        }
                        setExercises(RealmList(*realmExercises.toTypedArray()))
                        return@run this
                    }
                    workoutManager.saveWorkout(workoutToStore)
                }

                updateWorkoutData()
            }
        }
    }


    fun onFollowersClicked(context: Context) {
        workoutType?.let {
            when (it) {
                is WorkoutType.RemoteWorkout -> {
                    val workout = othersWorkoutManager.getWorkoutByRemoteId(it.id)
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.CUSTOM_WORKOUT_FOLLOWERS,
                        workout.remoteId.toString(),
                        workout.creatorId
                    )
                }
                is WorkoutType.LocalWorkout -> {
                    val realmWorkout = workoutManager.getWorkoutByLocalId(it.id) ?: return
                    // A local workout opens its followers only when it has been synced (remote id
                    // is not -1) and a profile id is cached.
                    val remoteId = realmWorkout.syncable.remoteId

                    val myId = appPreferences.myCachedProfile.id
                    if (myId.isNullOrBlank() || remoteId == -1L) return

                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.CUSTOM_WORKOUT_FOLLOWERS,
                        remoteId.toString(),
                        myId
                    )
                }
            }
        }
    }


    /**
     * Only a local workout is marked for deletion. The fragment closes in every case once a
     * workout is set.
     */
    fun onOptionsMenuDeleteClicked() {
        val wType = workoutType ?: return
        when (wType) {
            is WorkoutType.LocalWorkout -> workoutManager.markWorkoutForDeletion(wType.id)
            else -> {}
        }
        onCloseFragmentListener.closeFragment()
    }

    fun onOptionsMenuDoneClicked(workoutName: String, workoutDescription: String, workoutExercisesIds: List<Int>) {
        // if the workout is not in 'DONE' state (exerciseIds.size is less than 3)
        // ignore the request to finish editing it
        if (exerciseIds.size < 3) {
            // This counts the ids tracked so far, before onWorkoutUpdated replaces them with
            // workoutExercisesIds. With 2 tracked exercises the warning shows and edit mode stays
            // on.
            onShowToastNotEnoughExercisesListener.showToastNotEnoughExercises()
            return
        }

        // Edit mode is turned off before saving, so onWorkoutUpdated keeps the current exerciseIds
        // instead of replacing them, and the rebuild after it uses the stored order.
        mutableEditing.value = false
        onWorkoutUpdated(workoutName, workoutDescription, workoutExercisesIds)
        refreshAll()
    }


    fun onOptionsMenuEditClicked() {
        val wType = workoutType ?: return

        // Set before refreshAll, so the menu shows Done and the creator row is hidden.
        mutableEditing.value = true

        when (wType) {
            is WorkoutType.LocalWorkout -> {
                // Set the exerciseIds to current workout exerciseIds.
                val localWorkout = workoutManager.getWorkoutByLocalId(wType.id)
                // Seeds the edit order from storage, so the first rebuild in edit mode shows the
                // current exercises unchanged.
                exerciseIds.clear()
                localWorkout?.exerciseIds?.let { exerciseIds.addAll(it) }
            }

            is WorkoutType.RemoteWorkout -> {}
        }

        refreshAll()
    }


    fun onOptionsMenuFollowClicked() {
        val wType = workoutType ?: return

        when (wType) {
            is WorkoutType.RemoteWorkout -> {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(wType.id)
                // Toggles from the cached follow state. The menu refreshes when ApiEventListener
                // receives the follow or unfollow result.
                val isFollowing = workout.isFollowing

                if (isFollowing) {
                    // unfollowing a workout
                    apiCoordinator.initCommand(
                        SocialCoordinator.Command.UNFOLLOW_CUSTOM_WORKOUT,
                        wType.id
                    )
                } else {
                    // following a workout
                    apiCoordinator.initCommand(
                        SocialCoordinator.Command.FOLLOW_CUSTOM_WORKOUT,
                        wType.id
                    )
                }
            }
            is WorkoutType.LocalWorkout -> {}
        }
    }


    fun onOptionsMenuReportClicked() {
        workoutType?.let { workoutType ->
            if (workoutType is WorkoutType.RemoteWorkout) {
                onShowReportDialogListener.showReportDialog(workoutType.id)
            }
        }
    }


    fun onSocialBarCommentsClicked(baseActivity: BaseActivity) {
        workoutType?.let { type ->
            val remoteWorkoutId = when (type) {
                is WorkoutType.LocalWorkout -> {
                    val workout = STWorkoutRetriever.getSTWorkoutFromWorkout(workoutManager.getWorkoutByLocalId(type.id))
                    workout.remoteId ?: -1L
                }
                is WorkoutType.RemoteWorkout -> type.id
            }

            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.MY_CUSTOM_WORKOUT_COMMENTS,
                remoteWorkoutId.toString()
            )
        }
    }


    fun onSocialBarReactionActionClicked() {
        val f = feedItem ?: return
        // The callback re-reads the same feed item after the reaction is handled, refreshing the
        // social bar.
        feedItemActionUseCase.onReactClicked(f) { updateSocialData(f) }
    }

    fun onSocialBarReactionActionLongClicked() {
        val f = feedItem ?: return
        feedItemActionUseCase.onReactLongClicked(f) { updateSocialData(f) }
    }

    fun onSocialBarReactionsClicked() {
        val f = feedItem ?: return
        // The social data refresh runs right after the call returns, not in a callback.
        feedItemActionUseCase.onReactionsClicked(f)
        updateSocialData(f)
    }


    fun onStartWorkout(triggerType: WorkoutStartTapped.TriggerType?, baseActivity: BaseActivity) {
        workoutType?.let { type ->
            when (type) {
                is WorkoutType.RemoteWorkout -> {
                    val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                    val commonWorkout = CommonWorkout(workout)

                    // Both workout types share the same outcome mapping and referrer. Results
                    // outside the listed cases are ignored.
                    when (workoutStartHandler.evaluateWorkoutCanBeStarted(commonWorkout)) {
                        WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING,
                        WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                            baseActivity.handleExercisesStillDownloading()
                        }
                        WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                            val workoutDefault = commonWorkout.workoutDefault
                            PaymentScreenStarter.openPaymentScreen(
                                baseActivity, Referrer.CHALLENGE_DAY, workoutDefault
                            )
                        }
                        WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                            baseActivity.startWorkout(commonWorkout, triggerType, Referrer.WORKOUT_CUSTOM_OTHER)
                        }
                        WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                            baseActivity.showNotEnoughExercisesToast()
                        }
                        else -> {}
                    }
                }

                is WorkoutType.LocalWorkout -> {
                    val realmWorkout = workoutManager.getWorkoutByLocalId(type.id)
                    val commonWorkout = CommonWorkout(realmWorkout)

                    when (workoutStartHandler.evaluateWorkoutCanBeStarted(commonWorkout)) {
                        WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING,
                        WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> {
                            baseActivity.handleExercisesStillDownloading()
                        }
                        WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> {
                            val workoutDefault = commonWorkout.workoutDefault
                            PaymentScreenStarter.openPaymentScreen(
                                baseActivity, Referrer.CHALLENGE_DAY, workoutDefault
                            )
                        }
                        WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                            baseActivity.startWorkout(commonWorkout, triggerType, Referrer.WORKOUT_CUSTOM_OTHER)
                        }
                        WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> {
                            baseActivity.showNotEnoughExercisesToast()
                        }
                        else -> {}
                    }
                }
            }
        }
    }


    fun onWorkoutImageSaved(imageUrl: String?) {
        workoutType?.let {
            if (it is WorkoutType.LocalWorkout) {
                // Saves only when the icon actually changes. It clears the uploaded flag so
                // onWorkoutImageUploaded can later set it to true.
                workoutManager.getWorkoutByLocalId(it.id)?.let { workout ->
                    if (workout.customIcon != imageUrl) {
                        workoutManager.getDetached(workout).run {
                            customIcon = imageUrl
                            setCustomIconUploaded(false)
                            workoutManager.saveWorkout(this)
                        }
                    }
                    // Changes the held toolbar object in place. That does not notify observers by
                    // itself; the new header appears with the next toolbar rebuild.
                    workoutToolbarData.value?.headerUploadingImage = null
                    updateWorkoutData()
                }
            }
        }
    }


    /**
     * Called at the beginning of the process of setting a new image to the workout
     */
    fun onWorkoutImageUpdateRequest(bitmap: Bitmap?) {
        // Shows the chosen bitmap while it is being saved. If there is no toolbar data yet, the
        // value stays null.
        mutableToolbarData.value = workoutToolbarData.value?.copy(headerUploadingImage = bitmap)
    }


    fun onWorkoutImageUploaded() {
        workoutType?.let { wType ->
            if (wType is WorkoutType.LocalWorkout) {
                workoutManager.getWorkoutByLocalId(wType.id)?.let { workout ->
                    workoutManager.getDetached(workout).run {
                        setCustomIconUploaded(true)
                        workoutManager.saveWorkout(this)
                    }
                }
            }
        }
    }


    /**
     * Saves a local workout's name, description and exercise order. Remote workouts are ignored.
     */
    fun onWorkoutUpdated(workoutName: String, workoutDescription: String, workoutExercisesIds: List<Int>) {
        val wType = workoutType ?: return

        // In edit mode the given ids become the edit order, so the rebuild shows them as entered.
        if (isEditing.value == true) {
            exerciseIds.clear()
            exerciseIds.addAll(workoutExercisesIds)
        }

        when (wType) {
            is WorkoutType.LocalWorkout -> {
                val localWorkout = workoutManager.getWorkoutByLocalId(wType.id) ?: return
                var isChanged = localWorkout.name != workoutName
                // A null stored description counts as empty. So null stored with "" entered is not
                // a change, and a workout that differs only by that is not saved.
                isChanged = isChanged or (localWorkout.description ?: "" != workoutDescription)
                isChanged = isChanged or (localWorkout.exerciseIds != workoutExercisesIds)

                if (isChanged) {
                    workoutManager.getDetached(localWorkout).run {
                        setCustomName(workoutName, true)
                        setCustomDescription(workoutDescription)
                        val realmExercises =
                            workoutExercisesIds.mapNotNull { id ->
                                exercises.find { it.id == id }
                            }
                        // Keeps only exercises already in the workout, in the given order. New ids
                        // must have been saved by onExercisesAdded first.
                        setExercises(RealmList(*realmExercises.toTypedArray()))
                        workoutManager.saveWorkout(this)
                    }
                }

                updateWorkoutData()
            }
            else -> {}
        }
    }



    fun refreshData() {
        workoutType?.let {
            // LOADING is shown while the remote record is checked. The DATA state comes from
            // updateWorkoutData during refreshAll.
            mutableViewState.value = ViewState.LOADING

            if (it is WorkoutType.RemoteWorkout) {
                // If there's no other workout with the passed remoteId, signal an error and stop fetching the data
                val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(it.id)
                // Same check as in fetchAllData, but a remote workout is not switched to its local
                // copy here.
                if (othersWorkout == null) {
                    mutableViewState.value = ViewState.ERROR
                    othersWorkoutManager.deleteByRemoteId(it.id)
                    return
                }
            }

            refreshAll()
        }
    }



    /**
     * Must be paired with unsubscribeFromEventBus, which removes the very listener instances
     * stored here.
     */
    fun subscribeToEventBus() {
        val eventBus = dataChangeManager.eventBus
        eventBusListener = EventBusListener()
        eventBus.subscribeToEvents(eventBusListener, *eventTypes)

        val apiEventBus = apiCoordinator.apiUiEventBus
        apiEventListener = ApiEventListener()
        apiEventBus.subscribeToEvents(apiEventListener, *apiEventTypes)
    }

    fun unsubscribeFromEventBus() {
        val apiEventBus = apiCoordinator.apiUiEventBus
        apiEventBus.unsubscribeFromEvents(apiEventListener, *apiEventTypes)
        apiEventListener = null

        val eventBus = dataChangeManager.eventBus
        eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        eventBusListener = null
    }


    /* -------------------------------------------------------------------- */
    /*  Inner classes definitions                                           */
    /* -------------------------------------------------------------------- */

    private inner class EventBusListener : EventBus.WorkoutChangeListener,
        EventBus.ConfigChangeListener {
        /**
         * Both data and config changes rebuild workout data, since the session config changes the
         * computed duration.
         */
        override fun onWorkoutChanged() {
            updateWorkoutData()
        }

        override fun onWorkoutConfigChanged() {
            updateWorkoutData()
        }
    }


    private inner class ApiEventListener : ApiUiEventBus.FeedSingleActivityListener,
        ApiUiEventBus.CustomWorkoutFollowListener {
        /**
         * A follow result changes the follow flag shown in the menu, so only the menu is rebuilt.
         */
        override fun onCustomWorkoutFollowed() {
            updateOptionsMenu()
        }

        override fun onCustomWorkoutUnfollowed() {
            updateOptionsMenu()
        }

        override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem?) {
            updateSocialData(feedItem)
        }
    }


    /**
     * Visibility flags for the popup menu. isFollowing chooses the follow or unfollow state and
     * only matters when showFollow is true.
     */
    data class OptionsMenuData(
        val showEdit: Boolean,
        val showDelete: Boolean, val showDone: Boolean, val showFollow: Boolean,
        val isFollowing: Boolean, val showReport: Boolean
    )

    /**
     * isVisible is true only when not editing. name falls back as described in
     * updateWorkoutCreator.
     */
    data class WorkoutCreatorData(
        val name: String?, val username: String, val profileImage: String?,
        val isVisible: Boolean
    )

    /**
     * isLocked is the inverse of the unlock check. followers is 0 for a local workout with no
     * matching remote record.
     */
    data class WorkoutData(
        val workout: STWorkout,
        val workoutDuration: Int,
        val instructorModel: ROInstructorModel,
        val isLocked: Boolean,
        val followers: Int,
        val isEditing: Boolean
    )

    /**
     * Comes straight from the feed item in updateSocialData.
     */
    data class WorkoutSocialData(
        val reactionsGroupedByType: HashMap<ROReactionType, Int>,
        val reactionType: ROReactionType?,
        val commentsCount: Int
    )

    /**
     * headerUploadingImage is a var so onWorkoutImageSaved can clear it in place. isLocal is false
     * only for remote toolbars.
     */
    data class WorkoutToolbarData(
        val isEditing: Boolean,
        val isLoggedIn: Boolean,
        val isUnlocked: Boolean,
        val headerIcon: String?,
        var headerUploadingImage: Bitmap?,
        val workoutData: WorkoutData?,
        val isLocal: Boolean = true
    )


    /* -------------------------------------------------------------------- */
    /*  State constants definitions                                         */
    /* -------------------------------------------------------------------- */

    sealed class WorkoutType {
        /**
         * Local workouts use an Int local id and remote ones a Long remote id. fetchAllData turns
         * a remote id into a local one when a local copy exists.
         */
        data class LocalWorkout(val id: Int) : WorkoutType()

        data class RemoteWorkout(val id: Long) : WorkoutType()
    }

    /**
     * ERROR persists until refreshData sets LOADING again.
     */
    enum class ViewState { LOADING, DATA, ERROR }

    /**
     * The host screen provides these. They are called from delete, Done with too few exercises,
     * and report.
     */
    fun interface OnCloseFragmentListener { fun closeFragment() }
    fun interface OnShowToastNotEnoughExercisesListener { fun showToastNotEnoughExercises() }
    fun interface OnShowReportDialogListener { fun showReportDialog(remoteId: Long) }
}
