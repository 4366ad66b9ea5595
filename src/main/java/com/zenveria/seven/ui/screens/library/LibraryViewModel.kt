/*
 * Supplies the library screen with challenges, workout categories, focus categories, a
 * top-workouts list and an earned-instructor count, each published through its own LiveData, and
 * turns taps on those items into analytics events plus screen launches. fetchAllData fills every
 * LiveData in one pass. subscribeToEventBus makes day, progression and config changes repeat that
 * pass, and routes the server's top-workouts answer into the same top-workouts LiveData. The
 * lateinit managers must be assigned before any public method runs. unsubscribeFromEventBus
 * removes the listener instances that subscribeToEventBus stored in fields.
 */
package com.zenveria.seven.ui.screens.library

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.SoundManager
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.resource.TopTenWorkouts
import com.zenveria.seven.model.data.resource.Workout30DayChallenge
import com.zenveria.seven.model.data.resource.Workout30DayChallengesManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.instructor.InstructorEarnRulesManager
import com.zenveria.seven.model.instructor.InstructorManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.AllChallengesDisplayed
import com.zenveria.seven.service.analytics.events.workout.AllWorkoutsTapped
import com.zenveria.seven.service.analytics.events.workout.DiscoverItemTapped
import com.zenveria.seven.service.analytics.events.workout.DiscoverTabTapEvent
import com.zenveria.seven.service.analytics.events.workout.InstructorEvent
import com.zenveria.seven.service.analytics.events.workout.LibraryItemTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy as AllWorkoutsFragment
import com.zenveria.seven.ui.screens.instructors.InstructorsActivity
import com.zenveria.seven.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsActivity
import com.zenveria.seven.ui.viewmodels.Referrer

class LibraryViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * Both fields are null until subscribeToEventBus stores its listeners here, so
     * unsubscribeFromEventBus can hand back the exact instances that were registered.
     */
    private var eventBusSubscriber: Any? = null
    private var apiEventBusSubscriber: Any? = null

    /**
     * These are assigned from outside after construction. fetchAllData, the click handlers and
     * both subscription methods read them, and reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workoutSessionSevenManager: WorkoutSessionSevenManager
    lateinit var workoutManager: WorkoutManager
    lateinit var dataChangeManager: DataChangeManager
    lateinit var analyticsController: AnalyticsController
    lateinit var apiCoordinator: ApiCoordinator

    /**
     * loadChallenges posts this as one value, so observers receive the whole sorted list at once.
     */
    data class ChallengesData(
        val challenges: List<Workout30DayChallenge>
    )

    /**
     * Each screen value uses a private mutable LiveData exposed through a read-only getter, so
     * only this class can post to it.
     */
    private val challengesData = MutableLiveData<ChallengesData>()
    val challenges: LiveData<ChallengesData> get() = challengesData

    /**
     * countTotal is the fixed InstructorManager.COUNT_ALL_INSTRUCTORS, and countEarned is computed
     * from the workout sessions. They travel together so a display such as "3 of 12" is never
     * built from two separate updates.
     */
    data class InstructorsData(
        val countEarned: Int,
        val countTotal: Int
    )

    private val categoriesData = MutableLiveData<List<WorkoutCategory>>()
    val categories: LiveData<List<WorkoutCategory>> get() = categoriesData

    private val focusCategoriesData = MutableLiveData<List<WorkoutCategory>>()
    val focusCategories: LiveData<List<WorkoutCategory>> get() = focusCategoriesData

    private val topWorkoutsData = MutableLiveData<List<RealmWorkout>>()
    val topWorkouts: LiveData<List<RealmWorkout>> get() = topWorkoutsData

    private val instructorsData = MutableLiveData<InstructorsData>()
    val countEarnedInstructors: LiveData<InstructorsData> get() = instructorsData

    private fun loadWorkoutCategories() {
        // postValue may be called from any thread and delivers on the main thread. If several
        // posts land before delivery, observers see only the last one.
        categoriesData.postValue(WorkoutCategoryManager.CATEGORIES_WORKOUTS)
    }

    private fun loadChallenges() {
        val activeChallenges = workoutManager.allActiveChallenges
        // The active challenges go to the manager, and whatever list it returns is posted
        // unchanged.
        val challenges = Workout30DayChallengesManager.getChallengesSortedByActivity(activeChallenges)
        challengesData.postValue(ChallengesData(challenges))
    }

    private fun loadInstructorCount() {
        // The earned count comes from the workout-session manager, so it changes as sessions are
        // recorded.
        val countEarnedInstructors: Int = InstructorEarnRulesManager.getTotalEarnedInstructors(workoutSessionSevenManager)
        val countTotalInstructors: Int = InstructorManager.COUNT_ALL_INSTRUCTORS

        instructorsData.postValue(InstructorsData(countEarnedInstructors, countTotalInstructors))
    }

    private fun loadFocusCategories() {
        focusCategoriesData.postValue(WorkoutCategoryManager.CATEGORIES_FOCUS)
    }

    private fun loadTopWorkouts() {
        val topTenWorkouts = appPreferences.topTenWorkouts

        // The cached list is still posted below on every call. A fresh list reaches the screen
        // only through the listener registered in subscribeToEventBus, which calls
        // onTopWorkoutsAcquired.
        if (topTenWorkouts.shouldRefresh()) {
            apiCoordinator.initCommand(
                OpenCoordinator.Command.GET_ACTIVITY_TOP_SEVEN_WORKOUTS
            )
        }

        // A null or empty id list falls back to 10 random workouts. For example, stored ids [12,
        // 40] give two lookups by backend id, and [] gives getRandomWorkouts(10).
        val listOfWorkouts = topTenWorkouts.workouts?.let { workoutIds ->
            if (workoutIds.isNotEmpty()) {
                // Each id is looked up one to one, so the posted list keeps the stored order and
                // has as many entries as there are ids.
                workoutIds.map { workoutId -> workoutManager.getWorkoutByBackendId(workoutId.toInt()) }
            } else workoutManager.getRandomWorkouts(10)
        } ?: workoutManager.getRandomWorkouts(10)

        topWorkoutsData.postValue(listOfWorkouts)
    }

    /**
     * Each loader posts to its own LiveData independently. Re-running this on every event-bus
     * callback refreshes all five values, not just the one that changed.
     */
    fun fetchAllData() {
        loadChallenges()
        loadWorkoutCategories()
        loadFocusCategories()
        loadTopWorkouts()
        loadInstructorCount()
    }

    /**
     * The tests run in order: type first, then focus, then everything else counts as a plain
     * category. An id that passes both tests is treated as a type. The type branch sends two
     * events, and the other branches send three each.
     */
    fun onCategoryClicked(category: WorkoutCategory, baseActivity: BaseActivity) {
        val referrer: Referrer =
            if (WorkoutCategoryManager.isCategoryType(category.id)) {
                analyticsController.sendEvents(
                    listOf(
                        DiscoverItemTapped(DiscoverItemTapped.ButtonType.TYPE),
                        DiscoverTabTapEvent(
                            DiscoverTabTapEvent.Type.WORKOUT_TYPE_TAPPED,
                            category,
                        )
                    )
                )

                Referrer.WORKOUT_TYPE
            } else if (WorkoutCategoryManager.isCategoryFocus(category.id)) {
                analyticsController.sendEvents(
                    listOf(
                        LibraryItemTapped(LibraryItemTapped.Item.Focus),
                        DiscoverItemTapped(DiscoverItemTapped.ButtonType.FOCUS),
                        DiscoverTabTapEvent(
                            DiscoverTabTapEvent.Type.WORKOUT_FOCUS_TAPPED,
                            category,
                        )
                    )
                )
                Referrer.WORKOUT_FOCUS
            } else {
                analyticsController.sendEvents(
                    listOf(
                        LibraryItemTapped(LibraryItemTapped.Item.Categories),
                        DiscoverItemTapped(DiscoverItemTapped.ButtonType.CATEGORY),
                        DiscoverTabTapEvent(
                            DiscoverTabTapEvent.Type.WORKOUT_CATEGORY_TAPPED,
                            category,
                        )
                    )
                )
                Referrer.WORKOUTS_CATEGORY_LIST
            }

        // The tap sound plays after the analytics events and before the details screen starts.
        SoundManager.getInstance().playTapSound()

        baseActivity.startActivity(
            WorkoutCategoryDetailsActivity.getIntent(
                baseActivity,
                workoutCategoryId = category.id,
                referrer = referrer,
            )
        )
    }

    fun onChallengeClick(challenge: Workout30DayChallenge, context: Context) {
        // The stored challenge is looked up by id, so the launched screen gets the stored day,
        // level, difficulty and state rather than the fields of the tapped item.
        val roChallenge = workoutManager.getActiveChallengeByIdOrDefault(challenge.id)
        analyticsController.sendEvent(
            AllChallengesDisplayed(Referrer.LIBRARY_ROOT)
        )
        // Every extra is converted to a string and passed by position, so their order here must
        // match what the receiving screen reads.
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.CHALLENGES_DAY,
            Referrer.WORKOUT_ROOT.value,
            roChallenge.challengeId.toString(),
            roChallenge.day.toString(),
            roChallenge.level.toString(),
            roChallenge.currentDifficultyLevel.toString(),
            roChallenge.state.name
        )
    }

    fun onLibraryInstructorsClicked(baseActivity: BaseActivity) {
        // Two events are sent: a Categories library tap, and an instructors-display event tagged
        // with LIBRARY_ROOT.
        analyticsController.sendEvents(
            listOf(
                LibraryItemTapped(LibraryItemTapped.Item.Categories),
                InstructorEvent(
                    InstructorEvent.Type.INSTRUCTORS_DISPLAY_TAPPED
                ).addReferer(Referrer.LIBRARY_ROOT),
            )
        )
        SoundManager.getInstance().playTapSound()
        baseActivity.startActivity(
            InstructorsActivity.getIntent(
                baseActivity,
            )
        )
    }

    fun onTopWorkoutClicked(
        workoutType: WorkoutType,
        baseActivity: BaseActivity,
    ) {
        // Only TypeWorkout items act. Any other WorkoutType does nothing, with no sound or
        // analytics. The workout opens before its two events are sent.
        if (workoutType is WorkoutType.TypeWorkout) {
            baseActivity.openWorkout(workoutType.workout, Referrer.LIBRARY_ROOT)

            analyticsController.sendEvents(
                listOf(
                    DiscoverItemTapped(DiscoverItemTapped.ButtonType.TOP10),
                    LibraryItemTapped(LibraryItemTapped.Item.Categories),
                )
            )
        }
    }

    fun subscribeToEventBus() {
        // One anonymous object implements all three listener interfaces and is registered for
        // every type in eventTypes. Each callback triggers a full reload. Every call creates and
        // stores a new object.
        dataChangeManager.eventBus.apply {
            subscribeToEvents(object :
                EventBus.ConfigChangeListener,
                EventBus.DayChangedListener,
                EventBus.ProgressionChangeListener {
                override fun onDayChanged() {
                    fetchAllData()
                }

                override fun onProgressionChanged() {
                    fetchAllData()
                }

                override fun onWorkoutConfigChanged() {
                    fetchAllData()
                }
            }.apply { eventBusSubscriber = this }, *eventTypes)
        }

        apiCoordinator.apiUiEventBus.apply {
            subscribeToEvents(
                ApiUiEventBus.ActivityTopSevenWorkoutsAcquiredListener { model ->
                    onTopWorkoutsAcquired(model)
                }.apply { this@LibraryViewModel.apiEventBusSubscriber = this },
                *apiEventTypes
            )
        }
    }

    /**
     * The ids are saved with the current time before posting, so the next loadTopWorkouts reads
     * this list from preferences. The same empty-list fallback to 10 random workouts applies here.
     */
    private fun onTopWorkoutsAcquired(model: List<Long>) {
        val topTenWorkouts: TopTenWorkouts = TopTenWorkouts(
            System.currentTimeMillis(),
            model,
        ).also {
            appPreferences.topTenWorkouts = it
        }

        topWorkoutsData.postValue(
            topTenWorkouts.workouts?.let { workoutIds ->
                if (workoutIds.isNotEmpty()) {
                    workoutIds.map { workoutId -> workoutManager.getWorkoutByBackendId(workoutId.toInt()) }
                } else workoutManager.getRandomWorkouts(10)
            } ?: workoutManager.getRandomWorkouts(10)
        )
    }

    /**
     * This reuses the stored subscriber fields and the same type arrays as subscribeToEventBus.
     */
    fun unsubscribeFromEventBus() {
        dataChangeManager.eventBus.apply {
            unsubscribeFromEvents(
                eventBusSubscriber, *eventTypes
            )
        }

        apiCoordinator.apiUiEventBus.apply {
            unsubscribeFromEvents(
                apiEventBusSubscriber, *apiEventTypes
            )
        }
    }

    fun viewAllWorkoutsClicked(baseActivity: BaseActivity) {
        SoundManager.getInstance().playTapSound()

        analyticsController.sendEvent(
            AllWorkoutsTapped(Referrer.DISCOVER_BUTTON)
        )

        // The "false" string and the AllWorkouts state string are positional extras after the
        // fragment type.
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.ALL_WORKOUTS,
            false.toString(),
            AllWorkoutsFragment.AllWorkoutsFragmentState.AllWorkouts.stringRepresentation
        )
    }

    companion object {
        /**
         * subscribeToEventBus and unsubscribeFromEventBus share these arrays, spread with the *
         * operator, so registration and removal always cover the same event types.
         */
        private val eventTypes: Array<EventType> = arrayOf(
            EventType.CONFIG_CHANGE,
            EventType.DAY_CHANGED,
            EventType.PROGRESSION_CHANGED
        )
        private val apiEventTypes: Array<ApiEventType> = arrayOf(ApiEventType.ACTIVITY_TOP_SEVEN_WORKOUTS)
    }
}
