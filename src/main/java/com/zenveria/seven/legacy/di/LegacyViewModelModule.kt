/*
 * Registers a long list of screen and dialog view models with Koin, so that screens can obtain
 * them through Koin's view-model injection. The legacyViewModelModule value builds a Koin Module
 * and hands it to registerLegacyViewModels, which adds one view-model definition per class. Most
 * entries use viewModelOf with a constructor reference, so Koin fills every constructor parameter
 * from its other definitions when the view model is requested. Three entries use explicit
 * definition lambdas, and one of them takes runtime parameters from the caller. The classes come
 * from both the legacy and the non-legacy ui packages.
 */
package com.zenveria.seven.legacy.di

import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedViewModel
import com.zenveria.seven.ui.dialog.billingissue.BillingIssueDialogViewModel
import com.zenveria.seven.ui.dialog.feedbackReview.FeedbackReviewViewModel
import com.zenveria.seven.ui.dialog.giftcard.GiftCardCantRedeemDialogViewModel
import com.zenveria.seven.ui.dialog.giftcard.GiftCardReceivedDialogViewModel
import com.zenveria.seven.legacy.ui.dialog.retentionoffer.RetentionOfferViewModel
import com.zenveria.seven.ui.dialog.scheduleworkouts.ScheduleWorkoutsDialogViewModel
import com.zenveria.seven.ui.fragment.allWorkouts.AllWorkoutsViewModel as AllWorkoutsViewModelLegacy
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsViewModel
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateSharedViewModel
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateViewModel
import com.zenveria.seven.ui.screens.achievements.AchievementsViewModel
import com.zenveria.seven.legacy.ui.screens.addexercises.AddExercisesViewModel
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListViewModel
import com.zenveria.seven.legacy.ui.screens.allworkouts.AllWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewModel
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewModel
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyViewModel
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostViewModel
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewModel
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarViewModel
import com.zenveria.seven.legacy.ui.screens.customworkout.CustomWorkoutViewModel
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.exercisedetails.ExercisesDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListViewModel
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.ui.screens.freetrial.FreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.friends.FriendsViewModel
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsViewModel
import com.zenveria.seven.ui.screens.giftcard.received.GiftCardReceivedViewModel
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemViewModel
import com.zenveria.seven.ui.screens.instructors.InstructorsViewModel
import com.zenveria.seven.legacy.ui.screens.instructordetails.InstructorDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.instructors.AllInstructorsViewModel
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.leaguestab.LeaguesViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.notifications.NotificationsViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel
import com.zenveria.seven.ui.screens.onboarding.carousel.OnboardingCarouselViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.freetrial.OnBoardingFreeTrialViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.planready.OnboardingPlanReadyViewModel
import com.zenveria.seven.ui.screens.onboarding.referral.OnboardingReferralViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selectdays.OnboardingSelectDaysViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.selecttime.OnboardingSelectTimeViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.setupplan.OnboardingSetupPlanViewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.sevenclubguestpass.OnboardingSevenClubInfoViewModel
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsViewModel
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewModel
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileLoggedOutViewModel
import com.zenveria.seven.legacy.ui.screens.profiletab.ProfileTabViewModel
import com.zenveria.seven.legacy.ui.screens.quick_starter.QuickStarterViewModel
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanViewModel
import com.zenveria.seven.legacy.ui.screens.settings.SettingsViewModel
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaboutseven.SettingsAboutSevenViewModel
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditViewModel
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsPrivacyViewModel
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsViewModel
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoViewModel
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualViewModel
import com.zenveria.seven.legacy.ui.screens.workout30daychallenges.Workout30DayChallengesViewModel
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsViewModel
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutViewModel
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletesummary.WorkoutCompleteSummaryViewModel
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsData
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy.WorkoutDetailsViewModelLegacy
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel
import com.zenveria.seven.ui.viewmodels.Referrer

import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Koin's module builder runs its lambda right away, so all definitions exist once this value is
 * initialised. None of them can be resolved until the module is loaded into the running Koin
 * application, for example through startKoin or loadKoinModules.
 */
