/*
 * Hosts one container that shows one of many fragments, chosen by an InnerFragmentType plus
 * positional string arguments, and keeps them on a FragmentManager back stack. Callers use the
 * static startActivity overloads. Inside this activity they push the fragment directly through
 * setupInnerFragment. From anywhere else an Intent carries the type, the modal flag and the
 * arguments to onCreate, which makes the same push. mCurrentFragment, mCurrentFragmentType and
 * mCurrentFragmentTag track the top fragment, and back presses, toolbar home presses, permission
 * results and passed bundles are routed to it. Back and home handling walk the stack by tag and
 * finish the activity once it would empty; a verify-email link with no type extra is resolved in
 * onCreate.
 */
package com.zenveria.seven.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.R;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed;
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.fragment.AllWorkoutsFragment;
import com.zenveria.seven.ui.fragment.CalendarFragment;
import com.zenveria.seven.ui.fragment.CompletedChallengesFragment;
import com.zenveria.seven.ui.fragment.CustomWorkoutCommentsFragment;
import com.zenveria.seven.ui.fragment.Day1Day3OfferFragment;
import com.zenveria.seven.ui.fragment.DebugFragment;
import com.zenveria.seven.ui.fragment.DebugResourcesFragment;
import com.zenveria.seven.ui.fragment.DebugSoundsFragment;
import com.zenveria.seven.ui.fragment.DuelAFriendFragment;
import com.zenveria.seven.ui.fragment.DuelsFragment;
import com.zenveria.seven.legacy.ui.fragment.emailAuth.EmailAuthFragment;
import com.zenveria.seven.ui.fragment.FriendsAddFragment;
import com.zenveria.seven.ui.fragment.FriendsBlockedUsersFragment;
import com.zenveria.seven.ui.fragment.FriendsCompareAchievementsFragment;
import com.zenveria.seven.ui.fragment.FriendsCustomWorkoutsFragment;
import com.zenveria.seven.ui.fragment.FriendsDuelsFragment;
import com.zenveria.seven.ui.fragment.FriendsPendingRequestsFragment;
import com.zenveria.seven.ui.fragment.FriendsProfileFragment;
import com.zenveria.seven.ui.fragment.HeartsFragment;
import com.zenveria.seven.ui.fragment.InfoOverlayFragment;
import com.zenveria.seven.ui.fragment.MyProfileFragment;
import com.zenveria.seven.ui.fragment.OneOnOneChallengeWorkoutsFragment;
import com.zenveria.seven.ui.fragment.PlanEditFragment;
import com.zenveria.seven.ui.fragment.PolicyUpgradeFragment;
import com.zenveria.seven.ui.fragment.RateSevenFragment;
import com.zenveria.seven.ui.fragment.ReferralsFragment;
import com.zenveria.seven.ui.fragment.RetentionOfferFragment;
import com.zenveria.seven.ui.fragment.ScheduleWorkoutsFragment;
import com.zenveria.seven.ui.fragment.SentChallengeInvitesFragment;
import com.zenveria.seven.ui.fragment.SevenMonthChallengeInfoFragment;
import com.zenveria.seven.ui.fragment.SocialMediaModal;
import com.zenveria.seven.ui.fragment.StatisticsFragment;
import com.zenveria.seven.ui.fragment.StatsFragment;
import com.zenveria.seven.ui.fragment.VerifyCodeFragment;
import com.zenveria.seven.ui.fragment.WebviewFragment;
import com.zenveria.seven.ui.fragment.base.BaseFragment;
import com.zenveria.seven.ui.fragment.browsablebase.BrowsableBaseFragment;
import com.zenveria.seven.ui.screens.accountcreate.AccountCreateFragment;
import com.zenveria.seven.ui.screens.achievements.AchievementsFragment;
import com.zenveria.seven.ui.screens.addexercises.AddExercisesFragment;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutlist.AddExternalWorkoutListFragment;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.arenacompleted.ArenaCompletedFragment;
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment;
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostFragment;
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.legacy.ui.screens.customavatar.CustomAvatarFragment;
import com.zenveria.seven.ui.screens.customworkout.CustomWorkoutFragment;
import com.zenveria.seven.ui.screens.customworkouts.CustomWorkoutsFragment;
import com.zenveria.seven.legacy.ui.screens.exercisedetails.legacy.ExerciseDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.exerciseslist.ExercisesListFragment;
import com.zenveria.seven.ui.screens.favoritesworkouts.FavoritesWorkoutsFragment;
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsFragment;
import com.zenveria.seven.ui.screens.freetrial.FreeTrialFragment;
import com.zenveria.seven.ui.screens.freetrialsetreminders.FreeTrialSetRemindersFragment;
import com.zenveria.seven.legacy.ui.screens.friendscomparestats.FriendsCompareStatsFragment;
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment;
import com.zenveria.seven.legacy.ui.screens.giftcard.received.GiftCardReceivedFragment;
import com.zenveria.seven.ui.screens.giftcard.redeem.GiftCardRedeemFragment;
import com.zenveria.seven.ui.screens.instructordetails.InstructorDetailsFragment;
import com.zenveria.seven.ui.screens.instructors.InstructorsFragment;
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment;
import com.zenveria.seven.legacy.ui.screens.leaguestab.LeaguesFragment;
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment;
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment;
import com.zenveria.seven.ui.screens.plandetails.PlanDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.plansettings.PlanSettingsFragment;
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment;
import com.zenveria.seven.legacy.ui.screens.settings.SettingsFragment;
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeFragment;
import com.zenveria.seven.ui.screens.settingsaboutseven.SettingsAboutSevenFragment;
import com.zenveria.seven.legacy.ui.screens.settingsaccountedit.SettingsAccountEditFragment;
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.settingscircuits.SettingsCircuitsFragment;
import com.zenveria.seven.ui.screens.settingsinstructorgender.SettingsInstructorGenderFragment;
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment;
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsFragment;
import com.zenveria.seven.legacy.ui.screens.settingssocial.SettingsSocialFragment;
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment;
import com.zenveria.seven.legacy.ui.screens.sevenclubinfofragment.SevenClubInfoFragment;
import com.zenveria.seven.ui.screens.unlockedworkouts.UnlockedWorkoutsFragment;
import com.zenveria.seven.legacy.ui.screens.upgradetoannual.UpgradeToAnnualFragment;
import com.zenveria.seven.legacy.ui.screens.whatsnew.WhatsNewFragment;
import com.zenveria.seven.ui.screens.workout30daychallenges.Workout30DayChallengesFragment;
import com.zenveria.seven.legacy.ui.screens.workout30daychallengeworkoutdetails.Workout30DayChallengesWorkoutDetailsFragment;
import com.zenveria.seven.ui.screens.workoutcategorydetails.WorkoutCategoryDetailsFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompletenextsteps.WorkoutCompleteNextStepsFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompleteprogress.WorkoutCompleteProgressFragment;
import com.zenveria.seven.legacy.ui.screens.workoutcompleterateworkout.WorkoutCompleteRateWorkoutFragment;
import com.zenveria.seven.ui.screens.workoutcompletestreaks.WorkoutCompleteStreaksFragment;
import com.zenveria.seven.ui.screens.workoutcompleteunlocked.WorkoutCompleteUnlockedFragment;
import com.zenveria.seven.ui.screens.workoutdetails.WorkoutDetailsFragment;
import com.zenveria.seven.ui.viewmodels.Referrer;
import com.zenveria.seven.util.ChromeTabUtils;
import com.zenveria.seven.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Each fragment is added with its class simple name as both the fragment tag and the back stack
 * entry name. Back and home handling rely on this to find the fragment beneath the top one.
 */
