/*
 * Holds the whole workout tab's screen state in one immutable value, with a default for every
 * field so the tab can be shown before any data arrives.
 */
package com.zenveria.seven.legacy.ui.screens.workouttab

import com.zenveria.seven.legacy.core.database.entity.CommonWorkout
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.CustomMadeDetails
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.LiveSessionData
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutCategoriesUI
import com.zenveria.seven.legacy.ui.screens.workouttab.model.WorkoutUI
import com.zenveria.seven.ui.model.ThirtyDayChallengeUi

/**
 * Every list starts empty except focusCategories, which defaults to the fixed focus set;
 * workoutCategories starts from preview content and arenaData from Loading. As a data class,
 * copy() replaces single fields and keeps the rest, and equals compares all eleven fields.
 */
data class WorkoutTabUiState(
  val workoutCategories: WorkoutCategoriesUI = WorkoutCategoriesUI.forPreview(),
  val recentWorkouts: List<CommonWorkout> = emptyList(),
  val favoriteWorkouts: List<WorkoutUI> = emptyList(),
  val focusCategories: List<WorkoutCategory> = WorkoutCategoryManager.CATEGORIES_FOCUS,
  val earnedInstructors: List<Instructor> = emptyList(),
  val availableInstructors: List<Instructor> = emptyList(),
  val thirtyDayChallenges: List<ThirtyDayChallengeUi> = emptyList(),
  val liveSessionData: LiveSessionData = LiveSessionData(),
  val arenaData: ArenaData = ArenaData.Loading,
  val previousArenas: List<ArenaPreview.PreviousArena> = emptyList(),
  val customMadeDetails: CustomMadeDetails = CustomMadeDetails(),
)
