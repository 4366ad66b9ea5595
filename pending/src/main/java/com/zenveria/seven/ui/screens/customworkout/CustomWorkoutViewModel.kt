/*
 * Drives a screen that shows one custom workout, either one stored locally (identified by an Int
 * local id) or another user's workout (identified by a Long remote id). The public fetchAllData
 * sets which workout is shown, then rebuilds each LiveData from the database managers and asks the
 * API for the workout's feed activity. Edit mode lives in _isEditing plus the working list
 * selectedExerciseIds. User actions write detached copies back through workoutManager.saveWorkout
 * and then republish through updateWorkoutData. Event-bus and API listeners refresh the workout
 * data, the social bar and the options menu when those change elsewhere, and every lateinit
 * collaborator must be assigned before any method that uses it is called.
 */
package com.zenveria.seven.ui.screens.customworkout

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.model.data.dbmanager.CommonWorkoutManager
import com.zenveria.seven.model.data.dbmanager.ExerciseManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.OthersWorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.simpletypes.STWorkout
import com.zenveria.seven.model.data.simpletypesmanager.STWorkoutRetriever
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.util.WorkoutStartHandler
import com.zenveria.seven.model.workoutsession.WSStageBuilder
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
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.util.AndroidUtils
import io.realm.RealmList

