package com.zenveria.seven

import com.amazonaws.services.s3.AmazonS3Client
import com.zenveria.seven.annotations.AppBackgroundScope
import com.zenveria.seven.annotations.IODispatcher
import com.zenveria.seven.model.data.dbmanager.PlanManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.workoutsession.PreferenceWSConfigPersistor
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialogViewModel
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel
import com.zenveria.seven.ui.dialog.retentionoffer.RetentionOfferViewModel
import com.zenveria.seven.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.ui.screens.instructors.InstructorsViewModel
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.ui.screens.onboarding.selectdays.OnboardingSelectDaysViewModel
import com.zenveria.seven.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.ui.screens.settingscircuits.SettingsCircuitsViewModel
import com.zenveria.seven.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import com.zenveria.seven.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.util.AwsUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

// Registers the screen view models as factories in the root scope.
fun Module.declareViewModels() {
    // viewModelOf fills every constructor parameter by type, so each parameter type must have its
    // own definition or creating the view model fails at runtime.
    viewModelOf(::CustomWorkoutsViewModel)
    viewModelOf(::InstructorDetailsViewModel)
    viewModelOf(::InstructorsViewModel)
    viewModelOf(::LeaguesViewModel)
    viewModelOf(::OthersProfileViewModel)
    viewModelOf(::PlanTabViewModel)
    viewModelOf(::ProfileTabViewModel)
    viewModelOf(::SettingsCircuitsViewModel)
    viewModelOf(::SettingsInstructorGenderViewModel)
    viewModelOf(::WorkoutCategoryDetailsViewModel)
    viewModelOf(::WorkoutDetailsViewModel)
}

/**
 * The single argument is resolved by the type PlanManager.newInstance declares for it.
 */
fun createPlanManager(scope: Scope, parameters: ParametersHolder): PlanManager = PlanManager.newInstance(scope.get())

/**
 * The dispatcher and coroutine scope are looked up by annotation-type qualifier, because the plain
 * types alone could match more than one definition. The three unqualified arguments resolve by
 * each constructor parameter's declared type.
 */
fun createWSConfigPersistor(scope: Scope, parameters: ParametersHolder): WSConfigPersistor =
    PreferenceWSConfigPersistor(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(qualifier = TypeQualifier(IODispatcher::class)),
        scope.get(qualifier = TypeQualifier(AppBackgroundScope::class)),
    )

fun createFeedbackReviewViewModel(scope: Scope, parameters: ParametersHolder): FeedbackReviewViewModel =
    FeedbackReviewViewModel(scope.get())

fun createWorkoutManager(scope: Scope, parameters: ParametersHolder): WorkoutManager = WorkoutManager.newInstance(
    scope.get(),
)

/**
 * androidContext() only works if Koin was started with an Android context; otherwise this
 * definition fails when it is first resolved.
 */
fun createAwsFileDownloadClient(scope: Scope, parameters: ParametersHolder): AmazonS3Client =
    AwsUtils.getAwsFileDownloadClient(scope.androidContext())

fun createWorkoutTabViewModel(scope: Scope, parameters: ParametersHolder): WorkoutTabViewModel =
    WorkoutTabViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
    )

fun createWorkoutSessionSevenManager(scope: Scope, parameters: ParametersHolder): WorkoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(
    scope.get()
)

fun createOnboardingSelectDaysViewModel(scope: Scope, parameters: ParametersHolder): OnboardingSelectDaysViewModel =
    OnboardingSelectDaysViewModel(scope.get())

fun createRetentionOfferViewModel(scope: Scope, parameters: ParametersHolder): RetentionOfferViewModel =
    RetentionOfferViewModel(scope.get())

/**
 * Named arguments keep each use case tied to its parameter even if the constructor's parameter
 * order changes.
 */
fun createLeaguesLobbyViewModel(scope: Scope, parameters: ParametersHolder): LeaguesLobbyViewModel =
    LeaguesLobbyViewModel(
        openLeagueLobbyWebSocketUseCase = scope.get(),
        getProfilesSuggestionUseCase = scope.get(),
        lobbySendCommentUseCase = scope.get(),
        lobbyAddReactionUseCase = scope.get(),
        lobbyDeleteReactionUseCase = scope.get(),
        reportCommentUseCase = scope.get()
    )

/**
 * SupervisorJob keeps one failing child coroutine from cancelling the scope and its sibling jobs.
 * Work runs on Dispatchers.Default, so blocking I/O belongs on an explicitly injected IO
 * dispatcher instead.
 */
fun createBackgroundCoroutineScope(scope: Scope, parameters: ParametersHolder): CoroutineScope =
    CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun createBillingIssueDialogViewModel(scope: Scope, parameters: ParametersHolder): BillingIssueDialogViewModel =
    BillingIssueDialogViewModel()