public class WorkoutBrowsableActivity extends BaseActivity {

    /**
     * Log tag used when no fragment could be built for the requested type.
     */
    private static final String TAG = WorkoutBrowsableActivity.class.getSimpleName();

    /**
     * Intent extra keys written by startActivity and read back in onCreate: the type travels as
     * text, the modal flag as a boolean and the arguments as a String array.
     */
    private static final String FRAGMENT_TYPE_ARG = "com.zenveria.seven.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG";
    private static final String FRAGMENT_IS_MODAL_ARG = "com.zenveria.seven.ui.activity.WorkoutBrowsableActivity.FRAGMENT_IS_MODAL_ARG";
    private static final String FRAGMENT_ARGUMENTS_ARG = "com.zenveria.seven.ui.activity.WorkoutBrowsableActivity.FRAGMENT_ARGUMENTS_ARG";

    /**
     * Shared by every caller and instance. It is set when an Intent launch is issued and cleared
     * 500 ms later on the main looper, so a second launch from another screen within that window
     * is dropped.
     */
    private static boolean activityInstanceBlockActive = false;

    /**
     * Bundle handed in through setPassedInformationBundle; null until that method is called.
     */
    private Bundle passedInformationBundle;

    /**
     * Null until the first fragment is committed. setupInnerFragment uses that to skip fragment
     * animations for the first screen, whose entry is covered by the activity transition instead.
     */
    private String mCurrentFragmentTag = null;
    /**
     * Target of back presses, permission results and passed bundles. It is reset to null at the
     * start of every setupInnerFragment and reassigned when the back stack is walked.
     */
    private BrowsableBaseFragment mCurrentFragment = null;
    /**
     * Type of the last fragment that was actually built. It stays unchanged when a type's
     * arguments did not match and nothing was pushed; back presses do not change it either.
     */
    private InnerFragmentType mCurrentFragmentType = null;

    /**
     * Set from the intent in onCreate and used to choose the activity-level enter and exit
     * animations.
     */
    private boolean isFirstFragmentModal = false;

    private final static int MAX_BACK_STACK_SIZE = 10;