/**
 * Only AppPreferences comes through the constructor. The managers, listeners and coordinators are
 * lateinit fields set from outside, and reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class CustomWorkoutViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * Every method branches on this type. LocalWorkout ids go to
     * workoutManager.getWorkoutByLocalId, and RemoteWorkout ids go to
     * othersWorkoutManager.getWorkoutByRemoteId.
     */
    sealed class WorkoutType {
        data class LocalWorkout(val id: Int) : WorkoutType()
        data class RemoteWorkout(val id: Long) : WorkoutType()
    }

    /**
     * headerUploadingImage is a var so onWorkoutImageSaved can clear it in place. isLocal keeps
     * its default of true except in the remote branch of updateToolbar, which passes false.
     */
    data class WorkoutToolbarData(val isEditing: Boolean,
                                  val isLoggedIn: Boolean,
                                  val isUnlocked: Boolean,
                                  val headerIcon: String?,
                                  var headerUploadingImage: Bitmap?,
                                  val workoutData: WorkoutData?,
                                  val isLocal: Boolean = true)

    data class WorkoutCreatorData(val name: String?,
                                  val username: String,
                                  val profileImage: String?,
                                  val isVisible: Boolean)

    /**
     * In edit mode, workout holds only the exercises listed in selectedExerciseIds, in that order.
     * workoutDuration is computed by WSStageBuilder from the current session config.
     */
    data class WorkoutData(val workout: STWorkout,
                           val workoutDuration: Int,
                           val instructorModel: ROInstructorModel,
                           val isLocked: Boolean,
                           val followers: Int,
                           val isEditing: Boolean)

    /**
     * Built in updateSocialData from the fields of the last acquired ROFeedItem.
     */
    data class WorkoutSocialData(val reactionsGroupedByType: HashMap<ROReactionType, Int>,
                                 val reactionType: ROReactionType?,
                                 val commentsCount: Int)

    /**
     * Computed in updateOptionsMenu from ownership, edit mode, exercise count and follow state.
     */
    data class OptionsMenuData(val showEdit: Boolean,
                               val showDelete: Boolean,
                               val showDone: Boolean,
                               val showFollow: Boolean,
                               val isFollowing: Boolean,
                               val showReport: Boolean)

    /**
     * refreshData sets LOADING. ERROR is set when a remote workout is missing or belongs to the
     * current user. updateWorkoutData sets DATA only while the state is not ERROR.
     */
    enum class ViewState {
        LOADING, DATA, ERROR
    }

    /**
     * subscribeToEventBus and unsubscribeFromEventBus pass the same arrays, so each unsubscribe
     * covers exactly the event types that were subscribed.
     */
    companion object {
        /**
         * Api Event Subscriptions
         */
        private val apiEventTypes = arrayOf(
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.CUSTOM_WORKOUT_FOLLOW,
        )
        /**
         * Event Bus Subscriptions
         */
        private val eventTypes = arrayOf(
            EventType.WORKOUTS_CHANGED,
            EventType.CONFIG_CHANGE,

        )
    }

    /**
     * Called by onOptionsMenuDeleteClicked after a delete is requested, for both local and remote
     * workouts.
     */
    fun interface OnCloseFragmentListener {
        fun closeFragment()
    }

    /**
     * Receives the remote id of the workout being reported; it is only called for RemoteWorkout.
     */
    fun interface OnShowReportDialogListener {
        fun showReportDialog(remoteId: Long)
    }

    /**
     * Called when Done is pressed with fewer than three exercises in the working list.
     */
    fun interface OnShowToastNotEnoughExercisesListener {
        fun showToastNotEnoughExercises()
    }

    /**
     * Observables
     */
    private val _workoutToolbarData = MutableLiveData<WorkoutToolbarData>()
    /**
     * The local branch of updateToolbar publishes with setValue, which must run on the main
     * thread. The remote branch uses postValue, which delivers later.
     */
    val workoutToolbarData: LiveData<WorkoutToolbarData> = _workoutToolbarData

    private val _optionsMenuData = MutableLiveData<OptionsMenuData>()
    val optionsMenuData: LiveData<OptionsMenuData> = _optionsMenuData

    private val _workoutCreatorData = MutableLiveData<WorkoutCreatorData>()
    val workoutCreatorData: LiveData<WorkoutCreatorData> = _workoutCreatorData

    private val _workoutData = MutableLiveData<WorkoutData>()
    val workoutData: LiveData<WorkoutData> = _workoutData

    private val _workoutSocialData = MutableLiveData<WorkoutSocialData>()
    val workoutSocialData: LiveData<WorkoutSocialData> = _workoutSocialData

    /**
     * Starts as false, so the comparisons isEditing.value == true and == false always match one
     * side.
     */
    private val _isEditing = MutableLiveData(false)
    val isEditing: LiveData<Boolean> = _isEditing

    /**
     * Has no initial value, so viewState.value is null until first set. The ERROR check in
     * updateWorkoutData treats null as not being an error.
     */
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Managers & Utils & Others
     */
    lateinit var analyticsController: AnalyticsController
    lateinit var onCloseFragmentListener: OnCloseFragmentListener
    lateinit var onShowReportDialogListener: OnShowReportDialogListener
    lateinit var onShowToastNotEnoughExercisesListener: OnShowToastNotEnoughExercisesListener
    lateinit var workoutManager: WorkoutManager
    lateinit var exerciseManager: ExerciseManager
    lateinit var commonWorkoutManager: CommonWorkoutManager
    lateinit var othersWorkoutManager: OthersWorkoutManager
    lateinit var workoutStartHandler: WorkoutStartHandler
    lateinit var dataChangeManager: DataChangeManager
    lateinit var apiCoordinator: ApiCoordinator
    lateinit var feedItemActionUseCase: FeedItemActionUseCase

    /**
     * Working list of exercise ids in display order while editing. onExercisesAdded appends
     * without removing duplicates, and onOptionsMenuDoneClicked uses its size for the
     * three-exercise minimum.
     */
    private val selectedExerciseIds = mutableListOf<Int>()

    /**
     * Stays null until the public fetchAllData runs, and every method that reads it is wrapped in
     * let, so calls made before then do nothing.
     */
    private var workoutType: WorkoutType? = null
    /**
     * Holds the last feed item from the API, or null. It supplies the creator's full name and the
     * target for reaction actions.
     */
    private var feedItem: ROFeedItem? = null
    private var referrer: Referrer? = null
    /**
     * Ensures CustomWorkoutDisplayed is sent once per public fetchAllData call, which resets the
     * flag. Later refreshes then skip the event.
     */
    var sentAnalytics = false

    /**
     * Refreshes every observable without changing which workout is shown. updateToolbar runs
     * before updateWorkoutData, so the toolbar copies the previously delivered workoutData, and a
     * later updateWorkoutToolbarData call is what brings it up to date.
     */
    private fun fetchAllData() {
        updateToolbar()
        updateOptionsMenu()
        updateWorkoutCreator()
        updateWorkoutData()
        fetchFeedActivity()
    }

    /**
     * Resolves the remote id and requests the feed activity for it. A local workout with no remote
     * id sends -1. The reply arrives through onSingleFeedActivityAcquired and then
     * updateSocialData.
     */
    private fun fetchFeedActivity() {
        workoutType?.let { type ->
            val remoteId = if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                val workoutSerialized = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
                workoutSerialized.remoteId ?: -1
            } else {
                (type as WorkoutType.RemoteWorkout).id
            }
            val command = SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE
            val params = arrayOf(remoteId, ROActivityType.CUSTOM_WORKOUT_CREATED)
            apiCoordinator.initCommand(command, *params)
        }
    }

    /**
     * Ownership is always true for a local workout. For a remote workout it compares creatorId
     * with the cached profile id, and the same comparison picks the Owner for the one-time display
     * event. Example: a remote workout by someone else, not in edit mode, gives showFollow and
     * showReport true, while edit, delete and done are all false.
     */
    private fun updateOptionsMenu() {
        workoutType?.let { type ->
            val local = type is WorkoutType.LocalWorkout
            val isMine = if (local) {
                true
            } else {
                val id = (type as WorkoutType.RemoteWorkout).id
                val workout = othersWorkoutManager.getWorkoutByRemoteId(id)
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
            val numExercises = if (local) {
                // A local workout that can't be found ends the method without posting any menu
                // data.
                val workout = workoutManager.getWorkoutByLocalId((type as WorkoutType.LocalWorkout).id) ?: return
                workout.exercises.size
            } else {
                val id = (type as WorkoutType.RemoteWorkout).id
                val workout = othersWorkoutManager.getWorkoutByRemoteId(id)
                workout.exerciseIds.size
            }
            val isFollowing = if (local) {
                false
            } else {
                val id = (type as WorkoutType.RemoteWorkout).id
                val workout = othersWorkoutManager.getWorkoutByRemoteId(id)
                workout.isFollowing
            }
            // numExercises counts the stored exercises, not the working list. Example: a local
            // workout in edit mode with 2 stored exercises hides Done, and with 3 it shows Done.
            val data = OptionsMenuData(showEdit = isMine && isEditing.value == false,
                showDelete = isMine && isEditing.value == false,
                showDone = isMine && isEditing.value == true && numExercises >= 3,
                showFollow = !isMine,
                isFollowing = isFollowing,
                showReport = !isMine)
            _optionsMenuData.postValue(data)
        }
    }

    /**
     * Stores the item even when it is null. A null item posts null so observers clear the social
     * bar. A non-null item also replaces the creator name with the feed profile's full name.
     */
    private fun updateSocialData(item: ROFeedItem?) {
        feedItem = item
        item?.let { feedItemNotNull ->
            val reactionsGroupedByType = feedItemNotNull.reactionsGroupedByType
            val reactionType = feedItemNotNull.reactionType
            val commentsCount = feedItemNotNull.numberOfComments
            val data = WorkoutSocialData(reactionsGroupedByType, reactionType, commentsCount)
            _workoutSocialData.postValue(data)
            // Reads the last delivered creator data, so a value still pending from postValue is
            // not the one copied here.
            workoutCreatorData.value?.let { oldData ->
                val updatedData = oldData.copy(name = feedItemNotNull.profile.fullName)
                _workoutCreatorData.postValue(updatedData)
            }
        }
        if (item == null) _workoutSocialData.postValue(null)
    }

    /**
     * For a remote workout, the display name prefers the feed profile name and falls back to
     * creatorName, which is also used as the username. For a local workout, a creator is shown
     * only if the workout has a remote id with a matching cached others workout; otherwise null is
     * posted. The creator is hidden while editing.
     */
    private fun updateWorkoutCreator() {
        workoutType?.let { type ->
            if (type is WorkoutType.RemoteWorkout) {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                val name = feedItem?.profile?.fullName ?: workout.creatorName
                val username = workout.creatorName
                val profileImage = workout.creatorIcon
                val visible = isEditing.value == false
                val creatorData = WorkoutCreatorData(name, username, profileImage, visible)
                _workoutCreatorData.postValue(creatorData)
            } else if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                val workoutSerialized = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
                val remoteId = workoutSerialized.remoteId
                if (remoteId == null) {
                    _workoutCreatorData.postValue(null)
                    return
                }
                // The return inside run leaves updateWorkoutCreator itself, because let and run
                // are inline.
                val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(remoteId) ?: run {
                    _workoutCreatorData.postValue(null)
                    return
                }
                val name = feedItem?.profile?.fullName
                val username = othersWorkout.creatorName
                val profileImage = othersWorkout.creatorIcon
                val visible = isEditing.value == false
                val creatorData = WorkoutCreatorData(name, username, profileImage, visible)
                _workoutCreatorData.postValue(creatorData)
            }
        }
    }

    /**
     * Rebuilds WorkoutData and, unless an error is already showing, moves the view state to DATA.
     * For a local workout, the follower count comes from the cached others workout with the same
     * remote id, or 0 if there is none.
     */
    private fun updateWorkoutData() {
        workoutType?.let { type ->
            val config = appPreferences.wsConfig
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                val workoutSerialized = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
                val workoutDuration = WSStageBuilder.calculateWorkoutSessionTime(
                    workoutSerialized, config, config.circuits
                )
                val remoteId = workoutSerialized.remoteId ?: -1
                val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(remoteId)
                val followers = othersWorkout?.numFollowing ?: 0
                if (isEditing.value == true) {
                    // Example: selectedExerciseIds is [7,3,9] and the stored exercises are [3,7],
                    // so the result is [7,3]. Id 9 is dropped because it is not on the stored
                    // workout.
                    val updatedExercises = selectedExerciseIds.mapNotNull { exerciseId ->
                        workoutSerialized.exercises.firstOrNull { it.id == exerciseId }
                    }
                    workoutSerialized.exercises = updatedExercises
                } else {
                    // Once out of edit mode, the working list is discarded, so the next edit must
                    // seed it again.
                    selectedExerciseIds.clear()
                }
                val instructorModel = config.instructorModel
                val isLocked = !commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(workout))
                val data = WorkoutData(
                    workoutSerialized, workoutDuration, instructorModel, isLocked, followers, isEditing.value ?: false)
                _workoutData.postValue(data)
            } else if (type is WorkoutType.RemoteWorkout) {
                val othersWorkout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                val workoutSerialized = STWorkoutRetriever.getWorkoutFromOthersWorkout(othersWorkout)
                val workoutDuration = WSStageBuilder.calculateWorkoutSessionTime(
                    workoutSerialized, config, config.circuits
                )
                val instructorModel = config.instructorModel
                val isLocked = !commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(othersWorkout))
                val followers = othersWorkout.numFollowing
                val data = WorkoutData(
                    workoutSerialized, workoutDuration, instructorModel, isLocked, followers, isEditing.value ?: false)
                _workoutData.postValue(data)
            }
            if (viewState.value != ViewState.ERROR) _viewState.postValue(ViewState.DATA)
        }
    }

    /**
     * Keeps the current headerUploadingImage so an image preview that is still uploading survives
     * refreshes.
     */
    private fun updateToolbar() {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                val workoutSerialized = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
                val data = WorkoutToolbarData(
                    isEditing.value ?: false,
                    appPreferences.isUserLoggedInToApi,
                    commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(workout)),
                    workoutSerialized.customIcon,
                    workoutToolbarData.value?.headerUploadingImage,
                    workoutData.value)
                _workoutToolbarData.setValue(data)
                // A local workout always counts as the user's own for the display event. Remote
                // ownership is decided in updateOptionsMenu.
                if (!sentAnalytics) {
                    analyticsController.sendEvent(CustomWorkoutDisplayed(referrer, CustomWorkoutDisplayed.Owner.USER))
                    sentAnalytics = true
                }
            } else if (type is WorkoutType.RemoteWorkout) {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                val data = WorkoutToolbarData(
                    isEditing.value ?: false,
                    appPreferences.isUserLoggedInToApi,
                    commonWorkoutManager.isWorkoutUnlocked(CommonWorkout(workout)),
                    STWorkoutRetriever.getWorkoutFromOthersWorkout(workout).customIcon,
                    workoutToolbarData.value?.headerUploadingImage,
                    workoutData.value,
                    false)
                _workoutToolbarData.postValue(data)
            }
        }
    }

    /**
     * The public entry point. A null type creates a new custom workout, enters edit mode and sends
     * CreateCustomWorkoutTapped only when a referrer is given. A remote workout that is missing or
     * created by the current user sets ERROR and deletes the cached copy, and returns before any
     * other observable is touched.
     */
    fun fetchAllData(workoutType: WorkoutType?, referrer: Referrer?) {
        sentAnalytics = false
        if (workoutType == null) {
            val setupWorkout = workoutManager.setupNewCustomWorkout()
            this.workoutType = WorkoutType.LocalWorkout(setupWorkout.localId)
            _isEditing.setValue(true)
            referrer?.let { analyticsController.sendEvent(CreateCustomWorkoutTapped(referrer)) }
        }
        // A provided type replaces the current one. A null type keeps the newly created local
        // workout set above.
        if (workoutType != null) this.workoutType = workoutType
        this.referrer = referrer
        this.workoutType?.let { typeNotNull ->
            if (typeNotNull is WorkoutType.RemoteWorkout) {
                val id = typeNotNull.id
                val workout = othersWorkoutManager.getWorkoutByRemoteId(id)
                if (workout == null || workout.creatorId == appPreferences.myCachedProfile.id) {
                    _viewState.setValue(ViewState.ERROR)
                    othersWorkoutManager.deleteByRemoteId(id)
                    return
                }
            }
        }
        // Same sequence as the private fetchAllData: toolbar, menu, creator, workout data, then
        // the feed request.
        updateToolbar()
        updateOptionsMenu()
        updateWorkoutCreator()
        updateWorkoutData()
        fetchFeedActivity()
    }

    fun onAddExercise(context: Context) {
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.CUSTOM_ADD_EXERCISES, false)
    }

    /**
     * Returns false while editing, so the caller stays on the screen. In that case edit mode ends
     * and the data is reloaded, which also clears the working list in updateWorkoutData.
     */
    fun onBackPressShouldGoBack(): Boolean {
        return if (isEditing.value == true) {
            _isEditing.setValue(false)
            fetchAllData()
            false
        } else {
            true
        }
    }

    /**
     * A local workout opens the user's own profile. A remote workout opens the creator's profile
     * by id, with WORKOUT_CUSTOM_OTHER as the referrer.
     */
    fun onCreatorClicked(context: Context) {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.MY_PROFILE)
            } else if (type is WorkoutType.RemoteWorkout) {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                val bundle = arrayOf(workout.creatorId.toString(), Referrer.WORKOUT_CUSTOM_OTHER.value)
                WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.PROFILE_BY_ID, *bundle)
            }
        }
    }

    /**
     * The picker is started only if some activity resolves the intent. Its result comes back to
     * the activity's onActivityResult under this request code.
     */
    fun onEditWorkoutImage(withCamera: Boolean, baseActivity: BaseActivity) {
        val intent = if (withCamera) {
            AndroidUtils.getImageCaptureFromCameraIntent(baseActivity)
        } else {
            AndroidUtils.getImageCaptureFromGalleryIntent()
        }
        intent.resolveActivity(baseActivity.packageManager)?.let {
            // request code of the header image picker result
            baseActivity.startActivityForResult(intent, 111)
        }
    }

    /**
     * The exercise-details screen receives the workout's exerciseIds as a JSON array plus
     * exerciseIndex, which is a position in that list. Results not handled here, such as
     * NOT_ENOUGH_EXERCISES, do nothing.
     */
    fun onExerciseClicked(baseActivity: BaseActivity, exerciseIndex: Int) {
        var workout: CommonWorkout? = null
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val dbWorkout = workoutManager.getWorkoutByLocalId(type.id)
                workout = CommonWorkout(dbWorkout)
            } else {
                val remoteWorkout = othersWorkoutManager.getWorkoutByRemoteId((type as WorkoutType.RemoteWorkout).id)
                workout = CommonWorkout(remoteWorkout)
            }
            val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(workout!!)
            when (evaluationResult) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING,
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> baseActivity.handleExercisesStillDownloading()
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> {
                    val ids = Gson().toJson(workout!!.exerciseIds)
                    val bundle = arrayOf(ids, exerciseIndex.toString(), "workout_custom")
                    WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.EXERCISE_DETAILS, *bundle)
                }
                WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> SevenClubInfoStarter.openSevenClubInfoPage(
                    baseActivity, Referrer.CHALLENGE_DAY, workout!!.workoutDefault)
                else -> {}
            }
        }
    }

    /**
     * The ids are appended to the working list for either workout type, but only a local workout
     * is saved. For a local workout, ids that exerciseManager can't resolve are skipped, and the
     * rest are appended to a detached copy, saved and then republished.
     */
    fun onExercisesAdded(addedExercisesIds: List<Int>) {
        workoutType?.let { type ->
            selectedExerciseIds.addAll(addedExercisesIds)
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                val realmObject = workoutManager.getDetached(workout)
                realmObject?.let { realmObjectNotNull ->
                    val exercises = realmObjectNotNull.exercises
                    val addedExercises = addedExercisesIds.mapNotNull { exerciseManager.getExerciseById(it) }
                    exercises.addAll(addedExercises)
                    realmObjectNotNull.exercises = exercises
                }
                workoutManager.saveWorkout(realmObject)
                updateWorkoutData()
            }
        }
    }

    /**
     * The working list becomes exactly the remaining ids. The database is written only when the
     * stored id list differs. Example: stored [3,7,9] with remaining [9,3] is saved as [9,3].
     */
    fun onExercisesDeleted(remainingExercisesIds: List<Int>) {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                selectedExerciseIds.clear()
                selectedExerciseIds.addAll(remainingExercisesIds)
                if (workout?.exerciseIds != remainingExercisesIds) {
                    var realmObject = workoutManager.getDetached(workout)
                    realmObject?.let { realmObjectNotNull ->
                        realmObjectNotNull.setCustomName(realmObjectNotNull.name, true)
                        realmObjectNotNull.setCustomDescription(realmObjectNotNull.description)
                        val exercises = remainingExercisesIds.mapNotNull { exerciseId ->
                            realmObjectNotNull.exercises.firstOrNull { it.id == exerciseId }
                        }
                        realmObjectNotNull.exercises = RealmList(*exercises.toTypedArray())
                    }
                    workoutManager.saveWorkout(realmObject)
                }
                updateWorkoutData()
            }
        }
    }

    /**
     * A local workout needs both a cached profile id that is not blank and a remote id other than
     * -1L; otherwise nothing opens. A remote workout passes its remote id and its creator id.
     */
    fun onFollowersClicked(context: Context) {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val localWorkout = workoutManager.getWorkoutByLocalId(type.id) ?: return
                val remoteId = localWorkout.syncable.remoteId
                val myId = appPreferences.myCachedProfile.id
                if (myId.isNullOrBlank() || remoteId == -1L) return
                val bundle = arrayOf("$remoteId", myId!!)
                WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.CUSTOM_WORKOUT_FOLLOWERS, *bundle)
            } else if (type is WorkoutType.RemoteWorkout) {
                val remoteWorkout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                val bundle = arrayOf(remoteWorkout.remoteId.toString(), remoteWorkout.creatorId)
                WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.CUSTOM_WORKOUT_FOLLOWERS, *bundle)
            }
        }
    }

    /**
     * Only a local workout is marked for deletion, but the fragment is closed for either type.
     */
    fun onOptionsMenuDeleteClicked() {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                workoutManager.markWorkoutForDeletion(type.id)
            }
            onCloseFragmentListener.closeFragment()
        }
    }

    /**
     * Edit mode is switched off before onWorkoutUpdated, so that call saves the given ids without
     * replacing the working list. Its refresh then clears the working list. With fewer than three
     * selected ids, editing continues and a toast is shown instead.
     */
    fun onOptionsMenuDoneClicked(workoutName: String, workoutDescription: String, workoutExercisesIds: List<Int>) {
        if (selectedExerciseIds.size < 3) {
            onShowToastNotEnoughExercisesListener.showToastNotEnoughExercises()
            return
        }
        _isEditing.setValue(false)
        onWorkoutUpdated(workoutName, workoutDescription, workoutExercisesIds)
        fetchAllData()
    }

    /**
     * For a local workout, the working list is seeded from the stored exercise ids before the
     * refresh. The refresh then reorders the displayed exercises to match that list.
     */
    fun onOptionsMenuEditClicked() {
        workoutType?.let { type ->
            _isEditing.setValue(true)
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                selectedExerciseIds.clear()
                workout?.exerciseIds?.let { ids -> selectedExerciseIds.addAll(ids) }
            }
            fetchAllData()
        }
    }

    /**
     * Chooses follow or unfollow from the cached isFollowing flag. The API answer comes back
     * through CustomWorkoutFollowListener, which re-reads the menu state.
     */
    fun onOptionsMenuFollowClicked() {
        workoutType?.let { type ->
            if (type is WorkoutType.RemoteWorkout) {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                val command: SocialCoordinator.Command
                val params: Array<Any?>
                if (workout.isFollowing) {
                    command = SocialCoordinator.Command.UNFOLLOW_CUSTOM_WORKOUT
                    params = arrayOf(type.id)
                } else {
                    command = SocialCoordinator.Command.FOLLOW_CUSTOM_WORKOUT
                    params = arrayOf(type.id)
                }
                apiCoordinator.initCommand(command, *params)
            }
        }
    }

    fun onOptionsMenuReportClicked() {
        workoutType?.let { type ->
            if (type is WorkoutType.RemoteWorkout) {
                onShowReportDialogListener.showReportDialog(type.id)
            }
        }
    }

    /**
     * A local workout that has never been synced opens comments with the remote id -1.
     */
    fun onSocialBarCommentsClicked(baseActivity: BaseActivity) {
        workoutType?.let { type ->
            val remoteId = if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id)
                val workoutSerialized = STWorkoutRetriever.getSTWorkoutFromWorkout(workout)
                workoutSerialized.remoteId ?: -1
            } else {
                (type as WorkoutType.RemoteWorkout).id
            }
            val bundle = arrayOf(remoteId.toString())
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.MY_CUSTOM_WORKOUT_COMMENTS, *bundle)
        }
    }

    /**
     * After the use case handles the tap, the callback rebuilds the social data from this same
     * feedItem instance.
     */
    fun onSocialBarReactionActionClicked() {
        feedItem?.let { feedItemNotNull ->
            val callback = { updateSocialData(feedItemNotNull) }
            feedItemActionUseCase.onReactClicked(feedItemNotNull, callback)
        }
    }

    fun onSocialBarReactionActionLongClicked() {
        feedItem?.let { feedItemNotNull ->
            val callback = { updateSocialData(feedItemNotNull) }
            feedItemActionUseCase.onReactLongClicked(feedItemNotNull, callback)
        }
    }

    /**
     * The social data is rebuilt right after the use case call, without waiting for any callback.
     */
    fun onSocialBarReactionsClicked() {
        feedItem?.let { feedItemNotNull ->
            feedItemActionUseCase.onReactionsClicked(feedItemNotNull)
            updateSocialData(feedItemNotNull)
        }
    }

    /**
     * Uses the same start evaluation as onExerciseClicked but also handles NOT_ENOUGH_EXERCISES.
     * Both local and remote workouts start with the WORKOUT_CUSTOM_OTHER referrer.
     */
    fun onStartWorkout(triggerType: WorkoutStartTapped.TriggerType?, baseActivity: BaseActivity) {
        var workout: CommonWorkout? = null
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val dbWorkout = workoutManager.getWorkoutByLocalId(type.id)
                workout = CommonWorkout(dbWorkout)
            } else {
                val remoteWorkout = othersWorkoutManager.getWorkoutByRemoteId((type as WorkoutType.RemoteWorkout).id)
                workout = CommonWorkout(remoteWorkout)
            }
            val evaluationResult = workoutStartHandler.evaluateWorkoutCanBeStarted(workout!!)
            when (evaluationResult) {
                WorkoutStartHandler.EvaluationResult.WORKOUT_DOWNLOADING,
                WorkoutStartHandler.EvaluationResult.WORKOUT_NOT_DOWNLOADED -> baseActivity.handleExercisesStillDownloading()
                WorkoutStartHandler.EvaluationResult.EVALUATION_OK -> baseActivity.startWorkout(
                    workout!!, triggerType, Referrer.WORKOUT_CUSTOM_OTHER)
                WorkoutStartHandler.EvaluationResult.WORKOUT_LOCKED -> SevenClubInfoStarter.openSevenClubInfoPage(
                    baseActivity, Referrer.CHALLENGE_DAY, workout!!.workoutDefault)
                WorkoutStartHandler.EvaluationResult.NOT_ENOUGH_EXERCISES -> baseActivity.showNotEnoughExercisesToast()
            }
        }
    }

    /**
     * Writes only when the URL changed, and marks the icon as not uploaded until
     * onWorkoutImageUploaded runs. The preview bitmap is cleared in place, and that change alone
     * notifies no observer.
     */
    fun onWorkoutImageSaved(imageUrl: String?) {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id) ?: return
                if (workout.customIcon != imageUrl) {
                    val realmObject = workoutManager.getDetached(workout)
                    realmObject.setCustomIcon(imageUrl)
                    realmObject.setCustomIconUploaded(false)
                    workoutManager.saveWorkout(realmObject)
                }
                workoutToolbarData.value?.headerUploadingImage = null
                updateWorkoutData()
            }
        }
    }

    /**
     * Copies the current toolbar data with the new bitmap. If no toolbar data exists yet, null is
     * set.
     */
    fun onWorkoutImageUpdateRequest(bitmap: Bitmap?) {
        _workoutToolbarData.setValue(workoutToolbarData.value?.copy(headerUploadingImage = bitmap))
    }

    fun onWorkoutImageUploaded() {
        workoutType?.let { type ->
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id) ?: return
                val realmObject = workoutManager.getDetached(workout)
                realmObject.setCustomIconUploaded(true)
                workoutManager.saveWorkout(realmObject)
            }
        }
    }

    /**
     * While editing, the working list is replaced with the given ids. For a local workout, a save
     * happens only if the name, description or id list changed, and only exercises already on the
     * workout are kept, in the given order. Example: stored [3,7] with given [7,5] saves [7].
     */
    fun onWorkoutUpdated(workoutName: String, workoutDescription: String, workoutExercisesIds: List<Int>) {
        workoutType?.let { type ->
            if (isEditing.value == true) {
                selectedExerciseIds.clear()
                selectedExerciseIds.addAll(workoutExercisesIds)
            }
            if (type is WorkoutType.LocalWorkout) {
                val workout = workoutManager.getWorkoutByLocalId(type.id) ?: return
                val oldName = workout.name
                if (workout.name != workoutName || workout.description != workoutDescription || workout.exerciseIds != workoutExercisesIds) {
                    val realmObject = workoutManager.getDetached(workout)
                    realmObject.setCustomName(workoutName, true)
                    realmObject.setCustomDescription(workoutDescription)
                    val exercises = workoutExercisesIds.mapNotNull { exerciseId ->
                        realmObject.exercises.firstOrNull { it.id == exerciseId }
                    }
                    realmObject.exercises = RealmList(*exercises.toTypedArray())
                    workoutManager.saveWorkout(realmObject)
                }
                updateWorkoutData()
            }
        }
    }

    /**
     * Shows LOADING, repeats the missing-or-own check from the public fetchAllData, then
     * refreshes. updateWorkoutData later moves the state to DATA.
     */
    fun refreshData() {
        workoutType?.let { type ->
            _viewState.setValue(ViewState.LOADING)
            if (type is WorkoutType.RemoteWorkout) {
                val workout = othersWorkoutManager.getWorkoutByRemoteId(type.id)
                if (workout == null || workout.creatorId == appPreferences.myCachedProfile.id) {
                    _viewState.setValue(ViewState.ERROR)
                    othersWorkoutManager.deleteByRemoteId(type.id)
                    return
                }
            }
            fetchAllData()
        }
    }

    /**
     * Event Bus
     */

    private var apiUiListener: Any? = null
    /**
     * Both listener references are kept so the same objects can be passed to unsubscribe, and they
     * are set back to null afterwards.
     */
    private var eventBusListener: Any? = null

    /**
     * Each call creates new listener objects and overwrites the stored references.
     * unsubscribeFromEventBus removes the objects from the most recent call.
     */
    fun subscribeToEventBus() {
        eventBusListener = object : EventBus.WorkoutChangeListener, EventBus.ConfigChangeListener {
            override fun onWorkoutChanged() {
                updateWorkoutData()
            }

            override fun onWorkoutConfigChanged() {
                updateWorkoutData()
            }
        }
        dataChangeManager.eventBus.subscribeToEvents(eventBusListener, *eventTypes)
        // A single acquired feed item updates the social bar. Follow and unfollow results re-read
        // isFollowing for the options menu.
        apiUiListener = object : ApiUiEventBus.FeedSingleActivityListener, ApiUiEventBus.CustomWorkoutFollowListener {
            override fun onSingleFeedActivityAcquired(item: ROFeedItem?) {
                updateSocialData(item)
            }

            override fun onCustomWorkoutFollowed() {
                updateOptionsMenu()
            }

            override fun onCustomWorkoutUnfollowed() {
                updateOptionsMenu()
            }
        }
        apiCoordinator.apiUiEventBus.subscribeToEvents(apiUiListener, *apiEventTypes)
    }

    fun unsubscribeFromEventBus() {
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiUiListener, *apiEventTypes)
        apiUiListener = null
        dataChangeManager.eventBus.unsubscribeFromEvents(eventBusListener, *eventTypes)
        eventBusListener = null
    }

    /**
     * Setters
     */

    fun updateWorkoutName(text: String) {
        // Renames the STWorkout held in the current workoutData in place, then posts a copy so
        // observers receive a new value. Nothing is saved through workoutManager here.
        workoutData.value?.workout?.let { workoutNotNull ->
            workoutNotNull.setCustomName(text)
            workoutData.value?.let { workoutDataNotNull ->
                _workoutData.postValue(workoutDataNotNull.copy(workout = workoutNotNull))
            }
        }
    }

    /**
     * Does nothing until toolbar data has been published once; after that only its workoutData
     * field is replaced.
     */
    fun updateWorkoutToolbarData(workoutData: WorkoutData?) {
        workoutToolbarData.value?.let { oldData ->
            _workoutToolbarData.postValue(oldData.copy(workoutData = workoutData))
        }
    }
}