val legacyViewModelModule = module {
    // Passes the builder's receiver on as a plain Module argument, so every registration below has
    // to be called on module explicitly rather than as a receiver call.
    registerLegacyViewModels(this)
}

/**
 * Declaration order does not affect dependency resolution, because Koin looks up each constructor
 * parameter when a view model is requested, not here. A constructor parameter with no matching
 * definition in any loaded module only fails at that request.
 */
private fun registerLegacyViewModels(module: Module) {
    // viewModelOf(::X) builds a view-model definition whose factory calls X's constructor with
    // get() for each parameter. Adding a constructor parameter to any of these classes therefore
    // requires a matching definition somewhere in the loaded modules.
    module.viewModelOf(::SelectPlanViewModel)
    module.viewModelOf(::PlanSettingsViewModel)
    module.viewModelOf(::ExercisesListViewModel)
    module.viewModelOf(::ArenaLostViewModel)
    module.viewModelOf(::ArenaLobbyViewModel)
    // This class and several others below are imported from com.zenveria.seven.ui rather than the
    // legacy package, yet they are registered here. A second definition of the same class in
    // another loaded module would collide with this one.
    module.viewModelOf(::ArenaCompletedViewModel)
    module.viewModelOf(::ArenaViewModel)
    module.viewModelOf(::ArenaWaitingViewModel)
    module.viewModelOf(::WorkoutCompleteLiveSessionViewModel)
    module.viewModelOf(::FriendsFollowingFollowersViewModel)
    module.viewModelOf(::FeedDetailsViewModel)
    module.viewModelOf(::LeaguesLobbyViewModel)
    module.viewModelOf(::OnboardingReferralViewModel)
    module.viewModelOf(::FreeTrialViewModel)
    module.viewModelOf(::OnBoardingFreeTrialViewModel)
    module.viewModelOf(::OnboardingSelectTimeViewModel)
    module.viewModelOf(::OnboardingSelectDaysViewModel)
    module.viewModelOf(::OnboardingSetupPlanViewModel)
    module.viewModelOf(::OnboardingCarouselViewModel)
    module.viewModelOf(::OnboardingPlanReadyViewModel)
    module.viewModelOf(::OnboardingViewModel)
    module.viewModelOf(::AddExternalWorkoutDetailsViewModel)
    module.viewModelOf(::AddExternalWorkoutListViewModel)
    module.viewModelOf(::LiveSessionWaitingRoomViewModel)
    module.viewModelOf(::AddExercisesViewModel)
    module.viewModelOf(::CustomWorkoutViewModel)
    // This class comes from the exercisedetails.legacy subpackage and differs from
    // ExercisesDetailsViewModel, registered further down, by one letter; both are separate
    // definitions keyed by their own types.
    module.viewModelOf(::ExerciseDetailsViewModel)
    module.viewModelOf(::SettingsViewModel)
    module.viewModelOf(::AchievementsViewModel)
    module.viewModelOf(::NotificationsViewModel)
    module.viewModelOf(::SettingsAccountEditViewModel)
    module.viewModelOf(::SettingsBodyDetailsViewModel)
    module.viewModelOf(::SettingsSoundsViewModel)
    module.viewModelOf(::SettingsIntervalViewModel)
    module.viewModelOf(::SettingsAboutSevenViewModel)
    module.viewModelOf(::SettingsAboutPerigeeViewModel)
    module.viewModelOf(::SettingsPrivacyViewModel)
    module.viewModelOf(::SettingsNotificationsViewModel)
    module.viewModelOf(::WorkoutCompleteSummaryViewModel)
    module.viewModelOf(::WorkoutCompleteProgressViewModel)
    module.viewModelOf(::WorkoutCompleteRateWorkoutViewModel)
    module.viewModelOf(::WorkoutCompleteUnlockedViewModel)
    module.viewModelOf(::WorkoutCompleteStreaksViewModel)
    module.viewModelOf(::WorkoutCompleteNextStepsViewModel)
    module.viewModelOf(::Workout30DayChallengesViewModel)
    module.viewModelOf(::Workout30DayChallengesWorkoutDetailsViewModel)
    module.viewModelOf(::FriendsCompareStatsViewModel)
    module.viewModelOf(::SevenClubInfoViewModel)
    module.viewModelOf(::OnboardingSevenClubInfoViewModel)
    module.viewModelOf(::UpgradeToAnnualViewModel)
    module.viewModelOf(::CustomAvatarViewModel)
    module.viewModelOf(::AccountCreateSharedViewModel)
    module.viewModelOf(::AccountCreateViewModel)
    module.viewModelOf(::FeedbackReviewViewModel)
    module.viewModelOf(::RetentionOfferViewModel)
    module.viewModelOf(::BillingIssueDialogViewModel)
    module.viewModelOf(::ScheduleWorkoutsDialogViewModel)
    // The import alias lets the ui.fragment.allWorkouts class share this file with the legacy
    // screens' AllWorkoutsViewModel, registered at the end. Koin keys definitions by class, so the
    // two names do not clash even though both classes are called AllWorkoutsViewModel.
    module.viewModelOf(::AllWorkoutsViewModelLegacy)
    module.viewModelOf(::GiftCardReceivedViewModel)
    module.viewModelOf(::GiftCardRedeemViewModel)
    module.viewModelOf(::GiftCardReceivedDialogViewModel)
    module.viewModelOf(::GiftCardCantRedeemDialogViewModel)
    module.viewModelOf(::FriendsViewModel)
    module.viewModelOf(::FriendsRequestsViewModel)
    module.viewModelOf(::FriendsOfOthersViewModel)
    module.viewModelOf(::ActivityMovedViewModel)
    module.viewModelOf(::CustomWorkoutsViewModel)
    module.viewModelOf(::InstructorDetailsViewModel)
    module.viewModelOf(::AllInstructorsViewModel)
    module.viewModelOf(::InstructorsViewModel)
    module.viewModelOf(::LeaguesViewModel)
    module.viewModelOf(::PlanTabViewModel)
    module.viewModelOf(::ProfileTabViewModel)
    module.viewModelOf(::ProfileLoggedOutViewModel)
    module.viewModelOf(::SettingsCircuitsViewModel)
    module.viewModelOf(::SettingsInstructorGenderViewModel)
    // WorkoutDetailsViewModelLegacy, from the workoutdetails.legacy subpackage, has its
    // constructor fully resolved from the container. That differs from WorkoutDetailsViewModel
    // below, which needs caller-supplied values.
    module.viewModelOf(::WorkoutDetailsViewModelLegacy)
    module.viewModelOf(::WorkoutTabViewModel)
    // The earlier workout page (both its fragments), on the current arena use cases.
    module.viewModelOf(::WorkoutPageViewModel)
    // Still a plain viewModelOf registration, so it needs no runtime parameters from the caller.
    module.viewModelOf(::WorkoutCategoryDetailsViewModel)
    // These three are registered with their own definition lambdas instead of viewModelOf
    module.viewModel { new(::OthersProfileViewModel) }
    // Built the same way as the entry above; any constructor parameter must already be defined in
    // a loaded module.
    module.viewModel { new(::FriendsCompareAchievementsViewModel) }
    // The lambda destructures the caller's parameter holder by position: the first value must be
    // the Int workout local id and the second the Referrer. For example, parametersOf(42,
    // referrer) builds WorkoutDetailsData(42, referrer). Passing fewer values or swapping their
    // order makes resolution fail at the request. The remaining six constructor arguments are
    // resolved with get() by their declared types, so changing that constructor means editing this
    // list by hand.
    module.viewModel { (workoutLocalId: Int, referrer: Referrer) ->
        WorkoutDetailsViewModel(WorkoutDetailsData(workoutLocalId, referrer), get(), get(), get(), get(), get(), get())
    }
    // Back to plain constructor-reference registrations; these need no caller parameters.
    module.viewModelOf(::QuickStarterViewModel)
    // This is the exercisedetails package class, not the legacy ExerciseDetailsViewModel
    // registered earlier; the names differ by one letter.
    module.viewModelOf(::ExercisesDetailsViewModel)
    // This is the legacy.ui.screens.allworkouts class, kept apart from the aliased
    // AllWorkoutsViewModelLegacy above by its package and therefore by its Koin type key.
    module.viewModelOf(::AllWorkoutsViewModel)
}