    /**
     * Returns true when the press is fully consumed or the activity is finishing, and false when
     * the caller should let the platform pop the top back stack entry.
     */
    private boolean handleBackPress() {
        // The visible fragment decides first; if it consumes the press, no sound plays and the
        // stack is left untouched.
        if (mCurrentFragment != null && mCurrentFragment.isValid()) {
            if (mCurrentFragment.shouldHandleBackPress()) {
                return true;
            }
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // The sound plays for every press that reaches the stack, including the one that finishes
        // the activity.
        SoundManager.getInstance().playNavigationBackSound();
        // With one entry left, popping would leave an empty container, so the whole activity
        // closes instead.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            finish();
            return true;
        } else if (fragmentManager.getBackStackEntryCount() > 1) {
            // The entry just below the top (index count - 2) will be visible once the platform
            // pops, so its fragment becomes current ahead of time. For example, with three entries
            // the tag of index 1 is looked up. The cast requires every entry to hold a
            // BrowsableBaseFragment.
            mCurrentFragment = (BrowsableBaseFragment) fragmentManager.findFragmentByTag(fragmentManager.
                    getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).
                    getName());
        }
        // An empty stack also lands here and leaves the default back handling to act.
        return false;
    }



    /**
     * Builds the fragment for fragmentType from positional string arguments, then pushes it into
     * R.id.activity_root_view. Most cases check the argument count they support; an unexpected
     * count leaves mCurrentFragment null, skips the push and logs an error. Numeric and enum
     * values are parsed here, so a malformed value throws out of this method from the parse call.
     */
    private void setupInnerFragment(InnerFragmentType fragmentType, boolean isModal, boolean consumeLastFragment, String... arguments) {
        // Any open bottom sheet is closed before the container changes.
        dismissBottomSheet();

        // Cleared first so the null check after the switch reflects only this call's outcome.
        mCurrentFragment = null;

        switch (fragmentType) {
            case ABOUT_PERIGEE:
                if (arguments.length == 1) {
                    mCurrentFragment = SettingsAboutPerigeeFragment.newInstance(arguments[0]);
                }
                break;
            case INFO_OVERLAY:
                if (arguments.length == 2) {
                    mCurrentFragment = InfoOverlayFragment.newInstance(arguments[0], arguments[1]);
                }
                break;
            case ABOUT_SEVEN:
                mCurrentFragment = new SettingsAboutSevenFragment();
                break;
            case ACCOUNT_CREATE:
                if (arguments.length == 1) {
                    mCurrentFragment = AccountCreateFragment.newInstance(arguments[0]);
                }
                break;
            case ACHIEVEMENTS:
                mCurrentFragment = new AchievementsFragment();
                break;
            case ACTIVITY_REACTIONS:
                if (arguments.length == 1){
                    mCurrentFragment = FriendsFollowingFollowersFragment.newInstanceForActivityReactions(Long.parseLong(arguments[0]));
                }
                break;
            case ADD_FRIENDS:
                mCurrentFragment = new FriendsAddFragment();
                break;
            case ADD_OTHER_WORKOUT:
                if (arguments.length == 1) {
                    // Slot 0 must be the name of a Referrer constant; valueOf throws for any other
                    // text.
                    mCurrentFragment = AddExternalWorkoutListFragment.newInstance(Referrer.valueOf(arguments[0]));
                }
                break;
            case ADD_OTHER_WORKOUT_DETAILS:
                // Three slots hold the activity name, an optional custom value and the referrer
                // name. A null middle slot selects newInstance; for example (name, null, ref)
                // skips the custom value, while a non-null middle slot goes to newInstanceCustom.
                if (arguments.length == 3) {
                    if (arguments[1] == null) {
                        mCurrentFragment = AddExternalWorkoutDetailsFragment.newInstance(ROActivity.valueOf(arguments[0]), Referrer.valueOf(arguments[2]));
                    } else {
                        mCurrentFragment = AddExternalWorkoutDetailsFragment.newInstanceCustom(ROActivity.valueOf(arguments[0]), arguments[1], Referrer.valueOf(arguments[2]));
                    }
                }
                break;
            case ARENA:
                // No count check here: slot 0 is parsed as a long id and slot 1 must name an
                // ArenaViewed.Referer constant.
                mCurrentFragment = ArenaFragment.newInstance(Long.parseLong(arguments[0]), ArenaViewed.Referer.valueOf(arguments[1]));
                break;
            case ARENA_WAITING:
                mCurrentFragment = ArenaWaitingFragment.newInstance(Long.parseLong(arguments[0]));
                break;
            case ARENA_COMPLETED:
                mCurrentFragment = ArenaCompletedFragment.newInstance(Long.parseLong(arguments[0]));
                break;
            case ARENA_LOBBY:
                // Two slots add a second id read with Long.valueOf; a single slot uses the one-id
                // factory.
                if (arguments.length == 2) {
                    mCurrentFragment = ArenaLobbyFragment.newInstance(Long.parseLong(arguments[0]), Long.valueOf(arguments[1]));
                } else if (arguments.length == 1) {
                    mCurrentFragment = ArenaLobbyFragment.newInstance(Long.parseLong(arguments[0]));
                }
                break;
            case ARENA_LOST:
                // Three slots parse two ints and a boolean, while two slots parse a long and a
                // boolean, so the count alone decides both the factory and the numeric type.
                if (arguments.length == 3) {
                    mCurrentFragment = ArenaLostFragment.newInstance(Integer.parseInt(arguments[0]), Integer.parseInt(arguments[1]), Boolean.parseBoolean(arguments[2]));
                } else if (arguments.length == 2) {
                    mCurrentFragment = ArenaLostFragment.newInstance(Long.parseLong(arguments[0]), Boolean.parseBoolean(arguments[1]));
                }
                break;
            case ARENA_CONTESTANTS:
                // Four slots pass the id plus three boolean flags. Any other count uses only the
                // id, so at least one argument is needed.
                if (arguments.length == 4) {
                    mCurrentFragment = FriendsFollowingFollowersFragment.newInstanceForArenaContestants(Long.parseLong(arguments[0]),
                            Boolean.parseBoolean(arguments[1]), Boolean.parseBoolean(arguments[2]), Boolean.parseBoolean(arguments[3]));
                } else {
                    mCurrentFragment = FriendsFollowingFollowersFragment.newInstanceForArenaContestants(Long.parseLong(arguments[0]));
                }
                break;
            case BLOCKED_USERS:
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsBlockedUsersFragment.newInstance(arguments[0]);
                }
                break;
            case CALENDAR:
                // True only when exactly one argument is given and it parses as true.
                // Boolean.parseBoolean ignores case, so "TRUE" works; zero arguments or any other
                // text give false.
                mCurrentFragment = CalendarFragment.newInstance(arguments.length == 1 && Boolean.parseBoolean(arguments[0]));
                break;
            case CATEGORY_INFO:
                // With two slots the caller's referrer text is used. With one slot, the value of
                // WORKOUTS_CATEGORY_LIST is passed as the referrer.
                if (arguments.length == 2) {
                    mCurrentFragment = WorkoutCategoryDetailsFragment.newInstance(Integer.parseInt(arguments[0]), arguments[1]);
                } else if (arguments.length == 1) {
                    mCurrentFragment = WorkoutCategoryDetailsFragment.newInstance(Integer.parseInt(arguments[0]), Referrer.WORKOUTS_CATEGORY_LIST.getValue());
                }
                break;
            case CHALLENGE_1V1_WORKOUTS:
                if (arguments.length == 2) {
                    mCurrentFragment = OneOnOneChallengeWorkoutsFragment.newInstance(Integer.parseInt(arguments[0]), Boolean.parseBoolean(arguments[1]));
                }
                break;
            case CHALLENGE_A_FRIEND:
                mCurrentFragment = new DuelAFriendFragment();
                break;
            case CHALLENGES_DAY:
                // Six slots in fixed order: a string, four integers, then a string.
                if (arguments.length == 6) {
                    mCurrentFragment = Workout30DayChallengesFragment.newInstance(arguments[0],
                            Integer.parseInt(arguments[1]),
                            Integer.parseInt(arguments[2]),
                            Integer.parseInt(arguments[3]),
                            Integer.parseInt(arguments[4]),
                            arguments[5]
                    );
                }
                break;
            case CHALLENGES_EXERCISES:
                if (arguments.length == 5) {
                    // Five slots: a string followed by four integers.
                    mCurrentFragment = Workout30DayChallengesWorkoutDetailsFragment.newInstance(arguments[0], Integer.parseInt(arguments[1]),
                            Integer.parseInt(arguments[2]), Integer.parseInt(arguments[3]), Integer.parseInt(arguments[4]));
                }
                break;
            case COMMENT_REACTIONS:
                if (arguments.length == 0) {
                    break;
                }
                break;
            case COMPARE_ACHIEVEMENTS:
                if (arguments.length == 2) {
                    mCurrentFragment = FriendsCompareAchievementsFragment.newInstance(arguments[0], arguments[1]);
                }
                break;
            case CUSTOM_ADD_EXERCISES:
                // A single argument sets the flag; any other count, including none, gives false.
                if (arguments.length == 1) {
                    mCurrentFragment = AddExercisesFragment.newInstance(Boolean.parseBoolean(arguments[0]));
                } else {
                    mCurrentFragment = AddExercisesFragment.newInstance(false);
                }
                break;
            case COMPARE_STATS:
                if (arguments.length == 2) {
                    mCurrentFragment = FriendsCompareStatsFragment.newInstance(arguments[0], arguments[1]);
                }
                break;
            case COMPLETED_CHALLENGES:
                mCurrentFragment = new CompletedChallengesFragment();
                break;
            case CUSTOM_WORKOUT:
                // One slot gives the id only. Two slots add a flag parsed with Boolean.valueOf,
                // which yields false for null or for any text other than true.
                if (arguments.length == 1) {
                    mCurrentFragment = CustomWorkoutFragment.newInstance(Long.valueOf(arguments[0]));
                } else if (arguments.length == 2) {
                    mCurrentFragment = CustomWorkoutFragment.newInstance(Long.valueOf(arguments[0]), Boolean.valueOf(arguments[1]));
                }
                break;
            case CUSTOM_WORKOUT_FOLLOWERS:
                if (arguments.length == 2) {
                    mCurrentFragment = FriendsFollowingFollowersFragment
                            .newInstanceForCustomWorkoutFollowers(Long.parseLong(arguments[0]), arguments[1]);
                }
                break;
            case CUSTOM_AVATAR:
                mCurrentFragment = CustomAvatarFragment.newInstance();
                break;
            case DUELS:
                mCurrentFragment = new DuelsFragment();
                break;
            case EMAIL_AUTH:
                // This case also accepts a null array, which is what onCreate passes when the
                // intent has no argument extra. In that case the literal 2 and the value of
                // Referrer.NONE are used.
                if (arguments == null) {
                    mCurrentFragment = EmailAuthFragment.newInstance(2, Referrer.NONE.getValue());
                } else if (arguments.length == 2) {
                    mCurrentFragment = EmailAuthFragment
                            .newInstance(Integer.valueOf(arguments[0]), arguments[1]);
                } else if (arguments.length == 3) {
                    mCurrentFragment = EmailAuthFragment
                            .newInstance(Integer.valueOf(arguments[0]), arguments[1], arguments[2]);
                }
                break;
            case DEBUG:
                mCurrentFragment = new DebugFragment();
                break;
            case DEBUG_SOUNDS:
                mCurrentFragment = new DebugSoundsFragment();
                break;
            case DEBUG_RESOURCES:
                mCurrentFragment = new DebugResourcesFragment();
                break;
            // The debug entries reuse the workout-complete screens, each passing true as its last
            // flag; the progress screen also gets -1 in its middle slot.
            case DEBUG_WORKOUT_COMPLETE_RATE_WORKOUT:
                if (arguments.length == 1) {
                    mCurrentFragment = WorkoutCompleteRateWorkoutFragment.newInstance(Integer.parseInt(arguments[0]), true);
                }
                break;
            case DEBUG_WORKOUT_COMPLETE_PROGRESS:
                if (arguments.length == 1) {
                    mCurrentFragment = WorkoutCompleteProgressFragment.newInstance(Integer.parseInt(arguments[0]), -1, true);
                }
                break;
            case DEBUG_WORKOUT_COMPLETE_ACHIEVEMENT:
                if (arguments.length == 1) {
                    mCurrentFragment = WorkoutCompleteUnlockedFragment.newInstance(Integer.parseInt(arguments[0]), WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.ACHIEVEMENT, true);
                }
                break;
            case DEBUG_WORKOUT_COMPLETE_INSTRUCTOR:
                if (arguments.length == 1) {
                    mCurrentFragment = WorkoutCompleteUnlockedFragment.newInstance(Integer.parseInt(arguments[0]), WorkoutCompleteUnlockedFragment.WorkoutCompleteUnlockedType.INSTRUCTOR, true);
                }
                break;
            case DEBUG_WORKOUT_COMPLETE_STREAKS:
                mCurrentFragment = WorkoutCompleteStreaksFragment.newInstance(true);
                break;
            case DEBUG_WORKOUT_COMPLETE_NEXT_STEPS:
                mCurrentFragment = WorkoutCompleteNextStepsFragment.newInstance(true);
                break;
            case DEBUG_WORKOUT_COMPLETE_RATE_SEVEN:
                mCurrentFragment = new RateSevenFragment();
                break;
            case DEBUG_WORKOUT_COMPLETE_SCHEDULE_WORKOUTS:
                mCurrentFragment = new ScheduleWorkoutsFragment();
                break;
            case DEBUG_WORKOUT_COMPLETE_POST_WORKOUT:
                // Two integers are read with no count check, so at least two arguments are
                // required.
                mCurrentFragment = WorkoutCompleteLiveSessionFragment.newInstance(Integer.parseInt(arguments[0]), Integer.parseInt(arguments[1]));
                break;
            case EXERCISE_DETAILS:
                // Slot 0 is a JSON array of exercise ids; for example "[12,40]" becomes a list
                // holding 12 and 40. Slot 1 is an int and slot 2 must be non-null, or nothing is
                // pushed.
                if (arguments.length == 3) {
                    Gson gson = new Gson();

                    // The TypeToken keeps the generic element type at runtime so Gson yields
                    // Integer elements. For a Collection target Gson builds an ArrayList, which
                    // the assignment below relies on.
                    Type intListType =
                            new TypeToken<Collection<Integer>>() {}.getType();

                    ArrayList<Integer> exerciseIDs = gson.fromJson(arguments[0], intListType);

                    if (arguments[2] != null)
                        mCurrentFragment = ExerciseDetailsFragment.newInstance(exerciseIDs, Integer.parseInt(arguments[1]), arguments[2]);
                }
                break;
            case EXERCISES_LIST:
                // A null first slot becomes -1; otherwise it is parsed as an int.
                mCurrentFragment = ExercisesListFragment.newInstance(arguments[0] != null ? Integer.parseInt(arguments[0]) : -1);
                break;
            case FAVORITES:
                mCurrentFragment = FavoritesWorkoutsFragment.newInstance();
                break;
            case ALL_WORKOUTS:
                if (arguments.length == 2) {
                    // Slot 0 is a boolean flag; slot 1 is an identifier that fromIdentifier maps
                    // to a state.
                    mCurrentFragment = AllWorkoutsFragment.Companion.newInstance(Boolean.parseBoolean(arguments[0]), AllWorkoutsFragment.AllWorkoutsFragmentState.Companion.fromIdentifier(arguments[1]));
                }
                break;
            case UNLOCKED_WORKOUTS:
                mCurrentFragment = new UnlockedWorkoutsFragment();
                break;
            case FEED_DETAIL:
                if (arguments.length == 3) {
                    // The feed item is given by the string in slot 0. The three numeric parameters
                    // receive 0L and the next string receives empty text; slot 1 is parsed as a
                    // boolean and slot 2 goes last.
                    mCurrentFragment = FeedDetailsFragment.newInstance(arguments[0],
                            0L, 0L, 0L, "", Boolean.parseBoolean(arguments[1]), arguments[2]);
                }
                break;
            case FEED_DETAIL_BY_ID:
                // Two slots mean a long id then a string; three slots mean two longs then a
                // string. The leading string parameter is empty in both forms.
                if (arguments.length == 2) {
                    mCurrentFragment = FeedDetailsFragment.newInstance("",
                            Long.parseLong(arguments[0]), 0L, 0L, "", false, arguments[1]);
                } else if (arguments.length == 3) {
                    mCurrentFragment = FeedDetailsFragment.newInstance("",
                            Long.parseLong(arguments[0]), Long.parseLong(arguments[1]), 0L, "", false, arguments[2]);
                }
                break;
            case FEED_DETAIL_FOR_RESOURCE:
                if (arguments.length == 3) {
                    // Slot 0 is parsed twice and fills both the second and the fourth numeric
                    // parameters. String.valueOf turns a null slot 1 into the text "null".
                    mCurrentFragment = FeedDetailsFragment.newInstance("",
                            Long.parseLong(arguments[0]), 0L, Long.parseLong(arguments[0]), String.valueOf(arguments[1]), false, arguments[2]);
                }
                break;
            case FRIENDS_CUSTOM_WORKOUTS:
                // Two slots select the factory for existing data; one slot selects the factory for
                // new data.
                if (arguments.length == 2) {
                    mCurrentFragment = FriendsCustomWorkoutsFragment.newInstanceForExistingData(arguments[0], arguments[1]);
                } else if (arguments.length == 1) {
                    mCurrentFragment = FriendsCustomWorkoutsFragment.newInstanceForNewData(arguments[0]);
                }
                break;
            case FRIENDS_DUELS:
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsDuelsFragment.newInstance(arguments[0]);
                }
                break;
            case FOLLOWERS:
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsFollowingFollowersFragment.newInstanceForFollowers(arguments[0]);
                }
                break;
            case FOLLOWING:
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsFollowingFollowersFragment.newInstanceForFollowing(arguments[0]);
                }
                break;
            case LEAGUE:
                mCurrentFragment = new LeaguesFragment();
                break;
            case LEAGUE_LOBBY:
                mCurrentFragment = LeaguesLobbyFragment.newInstance(Long.parseLong(arguments[0]));
                break;
            case HEARTS:
                mCurrentFragment = new HeartsFragment();
                break;
            case INSTRUCTOR_DETAILS:
                if (arguments.length == 1) {
                    mCurrentFragment = InstructorDetailsFragment.newInstance(Integer.parseInt(arguments[0]));
                }
                break;
            case INSTRUCTOR_LIST_SELECT:
                if (arguments.length == 1) {
                    mCurrentFragment = InstructorsFragment.newInstance(Integer.parseInt(arguments[0]));
                }
                break;
            case LIVE_SESSION_PARTICIPANTS:
                // Slot 1 is an ordinal: "0" selects the first RequestGetLiveSessionProfiles.State
                // constant, and a value outside values() throws ArrayIndexOutOfBoundsException.
                mCurrentFragment = FriendsFollowingFollowersFragment
                        .newInstanceForLiveSessionParticipants(Integer.parseInt(arguments[0]), RequestGetLiveSessionProfiles.State.values()[Integer.parseInt(arguments[1])]);
                break;
            case NOTIFICATIONS:
                if (arguments.length == 0) {
                    mCurrentFragment = NotificationsFragment.newInstance();
                } else if (arguments.length == 1) {
                    mCurrentFragment = NotificationsFragment.newInstance(arguments[0]);
                }
                break;
            case MY_CUSTOM_WORKOUT:
                // The slot order differs between the two forms. With three arguments the boolean
                // comes from slot 2 but is passed before the string from slot 1; with two
                // arguments the boolean is false.
                if (arguments.length == 2) {
                    mCurrentFragment = CustomWorkoutFragment.newInstance(Integer.parseInt(arguments[0]), false, arguments[1]);
                } else if (arguments.length == 3) {
                    mCurrentFragment = CustomWorkoutFragment.newInstance(Integer.parseInt(arguments[0]), Boolean.parseBoolean(arguments[2]), arguments[1]);
                }
                break;
            case MY_CUSTOM_WORKOUT_COMMENTS:
                if (arguments.length == 1) {
                    mCurrentFragment = CustomWorkoutCommentsFragment.newInstance(Long.parseLong(arguments[0]));
                }
                break;
            case MY_CUSTOM_WORKOUTS:
                mCurrentFragment = new CustomWorkoutsFragment();
                break;
            case LIVE_SESSION_WAITING_ROOM:
                // Both values are read without a count check, and the referrer passed is
                // WORKOUT_ROOT in every case.
                mCurrentFragment = LiveSessionWaitingRoomFragment
                        .newInstance(Long.parseLong(arguments[0]), Integer.parseInt(arguments[1]), Referrer.WORKOUT_ROOT);
                break;
            case PENDING_REQUESTS_FROM_ME:
                if (arguments.length == 1) {
                    // The two pending-request cases differ only in the integer handed to the same
                    // factory.
                    mCurrentFragment = FriendsPendingRequestsFragment.newInstance(1, arguments[0]);
                }
                break;
            case PENDING_REQUESTS_FROM_OTHERS:
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsPendingRequestsFragment.newInstance(2, arguments[0]);
                }
                break;
            case PROFILE:
                // PROFILE puts its argument in the first string parameter and PROFILE_BY_ID puts
                // it in the second, leaving the other empty. A second argument replaces the NONE
                // referrer.
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsProfileFragment.newInstance(arguments[0], "", Referrer.NONE.getValue());
                } else if (arguments.length == 2) {
                    mCurrentFragment = FriendsProfileFragment.newInstance(arguments[0], "", arguments[1]);
                }
                break;
            case MY_PROFILE:
                mCurrentFragment = MyProfileFragment.newInstance(true);
                break;
            case PROFILE_BY_ID:
                if (arguments.length == 1) {
                    mCurrentFragment = FriendsProfileFragment.newInstance("", arguments[0], Referrer.NONE.getValue());
                } else if (arguments.length == 2) {
                    mCurrentFragment = FriendsProfileFragment.newInstance("", arguments[0], arguments[1]);
                }
                break;
            case REFERRALS:
                mCurrentFragment = new ReferralsFragment();
                break;
            case RETENTION_OFFER:
                mCurrentFragment = new RetentionOfferFragment();
                break;
            case SENT_CHALLENGE_INVITES:
                mCurrentFragment = new SentChallengeInvitesFragment();
                break;
            case SETTINGS_MAIN:
                mCurrentFragment = new SettingsFragment();
                break;
            case SETTINGS_SOUNDS:
                mCurrentFragment = new SettingsSoundsFragment();
                break;
            case SETTINGS_CIRCUITS:
                mCurrentFragment = new SettingsCircuitsFragment();
                break;
            case SETTINGS_NOTIFICATIONS:
                mCurrentFragment = new SettingsNotificationsFragment();
                break;
            case SETTINGS_SOCIAL:
                mCurrentFragment = new SettingsSocialFragment();
                break;
            case SETTINGS_EDIT_PROFILE:
                mCurrentFragment = new SettingsAccountEditFragment();
                break;
            case SETTINGS_INTERVALS:
                mCurrentFragment = new SettingsIntervalFragment();
                break;
            case SETTINGS_INSTRUCTOR_GENDERS:
                mCurrentFragment = new SettingsInstructorGenderFragment();
                break;
            case SETTINGS_GOOGLE_FIT:
                if(arguments.length == 1) {
                    mCurrentFragment = SettingsBodyDetailsFragment.newInstance(arguments[0]);
                }
                break;
            case SEVEN_CLUB_INFO:
                if (arguments.length == 2 ) {
                    mCurrentFragment = SevenClubInfoFragment.newInstance(arguments[0],
                            Integer.parseInt(arguments[1]));
                }
                break;
            case SEVEN_CLUB_INFO_UPGRADE_TO_ANNUAL:
                if (arguments.length == 1) {
                    mCurrentFragment = UpgradeToAnnualFragment.newInstance(arguments[0]);
                }

                break;
            case SEVEN_CLUB_FREE_TRIAL:
                // Arguments beyond the first are ignored here, unlike the exact-count checks used
                // elsewhere.
                if(arguments.length >=1){
                    mCurrentFragment = FreeTrialFragment.newInstance(arguments[0]);
                }
                break;
            case SEVEN_CLUB_FREE_TRIAL_SET_REMINDER:
                if (arguments.length >= 1){
                    mCurrentFragment = FreeTrialSetRemindersFragment.newInstance(arguments[0]);
                }
                break;
            case SEVEN_CLUB_D1_D3_OFFER:
                mCurrentFragment = new Day1Day3OfferFragment();
                break;
            case SEVEN_MONTH_CHALLENGE_INFO:
                if (arguments.length == 2 ) {
                    mCurrentFragment = SevenMonthChallengeInfoFragment.newInstance(arguments[0], arguments[1]);
                }
                break;
            case SOCIAL_MODAL:
                mCurrentFragment = new SocialMediaModal();
                break;
            case POLICY_UPGRADE:
                mCurrentFragment = new PolicyUpgradeFragment();
                break;
            case PLAN_DETAILS:
                mCurrentFragment = PlanDetailsFragment.newInstance();
                break;
            case PLAN_EDIT:
                mCurrentFragment = new PlanEditFragment();
                break;
            case PLAN_SETTINGS:
                mCurrentFragment = PlanSettingsFragment.newInstance();
                break;
            case SELECT_PLAN:
                mCurrentFragment = SelectPlanFragment.newInstance();
                break;
            case PROFILE_STATS:
                mCurrentFragment = new StatsFragment();
                break;
            case STATISTICS:
                mCurrentFragment = new StatisticsFragment();
                break;
            case VERIFY_CODE:
                if (arguments.length == 2) {
                    // Slot 1 is parsed as an integer; the deep-link path in onCreate sends "1"
                    // there.
                    mCurrentFragment = VerifyCodeFragment.newInstance(arguments[0], Integer.valueOf(arguments[1]));
                } else if (arguments.length == 3) {
                    mCurrentFragment = VerifyCodeFragment.newInstance(arguments[0], Integer.valueOf(arguments[1]), arguments[2]);
                }
                break;
            case WEBVIEW:
                // One slot goes through WebviewFragment.open with this activity. Two slots are a
                // URL followed by a second string.
                if (arguments.length == 1) {
                    mCurrentFragment = WebviewFragment.open(this, arguments[0]);
                } else if (arguments.length == 2) {
                    if (arguments[0].contains("zendesk")) {  // all zendesk content will be opened in chrome custom tab
                        // This branch opens an external tab through ChromeTabUtils and leaves
                        // mCurrentFragment null, so the error log below runs and no fragment is
                        // pushed.
                        ChromeTabUtils.openChromePage(this, arguments[0]);
                    } else {
                        mCurrentFragment = WebviewFragment.openUrl(arguments[0], arguments[1]);
                    }
                }
                break;
            case WHATS_NEW:
                mCurrentFragment =  new WhatsNewFragment();
                break;
            case WORKOUT_DETAILS:
                // Six nullable slots: null numeric slots become -1, slot 2 is passed unchanged and
                // slot 5 is parsed as a long.
                if (arguments.length == 6) {
                    mCurrentFragment = WorkoutDetailsFragment.newInstance(
                            arguments[0] != null ? Integer.parseInt(arguments[0]) : -1,
                            arguments[1] != null ? Integer.parseInt(arguments[1]) : -1,
                            arguments[2],
                            arguments[3] != null ? Integer.parseInt(arguments[3]) : -1,
                            arguments[4] != null ? Integer.parseInt(arguments[4]) : -1,
                            arguments[5] != null ? Long.parseLong(arguments[5]) : -1);
                }
                break;
            case GIFT_CARD_RECEIVED:
                mCurrentFragment = GiftCardReceivedFragment.Companion.newInstance();
                break;
            case GIFT_CARD_REDEEM:
                // Stays null when there is no argument or the first one is null, so the redeem
                // screen opens without a code.
                String giftCodeExtract = null;
                if(arguments.length>0) {
                    if(arguments[0] != null) {
                        giftCodeExtract = arguments[0];
                    }
                }
                mCurrentFragment = GiftCardRedeemFragment.Companion.newInstance(giftCodeExtract);
                break;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The type is recorded and the transaction built only when a fragment was produced.
        if (mCurrentFragment != null) {
            mCurrentFragmentType = fragmentType;
            mCurrentFragment.setIsModal(isModal);
            // The Z order equals the new stack depth. For example, with two entries already
            // present the new fragment gets 3, so a later screen draws above earlier ones while it
            // animates.
            mCurrentFragment.setTranslationZ(fragmentManager.getBackStackEntryCount() + 1);
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // Modal screens slide up from the bottom and others come in from the right. The
            // stay_put pair keeps the underlying screen still both on entry and on pop.
            if (mCurrentFragmentTag != null) {
                if (mCurrentFragment.isModal()) {
                    ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.stay_put, R.anim.stay_put, R.anim.exit_to_bottom);
                } else {
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.stay_put, R.anim.stay_put, R.anim.exit_to_right);
                }
            }
            // Two instances of the same class share a tag, because the class simple name serves as
            // the tag.
            mCurrentFragmentTag = mCurrentFragment.getClass().getSimpleName();


            // Replaces the top entry instead of stacking on it. popBackStack is queued before this
            // transaction commits, so the pop applies first; it is skipped on an empty stack.
            if (consumeLastFragment && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }

            ft.addToBackStack(mCurrentFragmentTag);
            ft.replace(R.id.activity_root_view, mCurrentFragment, mCurrentFragmentTag);
            // Lets the commit go through even after state has been saved, at the cost that this
            // transaction may be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        } else {
            Log.e(TAG, "Inner startFragment is null. Did you provide expected arguments?");
        }
    }

    /**
     * From inside this activity the fragment is pushed in place, and both resultCode and the
     * activity transition are ignored. From any other context a new activity is launched, subject
     * to the 500 ms launch block. A resultCode other than -1 becomes the request code of
     * startActivityForResult, which requires the context to be an Activity.
     */
    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean isModal, int resultCode, boolean consumeLastFragment, @Nullable String... arguments) {
        if (context instanceof WorkoutBrowsableActivity) {
            ((WorkoutBrowsableActivity) context).setupInnerFragment(fragmentType, isModal, consumeLastFragment, arguments);
        } else {
            if (!activityInstanceBlockActive) {
                activityInstanceBlockActive = true;
                // The block is released on the main looper no matter which thread called.
                new Handler(Looper.getMainLooper()).postDelayed(() -> activityInstanceBlockActive = false, 500);
                Intent intent = new Intent(context, WorkoutBrowsableActivity.class);
                // onCreate turns this text back into a type with valueOf, so it must equal a
                // constant name.
                intent.putExtra(FRAGMENT_TYPE_ARG, fragmentType.toString());
                intent.putExtra(FRAGMENT_IS_MODAL_ARG, isModal);

                // A null array is left out of the intent, so onCreate then reads null from
                // getStringArrayExtra.
                if (arguments != null)
                    intent.putExtra(FRAGMENT_ARGUMENTS_ARG, arguments);

                if (resultCode != -1) {
                    ((Activity) context).startActivityForResult(intent, resultCode);
                } else {
                    context.startActivity(intent);
                }

                // The caller's transition is overridden to match how the first screen enters: from
                // the bottom when modal, from the right otherwise.
                if (context instanceof BaseActivity) {
                    if (isModal) {
                        ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_bottom,
                                R.anim.exit_to_bottom);
                    } else {
                        ((BaseActivity) context).overridePendingTransition(R.anim.enter_from_right,
                                R.anim.exit_to_right);
                    }
                }
            }

        }
    }

    /**
     * Same as the full form, without replacing the top entry.
     */
    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean isModal, int resultCode, @Nullable String... arguments) {
        startActivity(context, fragmentType, isModal, resultCode, false, arguments);
    }

    /**
     * Plain launch: resultCode -1 selects startActivity rather than the for-result form.
     */
    public static void startActivity(Context context, InnerFragmentType fragmentType, boolean isModal, @Nullable String... arguments) {
        startActivity(context, fragmentType, isModal, -1, false, arguments);
    }

    /**
     * Non-modal plain launch.
     */
    public static void startActivity(Context context, InnerFragmentType fragmentType, @Nullable String... arguments) {
        startActivity(context,fragmentType, false, arguments);
    }

    /**
     * Non-modal launch that reports back to the caller, with resultCode used as the request code.
     */
    public static void startActivityForResult(Context context, InnerFragmentType fragmentType, int resultCode, @Nullable String... arguments) {
        startActivity(context, fragmentType, false, resultCode, false, arguments);
    }

    /**
     * Null before the first successful push.
     */
    public InnerFragmentType getCurrentFragmentType() {
        return mCurrentFragmentType;
    }

    /**
     * Returns the bundle last given to setPassedInformationBundle.
     */
    public Bundle getPassedInformationBundle() {
        return passedInformationBundle;
    }

    /**
     * The enter and exit animations are chosen by how the first fragment was opened; the exit pair
     * below mirrors this one.
     */
    @Override
    public int getPendingTransitionEnter() {
        return isFirstFragmentModal ? R.anim.enter_from_bottom : R.anim.enter_from_right;
    }

    @Override
    public int getPendingTransitionExit() {
        return isFirstFragmentModal ? R.anim.exit_to_bottom : R.anim.exit_to_right;
    }

    /**
     * With no arguments the press is not treated as a toolbar press, so it falls through to
     * onBackPressed.
     */
    public boolean handleHomePress() {
        return handleHomePress(false, false);
    }

    public boolean handleHomePress(boolean isToolbarHomePress) {
        return handleHomePress(isToolbarHomePress, false);
    }

    /**
     * A toolbar home press unwinds this activity. A modal top fragment is simply backed out of;
     * otherwise the stack is walked from the top, popping entries until a fragment whose
     * isHomePressHook is true stops the walk. Setting skipHooksAndStackPop ignores both the modal
     * shortcut and the hooks, so every entry is popped. Every path returns true.
     */
    public boolean handleHomePress(boolean isToolbarHomePress, boolean skipHooksAndStackPop) {
        if (isToolbarHomePress) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            if (mCurrentFragment != null && !skipHooksAndStackPop && mCurrentFragment.isModal()) {
                onBackPressed();

                return true;
            }

            // The current fragment can still consume the press even when it is not modal.
            if (mCurrentFragment != null && mCurrentFragment.isValid()) {
                if (mCurrentFragment.shouldHandleBackPress()) {
                    return true;
                }
            }

            int count = fragmentManager.getBackStackEntryCount();

            // popBackStack only queues the pop, so getBackStackEntryAt(i) still sees the original
            // entries throughout the walk.
            for (int i = count - 1; i >= 0; i--) {
                BrowsableBaseFragment fragment;

                fragment = (BrowsableBaseFragment) fragmentManager.findFragmentByTag(
                        fragmentManager.getBackStackEntryAt(i).getName());

                // A hook fragment becomes current and ends the walk without finishing, so it and
                // the entries below it stay in place.
                if (fragment != null && !skipHooksAndStackPop && fragment.isHomePressHook()) {
                    mCurrentFragment = fragment;
                    return true;
                } else {
                    fragmentManager.popBackStack();
                }
            }

            // Reached when no hook stopped the walk. If the count reads below one, MainActivity is
            // started before this activity finishes.
            if (fragmentManager.getBackStackEntryCount() < 1) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }


            finish();
        } else {
            // A non-toolbar call behaves exactly like a back press.
            onBackPressed();
        }


        return true;
    }

    /**
     * A child activity that finished because of a home press sends the flag back here. The home
     * press then repeats in this activity, so a chain of stacked activities unwinds one after
     * another. Other results go only to a valid bottom sheet, not to the current fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("BaseActivity.ARG_HOME_PRESSED", false)) {
            handleHomePress(true);
        } else if (getBottomSheet() != null && getBottomSheet().isValid()) {
            getBottomSheet().passedActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When handleBackPress returns false, the platform pops the top entry.
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation bar color is set only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.toolbar));
        }

        setContentView(R.layout.activity_browsable);
        setupBottomNavigationThemeLight();

        // Runs only on first creation. After recreation the FragmentManager restores the back
        // stack, and pushing again would duplicate the screen.
        if (getIntent() != null && savedInstanceState == null) {
            String fragmentTypeString = getIntent().getStringExtra(FRAGMENT_TYPE_ARG);

            // A missing type extra means the activity was opened another way, such as through a
            // link. Such openings fall back to email authentication unless the link path is
            // /verify-email.
            if (fragmentTypeString == null){
                if(getIntent().getData() != null && getIntent().getData().getPath().equals("/verify-email")){
                    AppPreferences appPreferences = AppPreferences.getInstance(this);

                    // A logged-in user is sent on with a toolbar home press. With nothing on the
                    // stack, that starts MainActivity and finishes this activity.
                    if(appPreferences.isUserLoggedInToApi()){
                        handleHomePress(true);
                        return;

                    } else {
                        String verificationCode = getIntent().getData().getQueryParameter("code");
                        String email = getIntent().getData().getQueryParameter("email");

                        // Both query parameters are needed to go straight to code entry. If either
                        // is missing the email screen opens instead, and since a link intent
                        // carries no argument extra, EMAIL_AUTH receives a null array.
                        if (email == null || verificationCode == null) {
                            fragmentTypeString = InnerFragmentType.EMAIL_AUTH.toString();
                        } else {
                            // The arguments follow the VERIFY_CODE layout: the email, the integer
                            // 1 as text, then the code. Returning here leaves isFirstFragmentModal
                            // false.
                            setupInnerFragment(InnerFragmentType.valueOf(InnerFragmentType.VERIFY_CODE.toString()),
                                    getIntent().getBooleanExtra(FRAGMENT_IS_MODAL_ARG, false),
                                    false,
                                    email,
                                    String.valueOf(1),
                                    verificationCode);
                            return;
                        }
                    }
                } else {
                    // A launch with neither a type extra nor link data also lands on email
                    // authentication.
                    fragmentTypeString = InnerFragmentType.EMAIL_AUTH.toString();
                }
            }

            isFirstFragmentModal = getIntent().getBooleanExtra(FRAGMENT_IS_MODAL_ARG, false);

            // Null when the launcher passed no argument array.
            String[] arguments = getIntent().getStringArrayExtra(FRAGMENT_ARGUMENTS_ARG);

            setupInnerFragment(InnerFragmentType.valueOf(fragmentTypeString), isFirstFragmentModal, false, arguments);

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered while the code screen is on top, such as a second verification
        // link, is passed to that fragment. Any other top fragment does not receive it.
        if (mCurrentFragment instanceof VerifyCodeFragment) {
            ((VerifyCodeFragment)mCurrentFragment).onOpenedFromDeepLink(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sound plays for every menu item, including home.
        SoundManager.getInstance().playMenuOptionsClickSound();

        // The toolbar up arrow arrives as android.R.id.home and is handled as a non-toolbar home
        // press, which amounts to a plain back press.
        if (item.getItemId() == android.R.id.home) {
            return handleHomePress();
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are forwarded only to a current fragment that reports itself valid.
        if (mCurrentFragment != null && mCurrentFragment.isValid()) {
            mCurrentFragment.passedPermissionsRequestResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /*
     * These methods are useful for passing information to a created fragment when needed.
     */

    public void passActivityResultToCurrentFragment(int requestCode, int resultCode, Intent data) {
        // Forwarded only when a current fragment exists and reports itself valid. Other code must
        // call this method explicitly, because onActivityResult here does not forward to the
        // fragment.
        if (mCurrentFragment != null && mCurrentFragment.isValid()) {
            mCurrentFragment.passedActivityResult(requestCode, resultCode, data);
        }
    }

    public void setPassedInformationBundle(Bundle passedInformationBundle) {
        // The bundle is stored even when there is no fragment, so it can be read later through
        // getPassedInformationBundle. The current fragment is notified without an isValid check,
        // unlike in the other forwarding methods.
        this.passedInformationBundle = passedInformationBundle;
        if (mCurrentFragment != null) {
            mCurrentFragment.onNewBundleAvailable(passedInformationBundle);
        }
    }
}
